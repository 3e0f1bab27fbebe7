package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the rollover flag on the given button's model whenever an action fires, so the button
 * drops its hover state after the action.
 */
class RolloverResetListener implements ActionListener {
   private final AlloyRolloverButton button;

   RolloverResetListener(AlloyRolloverButton btn) {
      this.button = btn;
   }

   public void actionPerformed(ActionEvent event) {
      this.button.getModel().setRollover(false);
   }
}
