/*
 * Forwards each activation to the title pane given at construction; the event itself is not read.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Calls the title pane's maximize(); named by AlloyTitlePane.maximizeTitle.
 */
class MaximizeAction extends AbstractAction {
  private final AbstractTitlePane titlePane;

  MaximizeAction(AbstractTitlePane titlePane) {
    // Read once at construction; changing the defaults afterwards doesn't rename this action.
    super(UIManager.getString("AlloyTitlePane.maximizeTitle"));
    this.titlePane = titlePane;
  }

  public void actionPerformed(ActionEvent e) {
    titlePane.maximize();
  }
}
