package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Stand-in for the framework's runtime settings: the export-tool flag and the look and feel. */
public class OSPRuntime {
  public static boolean loadExportTool = true;

  /** Sets the look and feel by its name (Metal, Nimbus, ...) or class name, and the frames' decoration. */
  public static void setLookAndFeel(boolean decorate, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
    try {
      for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
        if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
      UIManager.setLookAndFeel(name);
    } catch (Exception e) { System.err.println("Look and feel not set: " + name); }
  }
}
