package org.opensourcephysics.numerics;

/** Stand-in for the framework's state event: it happens where evaluate(state) crosses zero from above. */
public interface StateEvent {
  double getTolerance();

  double evaluate(double[] state);

  boolean action();
}
