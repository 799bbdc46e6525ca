package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.Set;

/** Stand-in for the framework's arrow set element: arrows from (x, y) to (x+sizeX, y+sizeY). */
public class ControlArrowSet2D extends ControlSet2D {
  public ControlArrowSet2D() { super(Set.ARROW); }
}
