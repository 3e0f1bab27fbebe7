package com.incors.plaf.alloy;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

/**
 * Tool bar UI of the Alloy look and feel: a ToolBarPropertyListener keeps the separators turned
 * with the tool bar.
 */
public class AlloyToolBarUI extends MetalToolBarUI {

	private PropertyChangeListener separatorListener;

	public static ComponentUI createUI(JComponent c) {
		return new AlloyToolBarUI();
	}

	protected void installListeners() {
		super.installListeners();
		separatorListener = new ToolBarPropertyListener(this);
		toolBar.addPropertyChangeListener(separatorListener);
	}

	protected void uninstallListeners() {
		toolBar.removePropertyChangeListener(separatorListener);
		super.uninstallListeners();
	}

	/** The superclass's protected tool bar, for ToolBarPropertyListener. */
	static JToolBar getToolBar(AlloyToolBarUI ui) {
		return ui.toolBar;
	}
}
