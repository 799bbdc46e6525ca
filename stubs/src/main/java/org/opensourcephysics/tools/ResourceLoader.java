package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the framework's resource loader: finds a resource on the class path, then under each search path. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource's URL, or null where none is found. */
  public static URL getResource(String name) {
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String path = searchPaths.get(i) + name;
      url = ResourceLoader.class.getResource("/" + path);
      try {
        if (url == null && new File(path).isFile()) url = new File(path).toURI().toURL();
        if (url == null && path.contains(":/")) { InputStream in = new URL(path).openStream(); in.close(); url = new URL(path); }
      } catch (Exception e) { url = null; }
    }
    return url;
  }
}
