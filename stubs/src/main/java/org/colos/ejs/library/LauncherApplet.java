package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;
import javax.swing.JApplet;
import org.colos.ejs.library.control.swing.ControlFrame;

/** Stand-in for the framework's applet base: it shows a captured window of the view inside itself. */
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Component c = getParent();
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return (Frame) c;
  }

  /** Shows the content of the view's window name inside this applet; that window never shows on its own. */
  public void captureWindow(AbstractModel model, String name) {
    setContentPane(((ControlFrame) model.getView().getElement(name)).capture());
    validate();
  }

  public void _reset() { _model._reset(); }

  public void _initialize() { _model._initialize(); }
}
