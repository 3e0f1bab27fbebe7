package com.incors.plaf.alloy;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.incors.plaf.AlloyOptions;

/**
 * Revalidates and repaints the tabbed pane on every change event so its layout follows the new
 * state. The event source must be a JTabbedPane or the cast fails.
 */
public class TabbedPaneChangeListener implements ChangeListener {
   public void stateChanged(ChangeEvent event) {
      JTabbedPane source = (JTabbedPane)event.getSource();
      source.revalidate();
      source.repaint();
      if (!AlloyOptions.legacyJvm && source.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
      }

   }
}
