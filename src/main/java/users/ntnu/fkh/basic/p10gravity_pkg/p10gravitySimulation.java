/*
 * Connects the gravity model to its single window and to the EJS run loop. The constructor links
 * model, view and simulation, fixes the frame rate and steps per display, and resets the model.
 * setViewLocale then applies translated titles, labels and images to the view elements.
 */
package users.ntnu.fkh.basic.p10gravity_pkg;

/**
 * This generates the Simulation
 */
class p10gravitySimulation extends org.colos.ejs.library.Simulation {

	public p10gravitySimulation(p10gravity _model,String _frameName,java.awt.Frame _frameRef,java.net.URL _applet, boolean _firstTime) {
		super();
		translatorUtil = new org.colos.ejs.library.utils.TranslatorUtilClass(this);
		videoUtil = new org.colos.ejs.library.utils.VideoUtilClass();
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception _exc) { setUnderEjs(false); }
		setCodebase(_applet);
		setModel(_model);
		// The model's link to this simulation is set before the view is built, and the new view is
		// stored on the model as it is created.
		_model._simulation = this;
		setView(_model._view = new p10gravityView(this, _frameName, _frameRef));
		if (_model._isApplet())
			_model._getApplet().captureWindow(_model, "drawingFrame");
		setFPS(19);
		setStepsPerDisplay(_model._getStepsPerDisplay());
	// Both branches reset the model and turn autoplay off; they differ only in which of the two
	// comes first.
	if (_firstTime) {
      setAutoplay (false);
      reset();
     }
     else {
    	 reset();
		setAutoplay (false);
	}
	}

	public java.util.List<String> getWindowsList() {
		java.util.List<String> _list = new java.util.ArrayList<String>();
		_list.add("drawingFrame");
		return _list;
	}

	public String getMainWindow() { return "drawingFrame"; }

	/**
	 * Sets the locales for the view.
	 */
	protected void setViewLocale() {
		// translateString looks up each key and falls back to the given default text; elements
		// with nothing to translate are only looked up.
		getView().getElement("drawingFrame")
			.setProperty("title",translateString("View.drawingFrame.title","\"Frame\""))
			.setProperty("size",translateString("View.drawingFrame.size","\"499,526\""));
		getView().getElement("drawingPanel");
		getView().getElement("shapeSet");
		getView().getElement("arrowSet");
		getView().getElement("textSet");
		getView().getElement("panel");
		getView().getElement("buttonsPanel");
		getView().getElement("resetButton")
			.setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
		getView().getElement("init")
			.setProperty("text",translateString("View.init.text","\"step\""));
		getView().getElement("playPauseButton")
			.setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
			.setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
		getView().getElement("checkBox")
			.setProperty("text",translateString("View.checkBox.text","\"samemass\""));
		getView().getElement("checkBox2")
			.setProperty("text",translateString("View.checkBox2.text","\"show count\""));
		getView().getElement("panel2");
		super.setViewLocale();
	}
}
