package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays out a title pane's optional menu bar and its close, maximize and iconify buttons, and
 * reports a fixed-height size that grows wider with the number of buttons. Buttons are 18 pixels
 * square and packed from the trailing edge, mirrored for right-to-left orientation.
 */
public class AlloyTitlePaneLayout implements LayoutManager {
   private final AbstractTitlePane owner;

   public AlloyTitlePaneLayout(AbstractTitlePane owner) {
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
      // Base size is 112 by 20; buttons add 18 each plus 3 for spacing, so close and maximize give
      // 112 + 36 + 3 = 151.
      int width = 112;
      int height = 20;
      int buttonsWidth = 0;
      if (this.owner.hasCloseButton()) {
         buttonsWidth += 18;
      }

      if (this.owner.isMaximizable()) {
         buttonsWidth += 18;
      }

      if (this.owner.isIconifiable()) {
         buttonsWidth += 18;
      }

      if (buttonsWidth != 0) {
         width += buttonsWidth + 5 - 2;
      }

      return new Dimension(width, height);
   }

   public void layoutContainer(Container container) {
      boolean leftToRight = AlloyPaintUtils.isLeftToRight(this.owner);
      int width = this.owner.getWidth();
      if (this.owner.hasMenuBar()) {
         int menuWidth = this.owner.menuBar.getPreferredSize().width;
         // The menu bar sits at the leading edge with a 2 pixel margin and is 16 pixels tall.
         int menuX = leftToRight ? 2 : width - menuWidth - 2;
         this.owner.menuBar.setBounds(menuX, 1, menuWidth, 16);
      }

      // The first button sits 2 pixels in from the trailing edge, and each placed button moves x
      // inward by one slot, so an absent button leaves no gap. At width 200, left to right, close
      // goes to x 180, maximize to 162 and iconify to 144.
      int x = leftToRight ? width - 18 - 2 : 2;
      if (this.owner.hasCloseButton()) {
         this.owner.closeButton.setBounds(x, 0, 18, 18);
         x += leftToRight ? -18 : 18;
      }

      if (this.owner.isMaximizable()) {
         this.owner.maximizeButton.setBounds(x, 0, 18, 18);
         x += leftToRight ? -18 : 18;
      }

      if (this.owner.isIconifiable()) {
         this.owner.iconifyButton.setBounds(x, 0, 18, 18);
      }

   }
}
