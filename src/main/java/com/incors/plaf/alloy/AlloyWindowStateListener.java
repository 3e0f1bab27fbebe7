package com.incors.plaf.alloy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Listener that updates the title pane when the window state changes.
class AlloyWindowStateListener extends WindowAdapter {
	private final RootPaneTitlePane pane;

	private AlloyWindowStateListener(RootPaneTitlePane rpTitlePane) {
		pane = rpTitlePane;
	}

	/**
	 * Called for every state change; updateState does the title pane refresh.
	 */
	public void windowStateChanged(WindowEvent e) {
		pane.updateState();
	}

	/**
	 * Creation outside the class needs a RootPaneTitlePaneAccess argument, which is otherwise
	 * unused.
	 */
	AlloyWindowStateListener(RootPaneTitlePane rpTitlePane, RootPaneTitlePaneAccess marker) {
		this(rpTitlePane);
	}
}
