/*
 * Forwards each activation to the title pane given at construction, whatever the event carries.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Calls the title pane's iconify(); named by AlloyTitlePane.iconifyTitle.
 */
class IconifyAction extends AbstractAction {
  private final AbstractTitlePane titlePane;

  IconifyAction(AbstractTitlePane titlePane) {
    // The label is looked up once here, so later defaults changes leave it as it was.
    super(UIManager.getString("AlloyTitlePane.iconifyTitle"));
    this.titlePane = titlePane;
  }

  public void actionPerformed(ActionEvent e) {
    titlePane.iconify();
  }
}
