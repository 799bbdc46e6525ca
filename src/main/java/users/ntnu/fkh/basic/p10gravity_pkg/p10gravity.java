/*
 * Simulates n balls thrown straight up from the floor at ymin, each rising and falling under
 * constant gravity g and bouncing without loss, and keeps a bounce count for each ball. reset
 * allocates every array and builds the ODE wrapper. initialize places the balls and resyncs the
 * solver, step advances one solver step, and update turns the counts into labels. reset must run
 * before initialize, because both the placement code and the solver read the arrays it creates.
 * The solver's state vector is copied to and from the public fields around every step and event,
 * so those fields are the state the solver and the view share.
 */
package users.ntnu.fkh.basic.p10gravity_pkg;

public class p10gravity extends org.colos.ejs.library.AbstractModel {

	public p10gravitySimulation _simulation = null;
	public p10gravityView _view = null;
	public p10gravity _model = this;

	/**
	 * Returns the number of steps per display
	 * @return the steps per display
	 */
	public int _getStepsPerDisplay() { return 1; }

	/**
	 * Returns the Model file
	 * @return the path of the model file
	 */
	public static String _getEjsModel() { return "users/ntnu/fkh/basic/p10gravity.xml"; }

	public static String _getModelDirectory() { return "users/ntnu/fkh/basic/"; }

	public static java.util.Set<String> _getEjsResources() { 
		java.util.Set<String> _resources = new java.util.HashSet<String>(); 
		return _resources; 
	}

	public static void main(String[] _args) {
		String		_lookAndFeelStr = null;
		boolean		_decorateWindows = true;
		if(_args != null) {
			for (int _index = 0; _index < _args.length; _index++) {
				if (_args[_index].equals("-_lookAndFeel")) _lookAndFeelStr = _args[++_index];
				else if (_args[_index].equals("-_decorateWindows")) _decorateWindows = true;
				else if (_args[_index].equals("-_doNotDecorateWindows")) _decorateWindows = false;
			}
		}
		if (_lookAndFeelStr!= null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeelStr);
		org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ntnu/fkh/basic/");

		boolean	_underEjs = false;
		// The osp_ejs property marks a run launched from the EJS editor; any exception while
		// reading it falls back to a standalone run.
		try { if (System.getProperty("osp_ejs") != null) { org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/"); _underEjs = true; } } catch (Exception _ee) { _underEjs = false; }
		try { org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt (System.getProperty("screen"))); } catch (Exception _ee) { }
		if (!_underEjs)	org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
		new p10gravity(_args);
	}

	public p10gravity() { this(null,null,null,null,null,false); }

	public p10gravity(String[] _args) { this(null,null,null,null,_args,true); }

	/**
	 * The simulation is created first, because it builds the view and resets the model; only then
	 * is the view fetched and the arguments applied.
	 */
	public p10gravity(String _frameName, java.awt.Frame _frameRef, java.net.URL _source, org.colos.ejs.library.LauncherApplet _applet, String[] _arguments, boolean _firstTime) {
		__theArguments = _arguments;
		__theApplet = _applet;
		java.text.NumberFormat _localeFormat = java.text.NumberFormat.getInstance();
		if (_localeFormat instanceof java.text.DecimalFormat)
			((java.text.DecimalFormat) _localeFormat).getDecimalFormatSymbols().setDecimalSeparator('.');
		_simulation = new p10gravitySimulation(this, _frameName, _frameRef, _source, _firstTime);
		_view = (p10gravityView) _simulation.getView();
		_simulation.processArguments(_arguments);
	}

	public org.colos.ejs.library.View getView() { return _view; }

	public org.colos.ejs.library.Simulation getSimulation() { return _simulation; }

	/**
	 * Rebuilds the solver from the current y, vy and t, so the values just set by _initialization1
	 * replace the solver's old state.
	 */
	public void _resetSolvers() {
		_ODEi_evolution1.resetSolver();
		_external.resetIC();
	}

	public String _externalInitCommand(String _command) { return null; }

	public synchronized void _externalSetValues(boolean _lastMoment, org.colos.ejs.library.external.ExternalApp _app) {}

	public synchronized void _externalGetValues(boolean _lastMoment, org.colos.ejs.library.external.ExternalApp _app) {}

	private org.colos.ejs.library.external.ExternalAppsHandler _external = new org.colos.ejs.library.external.ExternalAppsHandler(this);

	/**
	 * Field initializers run in textual order, so range 20 gives xmin -10, xmax 10, ymax 20, size
	 * 0.5 and size2 0.25.
	 */
	public double range = 20.0;
	public double xmin = -range/2;
	public double xmax = range/2;
	public double ymin = 0;
	public double ymax = range;
	public double t = 0;
	public double dt = 0.05;
	public double size = range/40;
	public double size2 = size/2;
	public double stroke = 2;
	public double pi = Math.PI;
	public int psize = 5;
	public int npt = 50;
	public boolean show = false;

	public int n = 10;
	public double[] x;
	public double[] y;
	public double[] vx;
	public double[] vy;
	public double[] m;
	public double[] d;
	public java.lang.String[] msg;
	public int[] cnt;
	public double dx = (xmax-xmin)/n;
	public double v0 = 2;

	/**
	 * Index of the ball whose floor crossing was last found: evaluate sets it and the event action
	 * reads it.
	 */
	public int id = 0;
	public double g = 10.;
	public boolean samemass = true;
	private _ODE_evolution1 _ODEi_evolution1;

	/**
	 * Integrates vertical motion only; x and vx never enter the state, so each ball keeps its
	 * horizontal position.
	 */
	private class _ODE_evolution1 implements org.opensourcephysics.numerics.ODE {

		private org.opensourcephysics.numerics.ODEBisectionEventSolver __solver = null;
		private double[] __state = null;
		private double[] _y;	
		private double[] _vy;

		_ODE_evolution1() {
			initArrays();
			resetSolver();
		}
		
		private void initArrays() {
			// The state holds n heights, then n vertical speeds, then time, for 2n+1 entries.
			__state = new double[1 + y.length + vy.length];
			_y = new double[y.length];
			_vy = new double[vy.length];
		}

		private boolean arraysChanged() {
			if (y.length != _y.length) return true;
			if (vy.length != _vy.length) return true;
			return false;
		}

		void resetSolver() {
			if (arraysChanged()) initArrays();
			int i=0;
			System.arraycopy(y, 0, __state, i, y.length);
			i += y.length;
			System.arraycopy(vy, 0, __state, i, vy.length);
			i += vy.length;
			__state[i++] = t;
			__solver = new org.opensourcephysics.numerics.ODEBisectionEventSolver(this, org.opensourcephysics.numerics.EulerRichardson.class);
			__solver.addEvent(new _ODE_evolution1_Event1());
			__solver.initialize(dt);
		}

		/**
		 * Model arrays are copied in before each step, so changes made since the last step are
		 * integrated, and the results are copied back afterwards; a changed dt is applied here.
		 */
		void step() {
			if (arraysChanged()) resetSolver();
			if(dt!=__solver.getStepSize()) __solver.setStepSize(dt);
			int i=0;
			System.arraycopy(y, 0, __state, i, y.length);
			i += y.length;
			System.arraycopy(vy, 0, __state, i, vy.length);
			i += vy.length;
			__state[i++] = t;
			__solver.step();
			i=0;
			System.arraycopy(__state, i, y, 0, y.length);
			i += y.length;
			System.arraycopy(__state, i, vy, 0, vy.length);
			i += vy.length;
			t = __state[i++];
		}

		public double[] getState() { return __state; }

		/**
		 * dy/dt = vy, dvy/dt = -g and dt/dt = 1, so with g 10 a ball launched at 20 rises about
		 * 20²/(2·10) = 20, the height of the view.
		 */
		public void getRate(double[] __state, double[] __rate) {
			int i=0;
			System.arraycopy(__state, i, _y, 0, _y.length);
			i += _y.length;
			System.arraycopy(__state, i, _vy, 0, _vy.length);
			i=0;
			for(int ii=0, _n=_y.length; ii<_n; ii++) {
			__rate[i++] = _vy[ii];
		}
		for(int ii=0, _n=_vy.length; ii<_n; ii++) {
			__rate[i++] = - g;
		}
		__rate[i++] = 1.0;
		}

		private class _ODE_evolution1_Event1 implements org.opensourcephysics.numerics.StateEvent {

			public String toString() { return "事件"; }

			public double getTolerance() { return 0.01; }

			/**
			 * Returns how far the first falling ball has sunk below its resting height ymin+d/2,
			 * as a negative number, or 1 when no ball has; the bisection solver then narrows the
			 * step to the contact within the 0.01 tolerance.
			 */
			public double evaluate(double[] __state) {
				int i=0;
				System.arraycopy(__state, i, _y, 0, _y.length);
				i += _y.length;
				System.arraycopy(__state, i, _vy, 0, _vy.length);
			// The first falling ball below the floor triggers the bounce
			for (int i0=0; i0<n; i0++) {
			if (_vy[i0]<0 && _y[i0]<ymin+d[i0]/2) {

					id = i0;
					return _y[i0]-(ymin+d[i0]/2);
				}
			}
			return 1;
			}

			/**
			 * The solver's state is copied into the public fields, the bounce is applied there,
			 * and the result is copied back so the solver continues from it.
			 */
			public boolean action() {
				int i=0;
				System.arraycopy(__state, i, y, 0, y.length);
				i += y.length;
				System.arraycopy(__state, i, vy, 0, vy.length);
				i += vy.length;
				t = __state[i++];
				boolean _result = userDefinedAction();
				i=0;
				System.arraycopy(y, 0, __state, i, y.length);
				i += y.length;
				System.arraycopy(vy, 0, __state, i, vy.length);
				i += vy.length;
				__state[i++] = t;
				return _result;
			}

			private boolean userDefinedAction() {
			vy[id] = - vy[id];
			cnt[id] ++;
			return true;
			}

		}
	}
	/**
	 * With samemass every ball gets diameter 0.25 in a slot of width 2, so x[0] = -9 and x[9] = 9.
	 * Otherwise d[i] = sqrt((i+1)·0.5) and balls sit 1.1 diameters apart starting at x[0] = -9, so
	 * x[1] = -9 + 1.1·1 = -7.9. Launch speeds run from 2 up to 20.
	 */
	public void _initialization1() {
		t = 0;
		x[0] = xmin+0.5*dx;
		for(int i=0;i<n;i++) {
			vx[i]=0.;
			vy[i]=(i+1)*v0;
			if(samemass) {
				x[i] = xmin+(i+0.5)*dx;
				d[i] = size2;
			}
			else {
				d[i] = Math.sqrt((i+1)*size);
				if(i>0) x[i] = x[i-1]+1.1*d[i];
			}
			y[i] = ymin+d[i]/2;
			cnt[i]=0;
		}

	}

	public void _constraints1() {
		for(int i=0;i<n;i++) msg[i] = cnt[i]+"";
	}

	double dv;
/**
 * Rounds V to two decimals, half away from zero: 1.235 gives (int)(123.5+0.5)/100 = 1.24, and
 * -1.235 gives -1.24.
 */
public double dvalue(double V) {
if(V>0) dv = 0.5; else if (V<0) dv = -0.5; else dv = 0;
return (int)(V*100+dv)/100.;
}
	public double _method_for_textSet_y() {
return ymax/4;
}
	/**
	 * Each handler halts the simulation loop while it runs its action, then re-enables it.
	 */
	public void _method_for_resetButton_action() {
		_simulation.disableLoop();
_reset();
_simulation.enableLoop();
	}
	public void _method_for_init_action() {
		_simulation.disableLoop();
_step();
_simulation.enableLoop();
	}
	public void _method_for_playPauseButton_actionOn() {
		_simulation.disableLoop();
_play();
_simulation.enableLoop();
	}
	public void _method_for_playPauseButton_actionOff() {
		_simulation.disableLoop();
_pause();
_simulation.enableLoop();
	}
	/**
	 * Re-running initialization makes a change of samemass rebuild positions and diameters at
	 * once.
	 */
	public void _method_for_checkBox_action() {
		_simulation.disableLoop();
_initialize();
_simulation.enableLoop();
	}

	static {
		org.opensourcephysics.tools.ToolForData.setTool(new org.opensourcephysics.tools.ToolForDataFull());
	}

	/**
	 * -------------------------------------------------
	 * EJS Model Methods
	 * -------------------------------------------------
	 */
	public synchronized void reset() {
		// Restores every default and reallocates the arrays to size n; the ODE wrapper is built
		// last because its constructor sizes its buffers from y and vy.
		range = 20.0;
		xmin = -range/2;
		xmax = range/2;
		ymin = 0;
		ymax = range;
		t = 0;
		dt = 0.05;
		size = range/40;
		size2 = size/2;
		stroke = 2;
		pi = Math.PI;
		psize = 5;
		npt = 50;
		show = false;
		n = 10;
		x = new double[n];
		for(int i=0;i<n;i++) x[i]=0.;
		y = new double[n];
		for(int i=0;i<n;i++) y[i]=ymin+size2;
		vx = new double[n];
		for(int i=0;i<n;i++) vx[i]=0.;
		vy = new double[n];
		for(int i=0;i<n;i++) vy[i]=0.;
		m = new double[n];
		for(int i=0;i<n;i++) m[i]=1;
		d = new double[n];
		for(int i=0;i<n;i++) d[i]=size;
		msg = new java.lang.String[n];
		cnt = new int[n];
		dx = (xmax-xmin)/n;
		v0 = 2;
		id = 0;
		g = 10.;
		samemass = true;
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	public synchronized void initialize() {
		_initialization1();
		_resetSolvers();
	}

	public synchronized void step() {
		_ODEi_evolution1.step();
	}

	public synchronized void update() {
		_constraints1();
	}

	/**
	 * Drops the arrays and the solver; only reset allocates them again, so it must run before any
	 * further initialize or step.
	 */
	public void _freeMemory() {
		x = null;
		y = null;
		vx = null;
		vy = null;
		m = null;
		d = null;
		msg = null;
		cnt = null;
		_ODEi_evolution1 = null;
		System.gc();
	}

}
