package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the framework's event solver: steps ode.getState() in place by the step size with a
 * solver of the given class. When an event's value falls below -tolerance, it goes back and halves
 * the step until -tolerance <= value <= 0, runs the event's action, and goes on with the rest.
 */
public class ODEBisectionEventSolver {
  private final ODE ode;
  private final EulerRichardson solver;
  private final List<StateEvent> events = new ArrayList<StateEvent>();
  private double stepSize = 0.1;

  public ODEBisectionEventSolver(ODE ode, Class<?> solverClass) {
    this.ode = ode;
    try {
      solver = (EulerRichardson) solverClass.getConstructor(ODE.class).newInstance(ode);
    } catch (Exception e) { throw new IllegalArgumentException("no solver " + solverClass, e); }
  }

  public void addEvent(StateEvent event) { events.add(event); }

  public void initialize(double stepSize) { this.stepSize = stepSize; solver.initialize(stepSize); }

  public double getStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void step() {
    double[] state = ode.getState(), saved = new double[state.length];
    double left = stepSize;
    while (left > 1e-12) {
      System.arraycopy(state, 0, saved, 0, state.length);
      double lo = 0, hi = left, h = left;
      StateEvent hit = advance(saved, h);
      // bisects while an event lies past its tolerance, or no event is reached yet short of hi
      for (int k = 0; k < 60 && (hit == null ? h < hi : hit.evaluate(state) < -hit.getTolerance()); k++) {
        if (hit == null) lo = h;
        else hi = h;
        hit = advance(saved, h = (lo + hi) / 2);
      }
      while (hit != null) { hit.action(); hit = firstHappened(); } // each event due here, in turn
      left -= h;
    }
  }

  /** Steps from the saved state by h; returns the first event at or below zero there, else null. */
  private StateEvent advance(double[] saved, double h) {
    System.arraycopy(saved, 0, ode.getState(), 0, saved.length);
    solver.setStepSize(h);
    solver.step();
    return firstHappened();
  }

  private StateEvent firstHappened() {
    for (StateEvent e : events) if (e.evaluate(ode.getState()) <= 0) return e;
    return null;
  }
}
