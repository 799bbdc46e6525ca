/*
 * Ignores all but three properties and one border type, unlike the framework's panel.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the framework's panel element, a JPanel: parent, position, layout (border, HBOX), borderType. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void apply(String property, Object value) {
    if ("parent".equals(property)) addToParent(panel, value);
    else if ("layout".equals(property)) setLayout(panel, String.valueOf(value));
    else if ("borderType".equals(property) && "LOWERED_ETCHED".equals(value)) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  }
}
