package com.incors.plaf.alloy;

import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Internal frame UI of the Alloy look and feel: an AlloyInternalFrameTitlePane on top, an
 * AlloyInternalFrameLayout, and a border chosen by palette and message type.
 */
public class AlloyInternalFrameUI extends BasicInternalFrameUI {

	private PropertyChangeListener borderListener;

	public AlloyInternalFrameUI(JInternalFrame b) {
		super(b);
	}

	public static ComponentUI createUI(JComponent c) {
		return new AlloyInternalFrameUI((JInternalFrame) c);
	}

	protected void installDefaults() {
		super.installDefaults();
		installBorder();
	}

	protected void installListeners() {
		super.installListeners();
		borderListener = new InternalFrameUIPropertyListener(this, null);
		frame.addPropertyChangeListener(borderListener);
	}

	protected void uninstallListeners() {
		frame.removePropertyChangeListener(borderListener);
		super.uninstallListeners();
	}

	protected void uninstallComponents() {
		// The title pane's own listener leaves with it.
		if (getNorthPane() instanceof AlloyInternalFrameTitlePane) {
			((AlloyInternalFrameTitlePane) getNorthPane()).uninstall();
		}
		super.uninstallComponents();
	}

	protected JComponent createNorthPane(JInternalFrame w) {
		return new AlloyInternalFrameTitlePane(w);
	}

	protected LayoutManager createLayoutManager() {
		return new AlloyInternalFrameLayout(this);
	}

	/**
	 * A palette gets the palette border, a frame with a message type (an option pane's) the
	 * option dialog border, any other the frame border. A border set by the application stays.
	 */
	void installBorder() {
		if (Boolean.TRUE.equals(frame.getClientProperty("JInternalFrame.isPalette"))) {
			LookAndFeel.installBorder(frame, "InternalFrame.paletteBorder");
		} else if (frame.getClientProperty("JInternalFrame.messageType") instanceof Integer) {
			LookAndFeel.installBorder(frame, "InternalFrame.optionDialogBorder");
		} else {
			LookAndFeel.installBorder(frame, "InternalFrame.border");
		}
	}

	/** The superclass's protected frame, for the layout and the property listener. */
	static JInternalFrame frameOf(AlloyInternalFrameUI ui) {
		return ui.frame;
	}
}
