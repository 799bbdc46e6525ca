package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the framework's two-state button, a JButton: while its variable is true it shows imageOn and a click runs actionOn; else imageOff and actionOff. */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean state;
  private Icon imageOn, imageOff;

  public ControlTwoStateButton() { button.addActionListener(e -> userAction(null, null, state ? "actionOn" : "actionOff")); }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    if ("parent".equals(property)) addToParent(button, value);
    else if ("variable".equals(property)) state = bool(value);
    else if ("imageOn".equals(property)) imageOn = icon(value);
    else if ("imageOff".equals(property)) imageOff = icon(value);
    button.setIcon(state ? imageOn : imageOff);
  }
}
