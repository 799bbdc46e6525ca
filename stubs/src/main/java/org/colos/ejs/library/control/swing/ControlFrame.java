package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * Stand-in for the framework's frame element, a JFrame. A frame that waits for reset shows only
 * after the control's reset; closing it runs onExit, then ends the program where exit is true,
 * but not in an applet.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, waitForReset, captured;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (getProperty("onExit") != null) control.invoke(getProperty("onExit"));
        frame.dispose();
        if (bool(getProperty("exit")) && !control.getSimulation().getModel()._isApplet()) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  /** Hands the window's content to an applet; the window never shows on its own after this. */
  public Container capture() {
    captured = true;
    show();
    return frame.getContentPane();
  }

  protected void reset() { show(); }

  private void show() {
    boolean show = visible && !captured && (!waitForReset || control.isReset());
    if (show && !frame.isShowing()) { // opens on the default screen where it exists
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      if (screen >= 0 && screen < screens.length) frame.setLocation(screens[screen].getDefaultConfiguration().getBounds().getLocation());
    }
    frame.setVisible(show);
  }

  protected void apply(String property, Object value) {
    if ("title".equals(property)) frame.setTitle(String.valueOf(value));
    else if ("layout".equals(property)) setLayout(frame.getContentPane(), String.valueOf(value));
    else if ("background".equals(property)) frame.getContentPane().setBackground(color(value));
    else if ("size".equals(property)) {
      String[] size = String.valueOf(value).split(",");
      frame.setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
    } else if ("waitForReset".equals(property)) {
      waitForReset = bool(value);
      show();
    } else if ("visible".equals(property)) {
      visible = bool(value);
      show();
    }
  }
}
