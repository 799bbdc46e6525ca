package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

/** Stand-in for the framework's external-apps handler: no external application is connected, so there is nothing to reset. */
public class ExternalAppsHandler {
  public ExternalAppsHandler(AbstractModel model) {}

  public void resetIC() {}
}
