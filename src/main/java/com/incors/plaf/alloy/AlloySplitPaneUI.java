package com.incors.plaf.alloy;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane UI of the Alloy look and feel: its divider is an AlloySplitPaneDivider.
 */
public class AlloySplitPaneUI extends BasicSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new AlloySplitPaneUI();
	}

	public BasicSplitPaneDivider createDefaultDivider() {
		return new AlloySplitPaneDivider(this);
	}
}
