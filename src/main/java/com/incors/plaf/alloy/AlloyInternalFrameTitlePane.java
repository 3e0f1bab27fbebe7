/*
 * Builds the title bar for a JInternalFrame and answers the title pane's questions (title, icon,
 * colours, which buttons apply) from the frame and UIManager. It also carries out close, iconify,
 * maximize and restore on the frame. The constructor records the frame, its palette flag and the
 * default icons before calling initialize(). Most getters treat a null frame as absent and return
 * null or false. uninstall removes the property listener and then drops the frame.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;

/**
 * Title pane of an internal frame.
 */
public class AlloyInternalFrameTitlePane extends AbstractTitlePane {

  /**
   * Cleared by uninstall; the null checks in the getters below cover that state.
   */
  private JInternalFrame frame;
  
  private Icon defaultIcon;
  private Icon inactiveIcon;

/*
 *	listener which calls appropriate methods when property is changed
 */
protected PropertyChangeListener   propertyListener;

/**
 * Constructs a <code>AlloyInternalFrameTitlePane</code>. The created title bar is
 * associated with the internal frame <code>f</code>.
 */
  public AlloyInternalFrameTitlePane(JInternalFrame f) {
    frame = f;
      
    // With no frame, windowType and palette keep whatever values they already hold.
    if( f != null ) {
      // plain internal frame
      windowType = FRAME_TYPE;
      // Only a Boolean client property sets the palette flag; any other value leaves it unchanged.
      Object paletteProp = f.getClientProperty( "JInternalFrame.isPalette" );
      
      if( paletteProp instanceof Boolean ) {
        palette =   ((Boolean)paletteProp).booleanValue();
      }
    }
    
    defaultIcon = UIManager.getIcon("InternalFrame.icon");
    inactiveIcon = UIManager.getIcon("InternalFrame.inactiveIcon");
    initialize();
  }
  
/**
 * Closes the internal frame associated with this title pane.
 */
protected void close() { 

    if ( frame.isClosable()) {
      frame.doDefaultCloseAction();
    }
}

/**
 * Paints the frame icon, scaled down if it is higher than the title pane.
 */
protected void drawIcon( Graphics g, int x, int y )
{
    Icon icon = selectIcon();

    if ( icon instanceof ImageIcon )
    {
        int origHeight = icon.getIconHeight();
        if ( icon.getIconHeight() > 16 )
        {
              // Icons taller than 16 pixels are scaled to a height of 16 with the same aspect
              // ratio; a 32x24 icon gets a width of 32*16/24 = 21 after integer division.
              g.drawImage(((ImageIcon)icon).getImage(), x, y, icon.getIconWidth() * 16 / origHeight, 16, null );
        }
        else
          icon.paintIcon( menuBar, g, x, y + ( 16 - origHeight ) /2 );
    }
    else
    {
      // Non-image icons are not scaled; they are only centred in the 16 pixel band, so a 12 pixel
      // tall icon is drawn 2 pixels lower.
      if ( icon != null )
      {
          int origHeight = icon.getIconHeight();
          icon.paintIcon( menuBar, g, x, y + ( 16 - origHeight ) /2 );
      }
    }
    
}

/**
 * Returns the same width that drawIcon uses, so the space reserved for the icon matches what is
 * painted; the result is zero when there is no icon.
 */
protected int getIconSize()
{
    Icon icon = selectIcon();

    if ( icon instanceof ImageIcon )
    {
        int origHeight = icon.getIconHeight();

        if ( icon.getIconHeight() > 16 )
          return ( icon.getIconWidth() * 16 / origHeight );
        else
          return icon.getIconWidth();
    }
    else
    {
      return icon != null ? icon.getIconWidth() : 0;
    }
}


/**
 * Prefers the frame's own icon. Without one, it picks the default or inactive icon by selection
 * state. It returns null when there is no frame.
 */
private Icon selectIcon()
{
    if ( frame != null )
    {
      Icon ficon = frame.getFrameIcon();
      if ( ficon == null )
      {
        if ( isActive() ) return defaultIcon;
        else
          return inactiveIcon;
      }
      else
        return ficon;
    }
    else
      return null;
}

  protected String getTitle() {
    return frame == null ? null : frame.getTitle();
}

/**
 * Iconifies the frame.
 */
protected void iconify() {
    // setIcon can throw a veto exception; it is caught here, and the frame keeps its current
    // state.
    try { frame.setIcon( true );} catch (Exception e) {}
}

protected ComponentOrientation getOrientation() {
    return frame.getComponentOrientation();
}

protected boolean isActive()
{
  return frame == null ? false : frame.isSelected();
};

protected boolean hasCloseButton() 
{
  // Only frames and plain dialogs can show a close button.
  if ( windowType != FRAME_TYPE && windowType != PLAIN_DIALOG_TYPE ) return false;

  return frame == null ? false : frame.isClosable();
};

protected boolean isIconifiable()
{ 
  return frame == null ? false : frame.isIconifiable();
};

protected boolean isIconified()
{ 
  return frame == null ? false : frame.isIcon();
};

protected boolean isMaximizable()
{
  return frame == null ? false : frame.isMaximizable();
};

protected boolean isMaximized()
{
  return frame == null ? false : frame.isMaximum();
};

protected boolean canResize()
{
  return true;
};

protected void maximize() {
    try { frame.setMaximum( true ); } catch (Exception e) { }
}

protected void restore() 
{
  try 
  { 
    // A maximized frame is only un-maximized on this call; a frame is de-iconified only when it is
    // not maximized.
    if ( frame.isMaximum())
    {
      frame.setMaximum( false ); 
    }
    else if ( frame.isIcon())
    { 
      frame.setIcon(false);
    }
  } 
  catch (Exception e) 
  { 
  }
}

protected void installListeners() {
    propertyListener = new InternalFramePaletteListener( this );
    frame.addPropertyChangeListener(propertyListener);

}

protected void uninstallListeners() {
  frame.removePropertyChangeListener(propertyListener);
}

  /**
   * Listeners are removed first because uninstallListeners dereferences frame, which is cleared on
   * the next line.
   */
  protected void uninstall()
  {
      uninstallListeners();
      frame = null;
  }
  
protected Font getTitleFont() {
  return UIManager.getFont ("InternalFrame.titleFont");
}

protected Color getBackgroundColor() 
{
  // The option pane dialog types take their dialog colours. Any other type falls back to the
  // internal frame colour.
  switch( windowType )
  {
    case FRAME_TYPE:    return UIManager.getColor("InternalFrame.titleBackground");
    case INFORMATION_DIALOG_TYPE:    return UIManager.getColor("OptionPane.informationDialog.titlePane.background");
    case QUESTION_DIALOG_TYPE:    return UIManager.getColor("OptionPane.questionDialog.titlePane.background");
    case WARNING_DIALOG_TYPE:    return UIManager.getColor("OptionPane.warningDialog.titlePane.background");
    case ERROR_DIALOG_TYPE:    return UIManager.getColor("OptionPane.errorDialog.titlePane.background");
    default:   return UIManager.getColor("InternalFrame.titleBackground");
  }
};

protected Color getForegroundColor() 
{
  switch(windowType ) 
  {
    // Follows getBackgroundColor, reading the matching titlePane.foreground keys.
    case FRAME_TYPE:    return UIManager.getColor("InternalFrame.titleForeground");
    case INFORMATION_DIALOG_TYPE:    return UIManager.getColor("OptionPane.informationDialog.titlePane.foreground");
    case QUESTION_DIALOG_TYPE:    return UIManager.getColor("OptionPane.questionDialog.titlePane.foreground");
    case WARNING_DIALOG_TYPE:    return UIManager.getColor("OptionPane.warningDialog.titlePane.foreground");
    case ERROR_DIALOG_TYPE:    return UIManager.getColor("OptionPane.errorDialog.titlePane.foreground");
    default:   return UIManager.getColor("InternalFrame.titleForeground");
  }
};

/**
 * Gives package-level access to the frame held by a title pane, which is null after uninstall.
 */
static JInternalFrame getFrame( AlloyInternalFrameTitlePane titlePane )
{
  return titlePane.frame;
};


}
