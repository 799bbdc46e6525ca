package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the framework's view: named elements, and the copies between the model and the view's variables. */
public interface View {
  ControlElement getElement(String name);

  void reset();

  void initialize();

  void update();

  void read();

  void read(String variable);

  void propagateValues();
}
