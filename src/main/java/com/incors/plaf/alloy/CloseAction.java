/*
 * Forwards each activation to the title pane given at construction; the event's contents are
 * ignored.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Calls the title pane's close(); named by AlloyTitlePane.closeTitle.
 */
class CloseAction extends AbstractAction {
  private final AbstractTitlePane titlePane;

  CloseAction(AbstractTitlePane titlePane) {
    // Read once here; later defaults changes don't rename the action.
    super(UIManager.getString("AlloyTitlePane.closeTitle"));
    this.titlePane = titlePane;
  }

  public void actionPerformed(ActionEvent e) {
    titlePane.close();
  }
}
