package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

/**
 * Stand-in for the framework's control: a table of variables, the named elements bound to them,
 * and actions of the form target.method() or method("arg"), called by reflection.
 */
public class EjsControl {
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen;
  private final Simulation simulation;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, Object> values = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final List<String[]> listeners = new ArrayList<String[]>();
  private boolean updateSimulation = true, resetDone;

  public EjsControl(Simulation simulation, String name, Frame frame) { this.simulation = simulation; }

  /** Frames open on this screen where it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public Simulation getSimulation() { return simulation; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) {}

  public void initialize() {}

  public void addElementsMenuEntries() {}

  public void propagateValues() {}

  public void setValue(String name, boolean value) { values.put(name, value); }

  public void setValue(String name, int value) { values.put(name, value); }

  public void setValue(String name, double value) { values.put(name, value); }

  public void setValue(String name, Object value) { values.put(name, value); }

  public Value getValue(String name) { return new Value(values.get(name)); }

  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) values.get(name); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** Fills the variables from the model, then each element re-reads its bound properties. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** From now on the frames that wait for reset show. */
  public void reset() {
    resetDone = true;
    for (ControlElement element : elements.values()) element.reset();
  }

  public boolean isReset() { return resetDone; }

  public void addListener(String variable, String action) { listeners.add(new String[] { variable, action }); }

  /** Copies the view's value of the variable into the model. */
  public void apply(String variable) { ((View) this).read(variable); }

  public void updateAfterModelAction() { simulation.update(); }

  /** A user changed the variable through an element: its listeners' actions run. */
  void userChanged(String variable, Object value) {
    values.put(variable, value);
    if (updateSimulation) for (String[] listener : listeners) if (listener[0].equals(variable)) invoke(listener[1]);
  }

  /** A property bound to a variable or an expression is re-read on each update. */
  boolean isBound(String raw) { return raw != null && (values.containsKey(raw) || enclosed(raw, "%")); }

  private static boolean enclosed(String raw, String mark) { return raw.length() > 1 && raw.startsWith(mark) && raw.endsWith(mark); }

  /** The value of a property: a quoted constant, a %variable% or %call%, a variable, or the literal itself. */
  Object resolve(String raw) {
    if (raw == null || values.containsKey(raw)) return values.get(raw);
    String inner = raw.length() > 1 ? raw.substring(1, raw.length() - 1) : raw;
    if (enclosed(raw, "\"")) return inner;
    if (enclosed(raw, "%")) return inner.contains("(") ? invoke(inner) : values.get(inner);
    return raw;
  }

  /** Calls target.method() or method("arg"); with no target, on this control. */
  public Object invoke(String call) {
    Matcher m = CALL.matcher(call.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not an action: " + call);
    Object target = m.group(1) == null ? this : targets.get(m.group(1));
    int arguments = m.group(3) == null ? 0 : 1;
    for (Method method : target.getClass().getMethods()) {
      if (!method.getName().equals(m.group(2)) || method.getParameterCount() != arguments) continue;
      try {
        method.setAccessible(true);
        return arguments == 0 ? method.invoke(target) : method.invoke(target, m.group(3));
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e.getCause());
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
    throw new IllegalArgumentException("No method for " + call);
  }

  /** A variable's value as the view holds it. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }
}
