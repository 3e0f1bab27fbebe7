/*
 * Supplies the minimum size for an internal frame. It takes the title pane's minimum size, or zero
 * when there is no title pane, and adds the frame's insets. The layout reuses one Insets object as
 * the buffer for reading those insets.
 */
package com.incors.plaf.alloy;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Internal frame layout whose minimum size includes the frame's insets.
 */
public class AlloyInternalFrameLayout
    extends BasicInternalFrameUI.InternalFrameLayout
{
    private final Insets insets;
    private final AlloyInternalFrameUI frameUI;
    
    public AlloyInternalFrameLayout(AlloyInternalFrameUI iframeUI)
    {
      // InternalFrameLayout is an inner class of BasicInternalFrameUI, so it has to be created on
      // the given UI instance.
      iframeUI.super();
      
      this.frameUI = iframeUI;
      
      this.insets = new Insets( 0, 0, 0, 0 );
    }

    public Dimension minimumLayoutSize( Container c )
    {
      Dimension d = new Dimension();
              
      if ( this.frameUI.getNorthPane() != null )
      {
          // Copies the title pane's minimum size so that adding the insets below does not change
          // the object getMinimumSize returned; a 100x20 pane with 2 pixel insets gives 104x24.
          d = new Dimension(this.frameUI.getNorthPane().getMinimumSize());
      }
            
      Insets insets = AlloyInternalFrameUI.frameOf( this.frameUI ).getInsets(this.insets);
            
      d.width += insets.left + insets.right;
      d.height += insets.top + insets.bottom;

      return d;
    }

}
