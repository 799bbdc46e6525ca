package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Stand-in for the framework's drawing panel element, a DrawingPanel2D: its world limits and square scale; it repaints on each update. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void apply(String property, Object value) {
    if ("parent".equals(property)) addToParent(panel, value);
    else if ("minimumX".equals(property)) panel.xmin = number(value);
    else if ("maximumX".equals(property)) panel.xmax = number(value);
    else if ("minimumY".equals(property)) panel.ymin = number(value);
    else if ("maximumY".equals(property)) panel.ymax = number(value);
    else if ("square".equals(property)) panel.square = bool(value);
  }

  protected void refresh() {
    super.refresh();
    panel.repaint();
  }
}
