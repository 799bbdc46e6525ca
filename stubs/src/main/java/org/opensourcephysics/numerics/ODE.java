package org.opensourcephysics.numerics;

/** Stand-in for the framework's ODE: a state array and the rates of its entries. */
public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
