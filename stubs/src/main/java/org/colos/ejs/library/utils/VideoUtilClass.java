package org.colos.ejs.library.utils;

/** Stand-in for the framework's video tool: nothing of it is called. */
public class VideoUtilClass {}
