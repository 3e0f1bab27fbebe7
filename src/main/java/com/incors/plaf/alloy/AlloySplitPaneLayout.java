package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * Positions the two one-touch expand buttons inside a split pane divider. layoutContainer reads
 * the buttons, split pane, orientation, one-touch size and offset through AlloySplitPaneDivider's
 * static accessors. It sizes each button from the divider thickness minus the border insets and
 * places the two buttons next to each other along the divider. The size queries return zero.
 */
public class AlloySplitPaneLayout implements LayoutManager {
   /**
    * Passed to borderInsetsOf on each layout pass.
    */
   Insets insets;
   private final AlloySplitPaneDivider divider;

   public AlloySplitPaneLayout(AlloySplitPaneDivider divider) {
      this.divider = divider;
      this.insets = new Insets(0, 0, 0, 0);
   }

   public void layoutContainer(Container container) {
      int flow = AlloyGlobals.flowFlag;
      JButton leftButton = AlloySplitPaneDivider.leftButtonOf(this.divider);
      JButton rightButton = AlloySplitPaneDivider.rightButtonOf(this.divider);
      // Lays out only when both buttons exist and the container is this layout's own divider;
      // otherwise the button bounds are left as they are.
      if (leftButton != null && rightButton != null && container == this.divider) {
         if (AlloySplitPaneDivider.splitPaneOf(this.divider).isOneTouchExpandable()) {
            int oneTouchSize = AlloySplitPaneDivider.oneTouchSizeOf(this.divider);
            int oneTouchOffset = AlloySplitPaneDivider.oneTouchOffsetOf(this.divider);
            Insets dividerInsets = AlloySplitPaneDivider.borderInsetsOf(this.divider, this.insets);
            // In a vertical split the buttons sit side by side, each twice as wide as it is tall.
            if (AlloySplitPaneDivider.orientationOf(this.divider) == JSplitPane.VERTICAL_SPLIT) {
               int top = 0;
               int availableHeight = this.divider.getDividerSize();
               if (dividerInsets != null) {
                  top += dividerInsets.top;
                  availableHeight -= dividerInsets.top + dividerInsets.bottom;
               }

               // The button side is capped by the space left after the insets. For example,
               // divider size 10 with top and bottom insets of 1 and oneTouchSize 6 gives height 6
               // and width 12; with oneTouchSize 9 the height becomes 8.
               int buttonHeight = Math.min(availableHeight, oneTouchSize);
               int buttonWidth = 2 * buttonHeight;
               leftButton.setBounds(oneTouchOffset, top, buttonWidth, buttonHeight);
               // The right button starts where the left one ends.
               rightButton.setBounds(oneTouchOffset + buttonWidth, top, buttonWidth, buttonHeight);
               if (flow == 0) {
                  return;
               }
            }

            // Horizontal split: the same rule turned on its side, with the buttons stacked down
            // the divider, each twice as tall as it is wide.
            int left = 0;
            int availableWidth = this.divider.getDividerSize();
            if (dividerInsets != null) {
               left += dividerInsets.left;
               availableWidth -= dividerInsets.left + dividerInsets.right;
            }

            int buttonWidth = Math.min(availableWidth, oneTouchSize);
            int buttonHeight = 2 * buttonWidth;
            leftButton.setBounds(left, oneTouchOffset, buttonWidth, buttonHeight);
            rightButton.setBounds(left, oneTouchOffset + buttonHeight, buttonWidth, buttonHeight);
            if (flow == 0) {
               return;
            }
         }

         // Moves the buttons out of sight when one-touch expansion is off.
         leftButton.setBounds(-5, -5, 1, 1);
         rightButton.setBounds(-5, -5, 1, 1);
      }
   }

   public Dimension minimumLayoutSize(Container container) {
      return this.preferredLayoutSize(container);
   }

   /**
    * Reports zero for the preferred size, and minimumLayoutSize returns the same by delegating
    * here.
    */
   public Dimension preferredLayoutSize(Container container) {
      return new Dimension(0, 0);
   }

   public void removeLayoutComponent(Component component) {
   }

   public void addLayoutComponent(String name, Component component) {
   }
}
