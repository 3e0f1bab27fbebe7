package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**	Keeps track of which component is being hovered.
	*/
class AlloyHoverTracker extends MouseAdapter {
	/**
	 * Static, so one hovered component is shared by every tracker in the process.
	 */
	private static Component hoveredComponent;

	private AlloyHoverTracker() {}

	public boolean isHovered(Component c) {
		return c == hoveredComponent;
	}

	public void install(Component c) {
		c.addMouseListener(this);
	}

	public void uninstall(Component c) {
		c.removeMouseListener(this);
	}

	public void mouseEntered(MouseEvent e) {
		// An enter on a new component replaces the old one without repainting the old one.
		if (e.getComponent() != hoveredComponent) {
			hoveredComponent = e.getComponent();
			hoveredComponent.repaint();
		}
	}

	public void mouseExited(MouseEvent e) {
		// Only reset hoveredComponent if we are exiting the hoveredComponent.
		if (e.getComponent() == hoveredComponent) {
			hoveredComponent = null;
			e.getComponent().repaint();
		}
	}

	/**
	 * Creation outside the class needs an AccessTagTwo argument, which is otherwise unused.
	 */
	AlloyHoverTracker(AccessTagTwo marker) {
		this();
	}
}
