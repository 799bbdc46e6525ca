package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

/**
 * Stand-in for the framework's 2D drawing panel: draws its sets, world to pixels from the minimum
 * and maximum of each axis, y upwards; square keeps one scale on both axes, the world centred.
 */
public class DrawingPanel2D extends JPanel {
  private final List<Set> sets = new ArrayList<Set>();
  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean square;

  public DrawingPanel2D() { setBackground(Color.WHITE); }

  public void addDrawable(Set set) { sets.add(set); repaint(); }

  /** Pixels per world unit along x (or y); square takes the smaller for both. */
  private double scale(boolean alongX) {
    double sx = getWidth() / (xmax - xmin), sy = getHeight() / (ymax - ymin);
    return square ? Math.min(sx, sy) : alongX ? sx : sy;
  }

  public int xToPix(double x) { return (int) Math.round(getWidth() / 2.0 + (x - (xmin + xmax) / 2) * scale(true)); }

  public int yToPix(double y) { return (int) Math.round(getHeight() / 2.0 - (y - (ymin + ymax) / 2) * scale(false)); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(Color.GRAY);
    g2.drawRect(xToPix(xmin), yToPix(ymax), xToPix(xmax) - xToPix(xmin), yToPix(ymin) - yToPix(ymax));
    for (Set set : sets) set.draw(this, g2);
    g2.dispose();
  }
}
