package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.Set;

/** Stand-in for the framework's shape set element: filled ellipses sizeX by sizeY centred on (x, y). */
public class ControlShapeSet2D extends ControlSet2D {
  public ControlShapeSet2D() { super(Set.SHAPE); }
}
