package org.colos.ejs.library.control.drawing2d;

import java.awt.Font;
import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Set;

/** Stand-in for the framework's set elements: the properties of a Set of shapes, arrows or texts. */
abstract class ControlSet2D extends ControlElement {
  private final Set set;

  ControlSet2D(int kind) { set = new Set(kind); }

  public Object getObject() { return set; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "parent": ((DrawingPanel2D) control.getElement(String.valueOf(value)).getObject()).addDrawable(set); break;
      case "numberOfElements": set.n = (int) number(value); break;
      case "x": set.x = value; break;
      case "y": set.y = value; break;
      case "sizeX": set.sizeX = value; break;
      case "sizeY": set.sizeY = value; break;
      case "text": set.text = value; break;
      case "lineColor": set.lineColor = color(value); break;
      case "fillColor": set.fillColor = color(value); break;
      case "visible": set.visible = bool(value); break;
      case "font": set.font = Font.decode(String.valueOf(value).replace(',', '-')); break;
      case "elementposition": set.south = "SOUTH".equals(value); break;
      // Any other property lands here and is ignored in this stub, while the framework's set
      // elements apply many more.
      default:
    }
  }
}
