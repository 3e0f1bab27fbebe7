package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Toggle button counterpart of AlloyButtonListener. It also clears rollover when an ancestor is
 * removed.
 */
public class AlloyToggleButtonListener 
  extends BasicButtonListener
  implements HierarchyListener, AncestorListener
{
    public AlloyToggleButtonListener(AbstractButton b) 
    {
        super(b);
    }

  /**
  * Repaints the button when it gains focus.
  */
    public void focusGained( FocusEvent e ) 
    {
        ((Component) e.getSource()).repaint();
    }

public void ancestorMoved(AncestorEvent ae)  {
}

public void ancestorAdded(AncestorEvent ae)  {
}

/**
* called when the component's ancestor is removed from the container 
*/
public void ancestorRemoved(AncestorEvent ae) {
    JComponent c = ae.getComponent();
    if( c instanceof AbstractButton) 
    {
        AbstractButton button = ((AbstractButton)c);
        ButtonModel model;
        // Only buttons with rollover enabled and a model are touched.
        if ( button.isRolloverEnabled() && (model = button.getModel()) != null )
        {
            // clear a rollover state left over when the button goes away
            if ( model.isRollover())
                model.setRollover( false);
            }
        }
}

/**
* If parent change event: 
*   - center the button alignment inside a toolbar
*   - use the toolbar margin inside a toolbar, the normal margin elsewhere
*/
  public void hierarchyChanged( HierarchyEvent e ) 
  {
    Insets in;
  	Component c= e.getComponent();
    Container cont_par;
    
  	if( c instanceof AbstractButton) 
    {
      AbstractButton btn = (AbstractButton) c ;
      
    	// we are interested in parent change
    	if( (e.getChangeFlags() & e.PARENT_CHANGED) != 0) 
      {
        cont_par = btn.getParent();
        // Holds the alignment from before the button entered a toolbar; null means nothing is
        // stored.
        Float flt_align = (Float) AlloyToggleButtonUI.getAlignments().get( btn );
        
        if ( cont_par instanceof JToolBar ) 
        {
          // backup the old alignment once
          if ( flt_align == null ) {
            // The alignment is saved even when it is already 0.5, so any toggle button that leaves
            // a toolbar gets its value back.
            AlloyToggleButtonUI.getAlignments().put( btn, new Float( btn.getAlignmentX() ) );
            btn.setAlignmentX( 0.5f );
          }
                
        } else {
        // outside a toolbar: restore the saved alignment
          if (flt_align != null)  {
             btn.setAlignmentX( flt_align.floatValue() );
             AlloyToggleButtonUI.getAlignments().remove( btn );
          }
        }

        // A margin the application set is kept; only a missing or UIResource margin follows the
        // container.
        if(btn.getMargin() == null || btn.getMargin() instanceof UIResource) 
        {
        	if ( cont_par instanceof JToolBar ) 
        	{
            in = UIManager.getInsets("ToggleButton.toolBarMargin");      
          } else {
      			in = UIManager.getInsets("ToggleButton.margin");
      		}
        	
          if ( in != null )    btn.setMargin( in );
        } 
        // Runs on every parent change, whether or not the button is in a toolbar.
        AlloyToggleButtonUI.setRolloverEnabled(btn);
      }
        
  	}
  }
  
}
