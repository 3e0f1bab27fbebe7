package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Listen to button events
 * - Repaint on focus gain
 * - If parent change event: 
 *   - center JButton alignment inside a toolbar
 *   - use the toolbar margin inside a toolbar, the normal margin elsewhere
 */
public class AlloyButtonListener
    extends BasicButtonListener
    implements HierarchyListener
{

    /**
     * Reacts to a button moving into or out of a JToolBar, once this listener is registered on it
     * as a HierarchyListener.
     */
    public AlloyButtonListener( AbstractButton b ) 
    {
        super( b );
    }

  /**
  * Repaints the button when it gains focus.
  */
    public void focusGained( FocusEvent e ) 
    {
        ((Component) e.getSource()).repaint();
    }


    /**
     * If parent change event: 
     *   - center JButton alignment inside a toolbar
     *   - use the toolbar margin inside a toolbar, the normal margin elsewhere
     */
    public void hierarchyChanged(HierarchyEvent e) 
   {
        Insets in;
        Component c = e.getComponent();

        if ( c instanceof JButton ) 
        {
            JButton btn = (JButton) c;

            // we are interested in parent change
            if ( ( e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0 ) 
            {
                Container cont_par = btn.getParent();
                // Holds the alignment the button had before it entered a toolbar; null means
                // nothing is stored.
                Float flt_align = (Float) AlloyButtonUI.getAlignments().get( btn );

                if ( cont_par instanceof JToolBar ) 
                {
                    // we need to backup old alignment only if it has been changed
                    if (flt_align == null && btn.getAlignmentX() != 0.5f ) 
                    {
                        AlloyButtonUI.getAlignments().put( btn, new Float( btn.getAlignmentX() ) );
                        btn.setAlignmentX( 0.5f );
                    }
                } 
                else 
                {
                    // outside a toolbar: restore the saved alignment
                    if ( flt_align != null ) 
                    {
                        btn.setAlignmentX( flt_align.floatValue() );
                        AlloyButtonUI.getAlignments().remove( btn );
                    }
                }

                // Only a missing or UIResource margin is replaced, so a margin the application set
                // survives moves between containers.
                if ( btn.getMargin() == null	|| btn.getMargin() instanceof UIResource ) 
                {
        			if ( cont_par instanceof JToolBar ) 
        			{
                        in = UIManager.getInsets("Button.toolBarMargin");
                    } 
                    else
                    {
                        in = UIManager.getInsets("Button.margin");
        			}
        
                    // Without a defaults entry the current margin stays.
                    if ( in != null )    btn.setMargin( in );
                }
              // Runs on every parent change, whether or not the button is in a toolbar.
              AlloyButtonUI.setRolloverEnabled( btn );

            }

            // on showing change, reset the rollover state of the button
            if ( ( e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED ) != 0L
                    && AlloyButtonUI.isAnimating( btn ) && !AlloyButtonUI.isRolledOver( btn ) ) 
            {
                AlloyButtonUI.setAnimating( btn, false );
            }
        }
   }
}
