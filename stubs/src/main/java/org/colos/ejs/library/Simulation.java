package org.colos.ejs.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Stand-in for the framework's simulation: runs the model and its view through reset, initialize
 * and step, and a Swing timer loop that steps FPS times a second while playing.
 */
public abstract class Simulation {
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private static String pathToLibrary;
  private boolean underEjs, autoplay, loopEnabled = true;
  private URL codebase;
  private AbstractModel model;
  private View view;
  private int stepsPerDisplay = 1;
  /**
   * The loop is a Swing timer that runs on the event thread, 50 ms apart until setFPS changes it,
   * whereas the framework's simulation steps in a thread of its own.
   */
  private final Timer timer = new Timer(50, e -> { if (loopEnabled && isPlaying()) step(); });

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setModel(AbstractModel model) { this.model = model; }

  public AbstractModel getModel() { return model; }

  /** Keeps the view and sets its locale. */
  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  protected void setViewLocale() {}

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void processArguments(String[] args) {}

  public String translateString(String key, String defaultValue) {
    return translatorUtil == null ? defaultValue : translatorUtil.translateString(key, defaultValue);
  }

  public List<String> getWindowsList() { return new ArrayList<String>(); }

  public String getMainWindow() { return null; }

  /** Shows the listed windows; a window that an applet captured stays hidden. */
  public void initEmersion() {
    for (String name : getWindowsList()) view.getElement(name).setProperty("visible", "true");
  }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    update();
  }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    update();
  }

  public void update() {
    model.update();
    view.update();
  }

  public void play() {
    if (isPlaying()) return;
    timer.start();
    view.update();
  }

  public void pause() {
    if (!isPlaying()) return;
    timer.stop();
    view.update();
  }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  public void disableLoop() { loopEnabled = false; }

  public void enableLoop() { loopEnabled = true; }
}
