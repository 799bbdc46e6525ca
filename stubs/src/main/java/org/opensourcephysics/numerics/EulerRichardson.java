/*
 * Midpoint steps in place; step() returns nothing, unlike the library's, which returns the step.
 */
package org.opensourcephysics.numerics;

/** Stand-in for the framework's Euler-Richardson solver: the midpoint method, stepping ode.getState() in place. */
public class EulerRichardson {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] rate, mid;

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }

  public double getStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void step() {
    double[] state = ode.getState();
    if (rate == null || rate.length != state.length) { rate = new double[state.length]; mid = new double[state.length]; }
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) mid[i] = state[i] + rate[i] * stepSize / 2;
    ode.getRate(mid, rate);
    for (int i = 0; i < state.length; i++) state[i] += rate[i] * stepSize;
  }
}
