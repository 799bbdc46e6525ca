package org.colos.ejs.library.control.swing;

import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the framework's button element, a JButton: a click runs its action. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> userAction(null, null, "action")); }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    // Only these three act here; the framework's button also honours enabled.
    if ("parent".equals(property)) addToParent(button, value);
    else if ("text".equals(property)) button.setText(String.valueOf(value));
    else if ("image".equals(property)) button.setIcon(icon(value));
  }
}
