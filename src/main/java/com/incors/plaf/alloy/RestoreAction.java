/*
 * Forwards each activation to the title pane given at construction, ignoring everything in the
 * event.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Calls the title pane's restore(); named by AlloyTitlePane.restoreTitle.
 */
class RestoreAction extends AbstractAction {
  private final AbstractTitlePane titlePane;

  RestoreAction(AbstractTitlePane titlePane) {
    // The label is fixed here; a later change to the defaults doesn't reach this action.
    super(UIManager.getString("AlloyTitlePane.restoreTitle"));
    this.titlePane = titlePane;
  }

  public void actionPerformed(ActionEvent e) {
    titlePane.restore();
  }
}
