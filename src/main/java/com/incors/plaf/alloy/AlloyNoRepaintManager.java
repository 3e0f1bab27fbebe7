package com.incors.plaf.alloy;

import javax.swing.RepaintManager;

/** RepaintManager that disables all revalidations/repaintings
	*/
class AlloyNoRepaintManager extends RepaintManager {
	private final AlloyRootPaneUI ui;

	private AlloyNoRepaintManager(AlloyRootPaneUI aui) {
		ui = aui;
	}

	/**
	 * Both overrides are empty, so while installed nothing is validated or painted.
	 */
	public void validateInvalidComponents() {
	}

	public void paintDirtyRegions() {
	}

	/**
	 * Creation outside the class needs an AccessTagTwo argument, which is otherwise
	 * unused.
	 */
	AlloyNoRepaintManager(AlloyRootPaneUI aui, AccessTagTwo marker) {
		this(aui);
	}
}
