package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicArrowButton;

import com.incors.util.ColorUtils;
import com.incors.plaf.GradientColor;
import com.incors.plaf.ShadedPainter;
import com.incors.plaf.painter.GradientPainter;

/**
 * Custom Arrow Button
 */
public class AlloyArrowButton extends BasicArrowButton
{
  /*
  *  The buffered button image for the current orientation, size
  */
  private BufferedImage img;
  
  /**
   * When null, AlloyPaintUtils draws the arrow instead.
   */
  private GradientPainter painter;
  
  /**
   * Fixed at construction; getPreferredSize() hands out copies so this value cannot be changed
   * through them.
   */
  protected final Dimension preferredSize;
  
  protected Color background;
  protected Color innerHighlight;
  protected Color innerShadow;
  protected Color arrowColor;
  protected Color arrowShadow;
  protected Color arrowDisabledColor;
  protected Color borderColor;
  protected Color borderDisabledColor;

  protected Color rolloverColor;

  /**
  *  Creates an arrow button.
  *
  *  @param orientation The orientation for the new ArrowButton:
  *                        one of SwingConstants.NORTH, SwingConstants.SOUTH,
  *                        SwingConstants.EAST, or SwingConstants.WEST.
  */
  public AlloyArrowButton(int orientation)
  {
    // The default size is a 16x16 button.
    this(orientation, 16);
  }

/**
 * Creates an arrow button.
 *
 * @param orientation The orientation for the new ArrowButton:
 *                    one of SwingConstants.NORTH, SwingConstants.SOUTH,
 *                    SwingConstants.EAST, or SwingConstants.WEST.
 * @param size the preferred width and height of the button
 */
public AlloyArrowButton(int orientation, int size)
{

  super(orientation);
  setDirection(orientation);
  loadColors();

  setRequestFocusEnabled( false );
  setRolloverEnabled( true );

  // Width and height are both size, so the button is always square.
  preferredSize = new Dimension(size, size);
} // constructor

/** load colors from L&F */
protected void loadColors()
{
  background = UIManager.getColor("ArrowButton.background");
  innerHighlight = AlloyPaintUtils.getColor("ArrowButton.innerHighlight");
  innerShadow = AlloyPaintUtils.getColor("ArrowButton.innerShadow");
  arrowColor = AlloyPaintUtils.getColor("ArrowButton.arrowColor");
  arrowShadow = AlloyPaintUtils.getColor("ArrowButton.arrowShadow");
  arrowDisabledColor = AlloyPaintUtils.getColor("ArrowButton.arrowDisabledColor");
  borderColor = AlloyPaintUtils.getColor("ArrowButton.borderColor");
  borderDisabledColor = AlloyPaintUtils.getColor("ArrowButton.borderDisabledColor");

  rolloverColor = ColorUtils.deriveColor( UIManager.getColor("ArrowButton.rolloverIndicator"), 200 );
}

/** assign a painter to paint the button */
public void setPainter( GradientPainter painter )
{
  this.painter = painter;
  // The cached arrow image was drawn by the old painter and is dropped.
  img = null;
}

public void setDirection( int direction )
{
  // Setting the same direction again keeps the cached image.
  if ( direction != this.direction ) 
  {
    img = null;
    super.setDirection( direction );
  }
}

  public Dimension getPreferredSize()
  {
    return new Dimension( preferredSize );
  }
  
  /**
   * Ignored, so no border from UI defaults or callers replaces the one paintBorder draws.
   */
  public void setBorder( Border border )
  {
  }
  
  public boolean isFocusTraversable()
  {
    return false;
  }
  
  public boolean isFocusable()
  {
    return false;
  }
  
  public void setEnabled(boolean enable)
  {
    if ( enable != isEnabled())
    {
      // The cache is keyed only on size, so a state change has to drop it here.
      img = null; // redraw if we enable/disable.
      super.setEnabled( enable );
    }
  }
  
  /** do the painting !
   */
  public void paint(Graphics g)
  {

    // save attributes that we use directly
    int W = getWidth();
    // The layers are painted in order: background, arrow, border, then rollover indicator. Each
    // later layer overlaps the earlier ones.
    int H = getHeight();

    int iDirection = getDirection();  // N,S,E,W
    
    // get state of the button
    boolean bIsEnabled = isEnabled();
    boolean bIsClicked  = model.isPressed();
    boolean bHasFocus   = model.isArmed();
    boolean bMouseInside  = model.isRollover();

    paintBackground( g, W, H, bIsEnabled, bIsClicked, bHasFocus, bMouseInside );

    paintArrow( g, iDirection, W, H, bIsEnabled, bIsClicked, bHasFocus, bMouseInside );    

    paintBorder( g, W, H, bIsEnabled, bIsClicked, bHasFocus, bMouseInside );    

    if ( bMouseInside && bIsEnabled ) paintRolloverIndicator(g, W, H, bIsEnabled, bIsClicked, bHasFocus, bMouseInside);

  }

/**
 * Rollover indicator
 * 
 */
protected void paintRolloverIndicator( Graphics g, int W, int H, boolean bIsEnabled, boolean bIsClicked, boolean bHasFocus, boolean bMouseInside )
{
  // Drawn 1 pixel inside the edge, over the highlight and shadow columns.
  AlloyPaintUtils.drawRect( g, this.rolloverColor, 1, 1, W-2, H-2 );
}  


/** paint the background */
  protected void paintBackground( Graphics g, int W, int H, boolean bIsEnabled, boolean bIsClicked,
                                        boolean bHasFocus, boolean bMouseInside ) 
{
  // Nothing is painted when transparent or without a background colour; the parent shows through.
  if ( isOpaque() && background != null ) 
  {

    Color bg = background;
    // If background is an instance of GradientColor, then vary the background according to
    // the state of the component.
    if ( background instanceof GradientColor ) 
    {
      GradientColor gc = (GradientColor) background;
      // Disabled overrides every other state. Among the enabled states, pressed takes priority
      // over rollover.
      if (bIsEnabled) 
      {
        if( bIsClicked) 
        {
            bg = gc.getPressedColor();
  
        } 
        else if ( bMouseInside ) 
        {
            bg = gc.getRolloverColor();
        } 
        else 
        {
            bg = gc.getNormalColor();
        }
      } 
      else 
      {
        bg = gc.getDisabledColor();
      }
    }

    // Paint the background
    if (bg instanceof ShadedPainter ) 
    {
    	((ShadedPainter)bg).paint(g, 1, 1, W-2, H-2);
    } 
    else 
    {
      g.setColor(bg);
      // A 1 pixel ring is left for paintBorder.
      g.fillRect(1, 1, W-2, H-2); // Fill taking into account border.
    }
          
  }

} // 

/** plain arrow */
  protected void paintArrow( Graphics g, int iDirection, int W, int H, boolean bIsEnabled, boolean bIsClicked, 
                                 boolean bHasFocus, boolean bMouseInside )
  { 
    int ax, ay;

    // offset of the arrow inside the button
    ax = W < 6 ? 2 : 2 + ( W - 5 ) / 4;
    // The offset grows by 1 for every 4 pixels over 5. At 16x16, ax = ay = 2 + 11/4 = 4.
    ay = H < 6 ? 2 : 2 + ( H - 5 ) / 4;

    // size of the arrow image
    int i, j;
    
    switch( iDirection ) 
    {
      case NORTH:
      case SOUTH:
          // At 16x16 an up or down arrow gets i = 16 - 2*4 = 8 and j = 12 - 5 = 7. Pointing down,
          // it moves to ay = 16 - 7 - 4 = 5.
          j = H < 5 ? 0 : (H - 4) - (H-5)/2;
          i = W - ax*2;
          if( iDirection == SOUTH ) 
            ay = H - j - ay;
        break;

      default:
          j = H - ay*2;
          // Left and right arrows swap these: j = 8 and i = 7 at 16x16. Pointing right, ax = 5.
          i = W < 5 ? 0 : (W - 4) - (W-5)/2;
          if( iDirection == EAST) 
            ax = W - i - ax;
        break;   
    }

    // A button too small for an arrow paints none, and no image is created.
    if ( i > 0 && j > 0 ) 
    {
      // redraw arrow only if we have not the arrow buffered ...
      if(  img == null 
       || img.getWidth() != i
       || img.getHeight() != j
        ) 
        {
        // A translucent arrow or shadow colour needs a translucent image; otherwise a bitmask
        // image is enough.
        if ( bIsEnabled )
        {
            // handle transparent source color:
            // are we using transparent shadow or text color ?
            if(       arrowColor.getTransparency() == Transparency.TRANSLUCENT
                   || arrowShadow.getTransparency() == Transparency.TRANSLUCENT
            )
            {
                // we must use transparent image !!!
              img = getGraphicsConfiguration().createCompatibleImage( i, j, Transparency.TRANSLUCENT );
            }
            else
              img = getGraphicsConfiguration().createCompatibleImage( i, j, Transparency.BITMASK );

          if( painter == null) {
            AlloyPaintUtils.paintArrow(img.getGraphics(), 0, 0, i, j, iDirection, arrowColor, null, arrowShadow);
          } else {
  			    painter.paintArrow(img.getGraphics(), 0, 0, i, j, iDirection, arrowColor, null, arrowShadow);
          }

        }
        else
        {
              // handle transparent source color
              if( arrowDisabledColor.getTransparency() == Transparency.TRANSLUCENT )
           {
                // we must use transparent image !!!
              img = getGraphicsConfiguration().createCompatibleImage( i, j, Transparency.TRANSLUCENT );
           }
           else
              img = getGraphicsConfiguration().createCompatibleImage( i, j, Transparency.BITMASK );

            if( painter == null) {
              AlloyPaintUtils.paintArrow(img.getGraphics(), 0, 0, i, j, iDirection, arrowDisabledColor, null, null);
            } else {
              painter.paintArrow(img.getGraphics(), 0, 0, i, j, iDirection, arrowDisabledColor, null, null);
            }
            
        }
      }
      
      g.drawImage( img, ax, ay, null );

    }
  }

/*
*  Paint the border for the button.
*  @param g the paint graphics
*/
protected void paintBorder( Graphics g, int W, int H, boolean bIsEnabled, boolean bIsClicked, boolean bHasFocus, boolean bMouseInside )
{
      // Only enabled buttons get the inner left highlight and right shadow.
      if ( bIsEnabled )
      {
        AlloyPaintUtils.fillRect( g, innerHighlight, 1, 1, 1, H-2);
        AlloyPaintUtils.fillRect( g, innerShadow, W-2, 1, 1, H-2);
        
        AlloyPaintUtils.drawRect( g, borderColor, 0, 0, W, H );
      }
      else
      {
        AlloyPaintUtils.drawRect( g, borderDisabledColor, 0, 0, W, H );
      }

}


}
