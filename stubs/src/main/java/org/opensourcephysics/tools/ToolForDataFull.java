package org.opensourcephysics.tools;

/** Stand-in for the framework's full data tool: only the object that the model hands to ToolForData. */
public class ToolForDataFull extends ToolForData {}
