package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Stand-in for the framework's set of 2D drawables: n filled ellipses, arrows or texts. Each of x,
 * y, sizeX, sizeY and text holds an array (one entry an element) or one value for all.
 */
public class Set {
  public static final int SHAPE = 0, ARROW = 1, TEXT = 2;
  public final int kind;
  public int n;
  public Object x, y, sizeX, sizeY, text;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;
  public Font font = new Font("Monospaced", Font.PLAIN, 12);
  public boolean visible = true, south;

  public Set(int kind) { this.kind = kind; }

  /** Entry i of an array, or the one value; NaN where there is none. */
  public static double value(Object v, int i) {
    if (v instanceof double[]) return i < ((double[]) v).length ? ((double[]) v)[i] : Double.NaN;
    return v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
  }

  public String textAt(int i) {
    if (text instanceof Object[]) return i < ((Object[]) text).length ? (String) ((Object[]) text)[i] : null;
    return text == null ? null : text.toString();
  }

  public void draw(DrawingPanel2D p, Graphics2D g) {
    if (!visible) return;
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    for (int i = 0; i < n; i++) {
      double x = value(this.x, i), y = value(this.y, i), sx = value(sizeX, i), sy = value(sizeY, i);
      if (Double.isNaN(x) || Double.isNaN(y)) continue;
      int px = p.xToPix(x), py = p.yToPix(y);
      g.setColor(lineColor);
      if (kind == TEXT) {
        String s = textAt(i);
        if (s != null) g.drawString(s, px - fm.stringWidth(s) / 2, south ? py - fm.getDescent() : py + (fm.getAscent() - fm.getDescent()) / 2);
      } else if (kind == ARROW) {
        int qx = p.xToPix(x + sx), qy = p.yToPix(y + sy);
        g.drawLine(px, py, qx, qy);
        double a = Math.atan2(qy - py, qx - px);
        for (int s = -1; s <= 1; s += 2) g.drawLine(qx, qy, (int) (qx - 8 * Math.cos(a + s * 0.4)), (int) (qy - 8 * Math.sin(a + s * 0.4)));
      } else {
        int w = p.xToPix(x + sx / 2) - p.xToPix(x - sx / 2), h = p.yToPix(y - sy / 2) - p.yToPix(y + sy / 2);
        g.setColor(fillColor);
        g.fillOval(px - w / 2, py - h / 2, w, h);
        g.setColor(lineColor);
        g.drawOval(px - w / 2, py - h / 2, w, h);
      }
    }
  }
}
