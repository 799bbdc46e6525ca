// Stands in for the browser, which is the applet's host and none of which runs here: a frame that
// holds the applet, a stub that gives it the code base, init() and start(); stop() and destroy()
// when the frame closes, after which the host ends the program.
// Run after the build: java -cp target/p10gravity.jar examples/AppletPage.java

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import javax.swing.JFrame;
import users.ntnu.fkh.basic.p10gravity_pkg.p10gravityApplet;

public class AppletPage {
  public static void main(String[] args) throws Exception {
    URL base = new File(".").toURI().toURL();
    p10gravityApplet applet = new p10gravityApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    JFrame page = new JFrame("p10gravity applet");
    page.add(applet);
    page.setSize(499, 526);
    page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    page.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.init();
    applet.start();
    page.setVisible(true);
  }
}
