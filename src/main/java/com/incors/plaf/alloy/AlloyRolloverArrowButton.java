/*
 * Paints an arrow button whose rollover effect can be switched off; the indicator and the rollover
 * background colour appear only when that was enabled at construction. It reuses the parent
 * class's arrow drawing but overrides the enabled state, the background and the border. North and
 * south arrows are shaded vertically and get top and bottom edge lines instead of left and right
 * ones.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

import com.incors.plaf.GradientColor;
import com.incors.plaf.ShadedPainter;

/**
 * Adds rollover effects to button
 * 
 */
public class AlloyRolloverArrowButton
    extends AlloyArrowButton
{

  /**
   * Set once in the constructor. When false, rollover still changes the model but leaves the
   * painted background and indicator unchanged.
   */
  private boolean showRollover ;

  public AlloyRolloverArrowButton( int orientation, int size, boolean useRolloverEffect )
  {
      super( orientation, size);
      showRollover = useRolloverEffect;
  } 

/**
* Paint the whole button.
*/

public void paint( Graphics g )
{
    int w = getWidth();
    int h = getHeight();
    int direction = this.getDirection();
    // The button counts as disabled whenever its parent is disabled, even if its own model is
    // enabled; otherwise it follows the model.
    boolean isEnabled = getParent().isEnabled() ? this.model.isEnabled() : getParent().isEnabled();
    boolean isPressed = this.model.isPressed();
    boolean isArmed = this.model.isArmed();
    boolean isRollover = this.model.isRollover();

    // Order matters: the background goes first, then the arrow over it, then the border around the
    // edges, and the indicator last.
    paintBackground(g, w, h, isEnabled, isPressed, isArmed, isRollover);
    paintArrow(g, direction, w, h, isEnabled, isPressed, isArmed, isRollover);
    paintBorder(g, w, h, isEnabled, isPressed, isArmed, isRollover);

    if( isRollover && isEnabled && showRollover) {
        paintRolloverIndicator(g, w, h, isEnabled, isPressed, isArmed, isRollover);
    }
}


  protected void paintBackground( Graphics g, int w, int h, boolean isEnabled, boolean isPressed, 
                                        boolean isHasFocus, boolean isRollover ) 
{
  if ( isOpaque() ) 
  {
    if( background != null ) 
    {
      Color bg = background;
      /*
       * If background is an instance of GradientColor, then vary the background
       * according to arrow state.
       */
      if( background instanceof GradientColor ) 
      {
        GradientColor gc= (GradientColor)background;
        if( isEnabled ) 
        {
          if( isPressed) 
          {
            bg= gc.getPressedColor();
      	   
          } 
          else if ( this.showRollover && isRollover) 
            {
            bg= gc.getRolloverColor();
          } 
          else 
          {
            bg = gc.getNormalColor();
          }
        } 
        else 
        {
          bg= gc.getDisabledColor();
        }
      }
      // Paint the background
      if( bg instanceof ShadedPainter )
      {
        // Reads the button's own direction field to draw the shading vertically for up and down
        // arrows.
        if( direction == NORTH || direction == SOUTH ) 
        {
          ((ShadedPainter)bg).paintVertical(g, 1, 1, w-2, h-2);
        } 
        else 
        {
          ((ShadedPainter)bg).paint(g, 1, 1, w-2, h-2);
        }
      } 
      else 
      {
        g.setColor( bg);
        g.fillRect( 1, 1, w-2, h-2); // Fill taking into account border.
      }
    }
  }

}

protected void paintBorder(Graphics g, int w, int h, boolean isEnabled, boolean isPressed, boolean isHasFocus, boolean isRollover)
{

  // Disabled buttons get only the outer rectangle, with no inner highlight or shadow.
  if ( isEnabled ) 
  {
    if( direction == NORTH || direction == SOUTH ) 
    {
      // Top and bottom highlight and shadow
      AlloyPaintUtils.fillRect(g, innerHighlight, 1, 1, w-2, 1);
      AlloyPaintUtils.fillRect(g, innerShadow, 1, h-2, w-2, 1);
    } 
    else 
    {
      // Left and right highlight and shadow
      AlloyPaintUtils.fillRect(g, innerHighlight, 1, 1, 1, h-2);
      AlloyPaintUtils.fillRect(g, innerShadow, w-2, 1, 1, h-2);
    }
    AlloyPaintUtils.drawRect(g, borderColor, 0, 0, w, h);
  } 
  else 
  {
    AlloyPaintUtils.drawRect(g, borderDisabledColor, 0, 0, w, h);
    
  }
  
}

}
