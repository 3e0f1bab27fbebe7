package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Places a 9 by 9 restore button at the top trailing corner of the owning title pane, 2 pixels in
 * from the edge, or at the left for right-to-left. Size queries report 30 wide by the owner's
 * titleGap tall.
 */
public class ScrollArrowLayout implements LayoutManager {
   private final AbstractTitlePane owner;

   public ScrollArrowLayout(AbstractTitlePane owner) {
      this.owner = owner;
   }

   public void addLayoutComponent(String name, Component component) {
   }

   public void removeLayoutComponent(Component component) {
   }

   public Dimension preferredLayoutSize(Container container) {
      return this.minimumLayoutSize(container);
   }

   public Dimension minimumLayoutSize(Container container) {
      return new Dimension(30, this.owner.titleGap);
   }

   public void layoutContainer(Container container) {
      // Without a close button the layout returns at once and leaves the restore button's bounds
      // unchanged.
      if (!this.owner.hasCloseButton()) {
         return;
      }

      boolean leftToRight = AlloyPaintUtils.isLeftToRight(this.owner);
      int width = this.owner.getWidth();
      if (leftToRight) {
         // A width of 100 puts the button at x 89.
         this.owner.restoreButton.setBounds(width - 2 - 9, 0, 9, 9);
         if (AlloyGlobals.flowFlag == 0) {
            return;
         }
      }

      this.owner.restoreButton.setBounds(2, 0, 9, 9);
   }
}
