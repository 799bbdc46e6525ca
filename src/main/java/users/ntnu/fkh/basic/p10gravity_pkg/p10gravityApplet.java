/*
 * Runs the gravity model as an applet. init sets the resource search paths, builds the model
 * attached to the parent frame when one exists, and starts the simulation, while reset, initialize
 * and stop are passed on to the model.
 */
package users.ntnu.fkh.basic.p10gravity_pkg;

/**
 * A LauncherApplet that runs the simulation
 */
public class p10gravityApplet extends org.colos.ejs.library.LauncherApplet {
	static {
		// Set in a static block, so it takes effect before any applet instance is created.
		org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
	}

	public p10gravityApplet() { }

	public void init() {
		super.init();
		org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/basic/");
		org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ntnu/fkh/basic/");
		if (getParentFrame() != null && getParentFrame() instanceof java.awt.Frame)
			{ _model = new p10gravity("drawingFrame", getParentFrame(), getCodeBase(), this, null, true);
				_simulation = _model.getSimulation();
				_view = _model.getView(); }
			else { _model = new p10gravity(null, null, getCodeBase(), this, null, true);
				_simulation = _model.getSimulation();
				_view = _model.getView(); }
		_simulation.initEmersion();
	}

	public void _reset() {
		_model._reset();
	}

	public void _initialize() {
		_model._initialize();
	}

	public void stop() {
		_model._onExit();
	}
}
