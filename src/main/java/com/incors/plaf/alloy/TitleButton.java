package com.incors.plaf.alloy;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A title pane button: an icon only, with no focus, border or content fill, and rollover on.
 */
class TitleButton extends JButton {

  TitleButton() {
    setFocusable(false);
    setBorder(BorderFactory.createEmptyBorder());
    setContentAreaFilled(false);
    setOpaque(false);
    setRolloverEnabled(true);
  }
}
