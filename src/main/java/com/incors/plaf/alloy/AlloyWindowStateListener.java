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
	 * Called for every state change; updateButtons does the title pane refresh.
	 */
	public void windowStateChanged(WindowEvent e) {
		pane.updateButtons();
	}

	/**
	 * Creation outside the class needs an AccessTagTwo argument, which is otherwise
	 * unused.
	 */
	AlloyWindowStateListener(RootPaneTitlePane rpTitlePane, AccessTagTwo marker) {
		this(rpTitlePane);
	}
}
