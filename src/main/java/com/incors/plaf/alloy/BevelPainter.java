package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints bevelled boxes.
 */
class BevelPainter {

  /**
   * A one-pixel bevel around the box: light at the top and left and dark at the bottom and right
   * when raised, the other way round when sunken. The box is filled first when fill is not null.
   */
  static void drawBevel(Graphics g, Color fill, Color dark, Color light, int x, int y, int w, int h,
      boolean raised) {
    if (fill != null) {
      g.setColor(fill);
      g.fillRect(x, y, w, h);
    }
    g.setColor(raised ? light : dark);
    g.fillRect(x, y, w - 1, 1);
    g.fillRect(x, y + 1, 1, h - 2);
    g.setColor(raised ? dark : light);
    g.fillRect(x, y + h - 1, w, 1);
    g.fillRect(x + w - 1, y, 1, h - 1);
  }
}
