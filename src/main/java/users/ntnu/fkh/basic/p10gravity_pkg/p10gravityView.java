/*
 * Builds the Swing window for the gravity simulation and keeps the model's fields and the view's
 * named variables in step in both directions. The constructor registers the simulation and model
 * as targets, resets the model for defaults, creates every element on the event-dispatch thread,
 * and only then re-enables simulation updates and adds one listener per variable. read(String)
 * copies a single named view value into the matching model field, while propagateValues() pushes
 * every model field back to the view. reset() reapplies the fixed properties of the elements
 * before the base-class reset.
 */
package users.ntnu.fkh.basic.p10gravity_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.drawing2d.ControlTextSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Set;

class p10gravityView extends EjsControl implements View {
  /**
   * Model and simulation are kept as fields so read, propagateValues and reset can reach them
   * after construction; the model is the object behind the "_model" target used by the element
   * action strings.
   */
  private p10gravitySimulation _simulation;
  private p10gravity           _model;

  public Component  drawingFrame;
  public DrawingPanel2D  drawingPanel;
  public Set             shapeSet;
  public Set             arrowSet;
  public Set             textSet;
  public JPanel  panel;
  public JPanel  buttonsPanel;
  public JButton         resetButton;
  public JButton         init;
  public JButton         playPauseButton;
  public JCheckBox       checkBox;
  public JCheckBox       checkBox2;
  public JPanel  panel2;

  public p10gravityView(p10gravitySimulation simulation, String _name, Frame _frame) {
    super(simulation,_name,_frame);
    _simulation = simulation;
    // The cast throws ClassCastException if the simulation's model is not a p10gravity, so the
    // view only works with this model class.
    _model = (p10gravity) simulation.getModel();
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // The model is reset before initialize() and the first update() so that those steps read the
    // model's default values.
    _model.reset(); // for defaults
    initialize();
    // Simulation updates stay off while the view is built and are switched back on at the end of
    // the constructor, once every element exists.
    setUpdateSimulation(false);
    
    // If the jnlp.codebase property is unset, getProperty returns null and the URL constructor
    // throws; the empty catch then leaves the user codebase unchanged, so a plain desktop launch
    // still proceeds.
    try {
    	setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception _exc) { }
    
    update();
    // Elements must be created on the event-dispatch thread; invokeAndWait blocks until
    // createControl returns, so the lines below see the element fields already set.
    if(SwingUtilities.isEventDispatchThread()) this.createControl();
    else {
      try {
      	SwingUtilities.invokeAndWait(new Runnable() {
                                       public void run() { p10gravityView.this.createControl(); }
                                     });
      } catch (InvocationTargetException exc) {exc.printStackTrace(); } 
        catch (InterruptedException exc) {exc.printStackTrace(); }
    }
    addElementsMenuEntries();
    // This second update runs after the elements exist, so their bound properties get the current
    // model values.
    update(); // the user update

    setUpdateSimulation(true);

    // Each model variable gets a listener whose action is apply with that variable's own name;
    // read(String) below handles the copy into the model for each of these names.
    addListener("range", "apply(\"range\")");
    addListener("xmin", "apply(\"xmin\")");
    addListener("xmax", "apply(\"xmax\")");
    addListener("ymin", "apply(\"ymin\")");
    addListener("ymax", "apply(\"ymax\")");
    addListener("t", "apply(\"t\")");
    addListener("dt", "apply(\"dt\")");
    addListener("size", "apply(\"size\")");
    addListener("size2", "apply(\"size2\")");
    addListener("stroke", "apply(\"stroke\")");
    addListener("pi", "apply(\"pi\")");
    addListener("psize", "apply(\"psize\")");
    addListener("npt", "apply(\"npt\")");
    addListener("show", "apply(\"show\")");
    addListener("n", "apply(\"n\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("vx", "apply(\"vx\")");
    addListener("vy", "apply(\"vy\")");
    addListener("m", "apply(\"m\")");
    addListener("d", "apply(\"d\")");
    addListener("msg", "apply(\"msg\")");
    addListener("cnt", "apply(\"cnt\")");
    addListener("dx", "apply(\"dx\")");
    addListener("v0", "apply(\"v0\")");
    addListener("id", "apply(\"id\")");
    addListener("g", "apply(\"g\")");
    addListener("samemass", "apply(\"samemass\")");

  }
  
  /**
   * The no-argument read copies nothing, so values reach the model only through the per-name
   * read(String).
   */
  public void read() { }
  
  /**
   * Each test is separate and compares the exact variable name, so one call copies at most one
   * field, and an unknown name leaves the model unchanged.
   */
  public void read(String _name) {
    if("range".equals(_name)) {
      _model.range = getDouble("range");
    }
    if("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
    }
    if("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
    }
    if("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
    }
    if("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
    }
    if("t".equals(_name)) {
      _model.t = getDouble("t");
    }
    if("dt".equals(_name)) {
      _model.dt = getDouble("dt");
    }
    if("size".equals(_name)) {
      _model.size = getDouble("size");
    }
    if("size2".equals(_name)) {
      _model.size2 = getDouble("size2");
    }
    if("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
    }
    if("pi".equals(_name)) {
      _model.pi = getDouble("pi");
    }
    if("psize".equals(_name)) {
      // psize, npt, n and id are read with getInt and the flags with getBoolean, matching the
      // declared types of those model fields.
      _model.psize = getInt("psize");
    }
    if("npt".equals(_name)) {
      _model.npt = getInt("npt");
    }
    if("show".equals(_name)) {
      _model.show = getBoolean("show");
    }
    if("n".equals(_name)) {
      _model.n = getInt("n");
    }
    if("x".equals(_name)) {
      // Arrays are copied element by element into the model's existing array instead of replacing
      // it, so any other holder of that array keeps seeing the new values; for example a view
      // array of length 5 into a model array of length 3 copies indices 0 to 2, and a view array
      // of length 2 leaves index 2 as it was.
      double[] _array = (double[]) getValue("x").getObject();
      int _size = _array.length;
      // Clamping to the model array's length means a longer view array can never index past the
      // end of the model array.
      if(_size>_model.x.length) _size = _model.x.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.x[_i] = _array[_i];
      }
    }
    if("y".equals(_name)) {
      double[] _array = (double[]) getValue("y").getObject();
      int _size = _array.length;
      if(_size>_model.y.length) _size = _model.y.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.y[_i] = _array[_i];
      }
    }
    if("vx".equals(_name)) {
      double[] _array = (double[]) getValue("vx").getObject();
      int _size = _array.length;
      if(_size>_model.vx.length) _size = _model.vx.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.vx[_i] = _array[_i];
      }
    }
    if("vy".equals(_name)) {
      double[] _array = (double[]) getValue("vy").getObject();
      int _size = _array.length;
      if(_size>_model.vy.length) _size = _model.vy.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.vy[_i] = _array[_i];
      }
    }
    if("m".equals(_name)) {
      double[] _array = (double[]) getValue("m").getObject();
      int _size = _array.length;
      if(_size>_model.m.length) _size = _model.m.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.m[_i] = _array[_i];
      }
    }
    if("d".equals(_name)) {
      double[] _array = (double[]) getValue("d").getObject();
      int _size = _array.length;
      if(_size>_model.d.length) _size = _model.d.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.d[_i] = _array[_i];
      }
    }
    if("msg".equals(_name)) {
      // Strings are copied by reference with the same truncation rule, so a shorter view array
      // leaves the model's later messages untouched.
      String[] _array = (String[]) getValue("msg").getObject();
      int _size = _array.length;
      if(_size>_model.msg.length) _size = _model.msg.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.msg[_i] = _array[_i];
      }
    }
    if("cnt".equals(_name)) {
      // The cast expects an int array; a view value of another array type would throw
      // ClassCastException here.
      int[] _array = (int[]) getValue("cnt").getObject();
      int _size = _array.length;
      if(_size>_model.cnt.length) _size = _model.cnt.length;
      for(int _i = 0; _i<_size; _i++) {
        _model.cnt[_i] = _array[_i];
      }
    }
    if("dx".equals(_name)) {
      _model.dx = getDouble("dx");
    }
    if("v0".equals(_name)) {
      _model.v0 = getDouble("v0");
    }
    if("id".equals(_name)) {
      _model.id = getInt("id");
    }
    if("g".equals(_name)) {
      _model.g = getDouble("g");
    }
    if("samemass".equals(_name)) {
      _model.samemass = getBoolean("samemass");
    }
  }
  
  /**
   * Pushes every model field into the view; _isPlaying and _isPaused come from the simulation, and
   * _isPaused is the variable the play/pause button reads to choose its state.
   */
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    setValue("range", _model.range);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("t", _model.t);
    setValue("dt", _model.dt);
    setValue("size", _model.size);
    setValue("size2", _model.size2);
    setValue("stroke", _model.stroke);
    setValue("pi", _model.pi);
    setValue("psize", _model.psize);
    setValue("npt", _model.npt);
    setValue("show", _model.show);
    setValue("n", _model.n);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("vx", _model.vx);
    setValue("vy", _model.vy);
    setValue("m", _model.m);
    setValue("d", _model.d);
    setValue("msg", _model.msg);
    setValue("cnt", _model.cnt);
    setValue("dx", _model.dx);
    setValue("v0", _model.v0);
    setValue("id", _model.id);
    setValue("g", _model.g);
    setValue("samemass", _model.samemass);
  }


  /** this method creates all the Swing elements */
  private void createControl() {
    // A hidden 100 by 100 frame that is created with visible false and never shown by this class.
    addElement(new ControlFrame(),"_TOP_SECRET_")
       .setProperty("waitForReset", "true")
       .setProperty("visible", "false")
       .setProperty("background", "green")
       .setProperty("size", "100,100");
    // Closing this frame calls the model's _onExit method; the title and size go through
    // translateString, and the second argument is the fallback used by the call.
    drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("exit", "true")
       .setProperty("onExit", "_model._onExit()")
       .setProperty("waitForReset", "true")
       .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
       .setProperty("layout", "border")
       .setProperty("visible", "true")
       .setProperty("size", _simulation.translateString("View.drawingFrame.size", "\"499,526\""))
       .getObject();
    // Autoscale is off on both axes, so the visible area is set only by xmin, xmax, ymin and ymax;
    // square keeps equal scale on both axes.
    drawingPanel =  (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("position", "center")
       .setProperty("parent", "drawingFrame")
       .setProperty("autoscaleX", "false")
       .setProperty("autoscaleY", "false")
       .setProperty("minimumX", "xmin")
       .setProperty("maximumX", "xmax")
       .setProperty("minimumY", "ymin")
       .setProperty("maximumY", "ymax")
       .setProperty("square", "true")
       .getObject();
    // Draws n shapes, the i-th at x[i], y[i] with width and height both taken from d[i].
    shapeSet =  (Set) addElement(new ControlShapeSet2D(), "shapeSet")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "drawingPanel")
       .setProperty("numberOfElements", "n")
       .setProperty("x", "x")
       .setProperty("y", "y")
       .setProperty("sizeX", "d")
       .setProperty("sizeY", "d")
       .getObject();
    // Draws n arrows, each starting at a particle's position with vx[i] and vy[i] as its
    // components, so an arrow's length follows the velocity.
    arrowSet =  (Set) addElement(new ControlArrowSet2D(), "arrowSet")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "drawingPanel")
       .setProperty("numberOfElements", "n")
       .setProperty("x", "x")
       .setProperty("y", "y")
       .setProperty("sizeX", "vx")
       .setProperty("sizeY", "vy")
       .setProperty("lineColor", "RED")
       .setProperty("fillColor", "RED")
       .getObject();
    // Labels use the model's x positions but a y value computed by a model method, and are visible
    // only while show is true, which checkBox2 toggles; pixelSize makes the font size fixed in
    // pixels.
    textSet =  (Set) addElement(new ControlTextSet2D(), "textSet")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "drawingPanel")
       .setProperty("numberOfElements", "n")
       .setProperty("x", "x")
       .setProperty("y", "%_model._method_for_textSet_y()%")
       .setProperty("pixelSize", "true")
       .setProperty("visible", "show")
       .setProperty("text", _simulation.translateString("View.textSet.text", "%msg%"))
       .setProperty("font", "Monospaced,PLAIN,18")
       .setProperty("elementposition", "SOUTH")
       .getObject();
    // The south panel uses a border layout: the buttons sit on its east side and panel2 fills its
    // center.
    panel =  (JPanel) addElement(new ControlPanel(), "panel")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("position", "south")
       .setProperty("parent", "drawingFrame")
       .setProperty("layout", "border")
       .getObject();
    buttonsPanel =  (JPanel) addElement(new ControlPanel(), "buttonsPanel")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("position", "east")
       .setProperty("parent", "panel")
       .setProperty("layout", "HBOX")
       .setProperty("borderType", "LOWERED_ETCHED")
       .getObject();
    resetButton =  (JButton) addElement(new ControlButton(), "resetButton")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "buttonsPanel")
       .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"))
       .setProperty("action", "_model._method_for_resetButton_action()")
       .getObject();
    init =  (JButton) addElement(new ControlButton(), "init")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "buttonsPanel")
       .setProperty("text", _simulation.translateString("View.init.text", "\"step\""))
       .setProperty("action", "_model._method_for_init_action()")
       .getObject();
    // The button's state follows _isPaused, which propagateValues refreshes; it shows the play
    // image with actionOn in one state and the pause image with actionOff in the other.
    playPauseButton =  (JButton) addElement(new ControlTwoStateButton(), "playPauseButton")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "buttonsPanel")
       .setProperty("variable", "_isPaused")
       .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
       .setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()")
       .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"))
       .setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()")
       .getObject();
    // Ticking this box both writes samemass and runs the model's checkbox action.
    checkBox =  (JCheckBox) addElement(new ControlCheckBox(), "checkBox")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "buttonsPanel")
       .setProperty("variable", "samemass")
       .setProperty("text", _simulation.translateString("View.checkBox.text", "\"samemass\""))
       .setProperty("action", "_model._method_for_checkBox_action()")
       .getObject();
    // This box only writes show, which the textSet's visible property reads; it has no action of
    // its own.
    checkBox2 =  (JCheckBox) addElement(new ControlCheckBox(), "checkBox2")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("parent", "buttonsPanel")
       .setProperty("variable", "show")
       .setProperty("text", _simulation.translateString("View.checkBox2.text", "\"show count\""))
       .getObject();
    panel2 =  (JPanel) addElement(new ControlPanel(), "panel2")
       .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
       .setProperty("position", "center")
       .setProperty("parent", "panel")
       .setProperty("layout", "HBOX")
       .getObject();
  }

  /** this method resets all the Swing elements */
  public void reset() {
    // Only constant properties are reapplied here; properties bound to model variables, such as
    // the axis bounds, are not listed, and super.reset runs last.
    getElement("drawingFrame")
       .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
       .setProperty("visible", "true");
    getElement("drawingPanel")
       .setProperty("autoscaleX", "false")
       .setProperty("autoscaleY", "false")
       .setProperty("square", "true");
    // A lookup with no properties to reapply, since the shape set has no constant properties
    // besides its parent.
    getElement("shapeSet");
    getElement("arrowSet")
       .setProperty("lineColor", "RED")
       .setProperty("fillColor", "RED");
    getElement("textSet")
       .setProperty("pixelSize", "true")
       .setProperty("font", "Monospaced,PLAIN,18")
       .setProperty("elementposition", "SOUTH");
    getElement("panel");
    getElement("buttonsPanel")
       .setProperty("borderType", "LOWERED_ETCHED");
    getElement("resetButton")
       .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    getElement("init")
       .setProperty("text", _simulation.translateString("View.init.text", "\"step\""));
    getElement("playPauseButton")
       .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
       .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("checkBox")
       .setProperty("text", _simulation.translateString("View.checkBox.text", "\"samemass\""));
    getElement("checkBox2")
       .setProperty("text", _simulation.translateString("View.checkBox2.text", "\"show count\""));
    getElement("panel2");
    super.reset();
  }


}
