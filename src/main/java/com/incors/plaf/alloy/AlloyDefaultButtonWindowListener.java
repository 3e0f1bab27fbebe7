/*
 * Window listener that treats activation and deactivation of a window the same way, by refreshing
 * what the shared AlloyRootPaneUI paints for its root pane. When the root pane has no border, its
 * default button (if any) is repainted. When it has a border, the UI's border and title pane are
 * repainted.
 */
package com.incors.plaf.alloy;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.RootPaneContainer;

/** Listener that repaints the default button or updates the border
  * when the window is activated or deactivated.
  */
final class AlloyDefaultButtonWindowListener extends WindowAdapter {
	private final AlloyRootPaneUI ui;

	private AlloyDefaultButtonWindowListener(AlloyRootPaneUI aui) {
		ui = aui;
	}

	public void windowActivated(WindowEvent e) {
		updateDefaultButton(e.getWindow());
	}

	public void windowDeactivated(WindowEvent e) {
		updateDefaultButton(e.getWindow());
	}

	private void updateDefaultButton(Window window) {
		// Windows that are not root pane containers, and a UI that has no root pane yet, are
		// ignored, so no repaint is requested.
		if (!(window instanceof RootPaneContainer) || (ui.rootPane == null)) {
			return;
		}
		if (ui.rootPane.getBorder() == null) {
			JButton defaultButton = ui.rootPane.getDefaultButton();
			if (defaultButton != null) {
				defaultButton.repaint();
			}
			if (AlloyGlobals.mode == 0) return;
		}
		ui.repaintBorderAndTitlePane();
	}

	AlloyDefaultButtonWindowListener(AlloyRootPaneUI aui, AccessTagTwo marker) {
		this(aui);
	}
}
