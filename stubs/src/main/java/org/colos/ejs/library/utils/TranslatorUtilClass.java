package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/** Stand-in for the framework's translator: no translations ship, so each default comes back. */
public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) {}

  public String translateString(String key, String defaultValue) { return defaultValue; }
}
