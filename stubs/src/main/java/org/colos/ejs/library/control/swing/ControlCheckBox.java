package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;
import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the framework's check box element, a JCheckBox bound both ways to its variable. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() { box.addActionListener(e -> userAction(getProperty("variable"), box.isSelected(), "action")); }

  public Object getObject() { return box; }

  protected void apply(String property, Object value) {
    if ("parent".equals(property)) addToParent(box, value);
    else if ("text".equals(property)) box.setText(String.valueOf(value));
    else if ("variable".equals(property)) box.setSelected(bool(value));
  }
}
