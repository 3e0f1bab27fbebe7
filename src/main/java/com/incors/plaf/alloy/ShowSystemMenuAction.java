package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRootPane;

/**
 * The "showSystemMenu" action: opens the system menu of the root pane's title pane.
 */
class ShowSystemMenuAction extends AbstractAction {
	private final JRootPane rootPane;

	ShowSystemMenuAction(JRootPane rootPane) {
		this.rootPane = rootPane;
	}

	public void actionPerformed(ActionEvent e) {
		// Every root pane shares the UI action map, so the pane that the key reached comes first.
		JRootPane root = (e.getSource() instanceof JRootPane) ? (JRootPane)e.getSource() : rootPane;
		if (root.getUI() instanceof AlloyRootPaneUI)
			((AlloyRootPaneUI)root.getUI()).showSystemMenu();
	}
}
