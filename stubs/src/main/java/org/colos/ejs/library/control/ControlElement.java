package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.RootPaneContainer;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the framework's view element: keeps its properties as written, applies each one's
 * value when set, and re-applies those bound to a variable or an expression on each update.
 */
public abstract class ControlElement {
  protected EjsControl control;
  private final Map<String, String> properties = new LinkedHashMap<String, String>();

  /** The Swing or drawing object of this element. */
  public abstract Object getObject();

  protected abstract void apply(String property, Object value);

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    apply(property, control.resolve(value));
    return this;
  }

  public String getProperty(String property) { return properties.get(property); }

  protected void refresh() {
    for (Map.Entry<String, String> p : properties.entrySet()) if (control.isBound(p.getValue())) apply(p.getKey(), control.resolve(p.getValue()));
  }

  /** Called when the control is reset. */
  protected void reset() {}

  /** A user's click: the variable's new value, then the element's action and its second action. */
  protected void userAction(String variable, Object value, String action) {
    if (variable != null) control.userChanged(variable, value);
    if (properties.get(action) != null) control.invoke(properties.get(action));
    if (properties.get("_ejs_SecondAction_") != null) control.invoke(properties.get("_ejs_SecondAction_"));
  }

  /** Adds the component to the named parent, at the place that the property position gives. */
  protected void addToParent(Component component, Object parent) {
    Object object = control.getElement(String.valueOf(parent)).getObject();
    Container container = object instanceof RootPaneContainer ? ((RootPaneContainer) object).getContentPane() : (Container) object;
    String position = properties.get("position");
    if (position == null) container.add(component);
    else container.add(component, position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase());
    container.validate();
  }

  protected static void setLayout(Container container, String layout) {
    if ("border".equals(layout)) container.setLayout(new BorderLayout());
    else if ("HBOX".equals(layout)) container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
    else container.setLayout(new FlowLayout());
  }

  protected static boolean bool(Object value) { return Boolean.parseBoolean(String.valueOf(value)); }

  protected static double number(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
  }

  /** A colour by its name in java.awt.Color: RED, green, ... */
  protected static Color color(Object value) {
    try {
      return (Color) Color.class.getField(String.valueOf(value)).get(null);
    } catch (ReflectiveOperationException e) {
      return Color.BLACK;
    }
  }

  protected static Icon icon(Object path) {
    URL url = ResourceLoader.getResource(String.valueOf(path));
    return url == null ? null : new ImageIcon(url);
  }
}
