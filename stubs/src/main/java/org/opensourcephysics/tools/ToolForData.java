package org.opensourcephysics.tools;

/** Stand-in for the framework's data-tool holder: it keeps the tool it is given; no data tool is opened. */
public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
