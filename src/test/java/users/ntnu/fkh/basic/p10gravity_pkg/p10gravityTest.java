/*
 * Drives the simulation through its Swing controls as a user would. Each test builds a fresh model
 * with start(), presses buttons on the event thread through click(), and checks the model's public
 * fields and the view's elements. closeWindows runs after each test: it pauses the stored model
 * and disposes every frame, so no timer or window carries into the next test. The window-closing
 * test runs CloseWindow in a separate JVM, because closing the window ends that process. The
 * applet test hosts p10gravityApplet in a JFrame with a proxy AppletStub.
 */
package users.ntnu.fkh.basic.p10gravity_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** What the program and its applet do, through the buttons as a user presses them. */
class p10gravityTest {
  /**
   * Set by start() and by the applet test so that closeWindows can pause it; it stays null in a
   * test that builds no model this way, such as the one that calls main.
   */
  private p10gravity model;

  /**
   * Runs on the event thread and waits for it, so the pause and the disposal are done before the
   * next test starts; the null checks cover tests that stored no model.
   */
  @AfterEach
  void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      if (model != null && model._simulation != null) model._simulation.pause();
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }

  /**
   * Empty arguments; the result is also kept in model for closeWindows.
   */
  private p10gravity start() { return model = new p10gravity(new String[0]); }

  /**
   * invokeAndWait finishes each click's action on the event thread before the next click or
   * assertion; doClick(0) holds the button pressed for no time.
   */
  private static void click(AbstractButton button, int times) throws Exception {
    for (int i = 0; i < times; i++) SwingUtilities.invokeAndWait(() -> button.doClick(0));
  }

  /**
   * An ImageIcon made from a URL takes that URL's text as its description, so endsWith checks the
   * image file's name.
   */
  private static String icon(AbstractButton button) { return ((ImageIcon) button.getIcon()).getDescription(); }

  /**
   * Depth-first in component order, so get(0) is the first match in layout order; a matching
   * container's children are searched too.
   */
  private static <T> List<T> find(Container container, Class<T> type, List<T> found) {
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) find((Container) c, type, found);
    }
    return found;
  }

  /** The three channels off by less than 80 in all, as antialiasing blends edges. */
  private static void assertColor(Color expected, int rgb, String what) {
    // Example: (250, 10, 10) against RED (255, 0, 0) is off by 5 + 10 + 10 = 25, which passes.
    Color c = new Color(rgb);
    int off = Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen()) + Math.abs(c.getBlue() - expected.getBlue());
    assertTrue(off < 80, what + ": " + c);
  }

  /**
   * The x values -9 + 2i run -9, -7, …, 9 for the ten balls.
   */
  private static void assertStartState(p10gravity m) {
    assertEquals(0, m.t, 1e-12);
    assertTrue(m.samemass);
    for (int i = 0; i < 10; i++) {
      assertEquals(-9 + 2 * i, m.x[i], 1e-12);
      assertEquals(0.25, m.d[i], 1e-12);
      assertEquals(0.125, m.y[i], 1e-12);
      assertEquals(2 * (i + 1), m.vy[i], 1e-12);
      assertEquals(0, m.cnt[i]);
    }
    assertTrue(m._simulation.isPaused());
    assertTrue(icon(m._view.playPauseButton).endsWith("play.gif"));
  }

  @Test
  void startOpensOnePausedWindowWithTheBallsArrowsAndControls() throws Exception {
    // An unparsable screen property must not stop main from opening the window.
    System.setProperty("screen", "not a number");
    p10gravity.main(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" });
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    List<JFrame> shown = new ArrayList<JFrame>();
    // Only showing frames count, because Frame.getFrames also lists frames that are not visible.
    for (Frame frame : Frame.getFrames()) if (frame.isShowing()) shown.add((JFrame) frame);
    assertEquals(1, shown.size());
    JFrame frame = shown.get(0);
    assertEquals("Frame", frame.getTitle());
    assertEquals(new Dimension(499, 526), frame.getSize());
    DrawingPanel2D panel = find(frame, DrawingPanel2D.class, new ArrayList<DrawingPanel2D>()).get(0);
    assertArrayEquals(new double[] { -10, 10, 0, 20 }, new double[] { panel.xmin, panel.xmax, panel.ymin, panel.ymax });
    assertTrue(panel.square);
    // The panel paints into an off-screen image, so pixels can be read without the screen.
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
    for (int i = 0; i < 10; i++) { // a red arrow of length 2(i+1) up from each ball on the floor
      int px = panel.xToPix(-9 + 2 * i);
      // Pixel y grows downward, so +2 samples just below the ball's centre, away from the arrow
      // that rises from it.
      assertColor(Color.BLUE, image.getRGB(px, panel.yToPix(0.125) + 2), "ball " + i);
      // Example for i = 0: the arrow reaches 0.125 + 2 = 2.125, so 1.5 lies on it and 2.6 lies
      // past its end; for i = 9, 20.6 is above ymax 20, hence the i < 9 guard below.
      assertColor(Color.RED, image.getRGB(px, panel.yToPix(2 * i + 1.5)), "arrow " + i);
      if (i < 9) assertColor(Color.WHITE, image.getRGB(px, panel.yToPix(2 * i + 2.6)), "arrow end " + i);
    }
    List<JButton> buttons = find(frame, JButton.class, new ArrayList<JButton>());
    assertEquals(3, buttons.size());
    assertTrue(icon(buttons.get(0)).endsWith("reset.gif"));
    assertEquals("step", buttons.get(1).getText());
    assertTrue(icon(buttons.get(2)).endsWith("play.gif"));
    List<JCheckBox> boxes = find(frame, JCheckBox.class, new ArrayList<JCheckBox>());
    assertEquals("samemass", boxes.get(0).getText());
    assertTrue(boxes.get(0).isSelected());
    assertEquals("show count", boxes.get(1).getText());
    assertFalse(boxes.get(1).isSelected());
    // The three buttons share a parent whose border is a lowered etch.
    EtchedBorder border = (EtchedBorder) ((javax.swing.JComponent) buttons.get(0).getParent()).getBorder();
    assertEquals(EtchedBorder.LOWERED, border.getEtchType());
  }

  @Test
  void playMovesTheBallsAtAboutNineteenFramesASecondUntilPausedAgain() throws Exception {
    p10gravity m = start();
    long started = System.nanoTime();
    click(m._view.playPauseButton, 1);
    assertTrue(m._simulation.isPlaying());
    assertTrue(icon(m._view.playPauseButton).endsWith("pause.gif"));
    Thread.sleep(1000);
    click(m._view.playPauseButton, 1);
    double t = m.t, seconds = (System.nanoTime() - started) / 1e9;
    // Each step adds 0.05 (78 steps give 3.9). The upper bound allows one step per 52 ms, which is
    // 1000/19 rounded down, plus one. Example: after 1.05 s, m.t must lie between 0.315 and 0.05 ×
    // 21.19 ≈ 1.06.
    assertTrue(t > 0.3 * seconds && t <= 0.05 * (seconds * 1000 / 52 + 1) + 1e-9, "t = " + t + " after " + seconds + " s");
    assertTrue(icon(m._view.playPauseButton).endsWith("play.gif"));
    // The arrow set holds the model's own array, so arrows follow vy with no copy.
    assertSame(m.vy, m._view.arrowSet.sizeY);
    for (int i = 0; i < 10; i++) // each ball rises again to the height it started for
      assertEquals(0.125 + 0.2 * (i + 1) * (i + 1), m.y[i] + m.vy[i] * m.vy[i] / 20, 1e-9);
    // Nothing steps once paused, so m.t stays where the pause left it.
    Thread.sleep(200);
    assertEquals(t, m.t);
  }

  @Test
  void seventyEightStepsCountTheBouncesUpToT39() throws Exception {
    p10gravity m = start();
    // Landings come every 0.4(i+1), so cnt[i] is floor(3.9 / (0.4(i+1))): ball 0 gives 9, ball 1
    // gives 4 (up to 3.2), and ball 9 gives 0 because 4.0 > 3.9.
    click(m._view.init, 78);
    assertEquals(3.9, m.t, 1e-9);
    assertArrayEquals(new int[] { 9, 4, 3, 2, 1, 1, 1, 1, 1, 0 }, m.cnt);
  }

  @Test
  void resetBringsBackTheStartStatePaused() throws Exception {
    p10gravity m = start();
    click(m._view.init, 20);
    click(m._view.checkBox, 1);
    click(m._view.playPauseButton, 1);
    // Reset must undo the steps, the unchecked samemass and the playing loop together.
    click(m._view.resetButton, 1);
    assertStartState(m);
  }

  @Test
  void sameMassTogglesBetweenEqualAndGrowingBalls() throws Exception {
    p10gravity m = start();
    click(m._view.init, 20);
    // Unchecking restarts with unequal balls. For example, d[0] = √0.5 ≈ 0.707 and d[9] = √5 ≈
    // 2.236, each ball sits 1.1·d[i] right of the previous one from x = -9, and y is half of d.
    click(m._view.checkBox, 1);
    assertFalse(m.samemass);
    assertEquals(0, m.t);
    assertEquals(-9, m.x[0]);
    for (int i = 0; i < 10; i++) {
      assertEquals(Math.sqrt((i + 1) * 0.5), m.d[i], 1e-12);
      if (i > 0) assertEquals(m.x[i - 1] + 1.1 * m.d[i], m.x[i], 1e-12);
      assertEquals(m.d[i] / 2, m.y[i], 1e-12);
      assertEquals(0, m.cnt[i]);
    }
    click(m._view.checkBox, 1);
    assertStartState(m);
  }

  @Test
  void showCountShowsTheBounceCountsAboveTheBalls() throws Exception {
    p10gravity m = start();
    // Ten steps reach t = 0.5, after ball 0's first landing at 0.4; twenty reach 1.0, when ball 0
    // has landed at 0.4 and 0.8 and ball 1 at 0.8.
    click(m._view.init, 10);
    assertFalse(m._view.textSet.visible);
    click(m._view.checkBox2, 1);
    assertTrue(m._view.textSet.visible);
    assertEquals(5.0, m._view.textSet.y);
    assertEquals("Monospaced", m._view.textSet.font.getFamily());
    assertEquals(18, m._view.textSet.font.getSize());
    assertEquals("1", m._view.textSet.textAt(0));
    click(m._view.init, 10);
    assertEquals("2", m._view.textSet.textAt(0));
    assertEquals("1", m._view.textSet.textAt(1));
    click(m._view.checkBox2, 1);
    assertFalse(m._view.textSet.visible);
  }

  @Test
  void closingTheWindowStopsTheLoopFreesTheModelAndEndsTheProgram() throws Exception {
    // A child JVM is used because closing the window ends its process; its error output is merged
    // into the text read below.
    Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        CloseWindow.class.getName()).redirectErrorStream(true).start();
    assertTrue(child.waitFor(60, TimeUnit.SECONDS));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = child.getInputStream();
    // Reads the output to its end before checking, so the message printed by the shutdown hook is
    // included.
    for (int b; (b = in.read()) >= 0;) out.write(b);
    // The exit value must be 0, not the 3 that CloseWindow sets, so the program had already ended
    // on closing before that line ran.
    assertEquals(0, child.exitValue(), out.toString());
    assertTrue(out.toString().contains("playing false, freed true"), out.toString());
  }

  /** The program, playing, whose window a user closes. */
  static class CloseWindow {
    public static void main(String[] args) throws Exception {
      p10gravity m = new p10gravity(args);
      click(m._view.playPauseButton, 1);
      // The hook runs as the JVM ends and reports whether the loop still plays and whether x was
      // set to null.
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing " + m._simulation.isPlaying() + ", freed " + (m.x == null))));
      JFrame frame = (JFrame) m._view.drawingFrame;
      SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      // Reached only if closing did not end the program, which makes the test fail on exit value
      // 3.
      System.exit(3);
    }
  }

  @Test
  void dvalueRoundsToTwoDecimalsHalfAwayFromZero() {
    p10gravity m = start();
    // Negative input gives the mirrored result, and 0 stays 0.
    assertEquals(2.35, m.dvalue(2.346));
    assertEquals(-2.35, m.dvalue(-2.346));
    assertEquals(0, m.dvalue(0));
  }

  @Test
  void appletShowsTheSimulationInsideItsHostAndStopsWithIt() throws Exception {
    p10gravityApplet applet = new p10gravityApplet();
    URL base = new URL("file:/");
    // Every stub method other than getCodeBase returns null.
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AppletStub.class },
        (stub, method, args) -> method.getName().equals("getCodeBase") ? base : null)); // the host gives the code base
    JFrame page = new JFrame("page");
    page.add(applet);
    applet.init();
    applet.start();
    p10gravity m = model = (p10gravity) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(m._view.drawingPanel, applet));
    // The panel lives inside the applet, and the frame that would hold it stays hidden.
    assertFalse(m._view.drawingFrame.isShowing());
    click(m._view.init, 10);
    click(m._view.checkBox2, 1);
    assertEquals("1", m._view.textSet.textAt(0));
    click(m._view.checkBox, 1);
    click(m._view.init, 10);
    // Initialize keeps samemass off, so the unequal sizes remain (d[9] = √5), while t and the
    // counts restart; only reset below brings samemass back.
    applet._initialize();
    assertEquals(0, m.t);
    assertEquals(Math.sqrt(5), m.d[9], 1e-12);
    assertEquals(0, m.cnt[0]);
    applet._reset();
    assertStartState(m);
    click(m._view.playPauseButton, 1);
    // Stopping the applet must stop the playing loop and set x to null.
    applet.stop();
    assertFalse(m._simulation.isPlaying());
    assertNull(m.x);
  }

  @Test
  void severalBallsLandingInOneStepBounceOnceEach() throws Exception {
    p10gravity m = start();
    m.dt = 1.3; // ball 0 lands at 0.4, 0.8, 1.2; ball 1 at 0.8; ball 2 at 1.2
    click(m._view.init, 1);
    // A single click advances by the whole dt of 1.3; ball 3 first lands at 1.6, hence the zeros
    // from index 3 on.
    assertEquals(1.3, m.t, 1e-9);
    assertArrayEquals(new int[] { 3, 1, 1, 0, 0, 0, 0, 0, 0, 0 }, m.cnt);
    for (int i = 0; i < 10; i++) assertEquals(0.125 + 0.2 * (i + 1) * (i + 1), m.y[i] + m.vy[i] * m.vy[i] / 20, 1e-9);
  }

  @Test
  void readCopiesOnlyTheShorterLength() {
    p10gravity m = start();
    m._view.setValue("x", new double[] { 1, 2, 3 });
    m._view.read("x");
    // Only the first three values are replaced; the start positions -3 … 9 of the rest stay.
    assertArrayEquals(new double[] { 1, 2, 3, -3, -1, 1, 3, 5, 7, 9 }, m.x);
    double[] longer = new double[12];
    java.util.Arrays.fill(longer, 4);
    m._view.setValue("x", longer);
    m._view.read("x");
    // A longer array fills the model's ten places and the extra two are dropped.
    assertEquals(10, m.x.length);
    assertEquals(4, m.x[9]);
  }
}
