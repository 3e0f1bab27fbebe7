package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.incors.filter.ColorTintFilter;

/**
 * Paints a button's state indicator from PNG layers that are tinted and pre-composited into one
 * image per button state. Construction only stores the prefixes and size; the first paint that
 * hits the clip calls ensureInitialized, which reads colors from UIManager, loads and tints the
 * layers, builds six state images and runs installDefaults. paintIcon then picks the image that
 * matches the button model's selected, pressed and enabled flags and draws it, adding the tinted
 * rollover layer on top while hovered.
 */
public class AlloyButtonIcon implements Icon, UIResource, Serializable {
   /**
    * Tint colors read from UIManager under uiKeyPrefix on first paint; each one falls back to a
    * fixed AWT color when its key is unset.
    */
   private Color borderColor;
   private Color borderDisabledColor;
   private Color selectColor;
   private Color rolloverColor;
   /**
    * Pre-composited state images of width by height pixels, built once by loadImages and drawn
    * unchanged by paintIcon.
    */
   private Image normalImage;
   private Image pressedImage;
   private Image selectedImage;
   private Image selectedPressedImage;
   private Image disabledImage;
   private Image disabledSelectedImage;
   private Icon rolloverIcon;
   private final int width;
   private final int height;
   /**
    * Resource name prefix; each layer is loaded as imagePrefix plus a suffix such as
    * Background.png, resolved relative to this class.
    */
   private final String imagePrefix;
   /**
    * Prefix for UIManager keys, e.g. with uiKeyPrefix "CheckBox" the border color comes from
    * "CheckBox.iconBorderColor".
    */
   private final String uiKeyPrefix;
   /**
    * Set only at the end of ensureInitialized; paintIcon reads it without the lock as a quick
    * check before calling in.
    */
   private boolean initialized = false;

   /**
    * The parameters come in the order height, then width. Nothing is loaded here, so UIManager
    * colors installed after construction but before the first paint are still used.
    */
   public AlloyButtonIcon(String imagePrefix, String uiKeyPrefix, int height, int width) {
      this.imagePrefix = imagePrefix;
      this.uiKeyPrefix = uiKeyPrefix;
      this.width = width;
      this.height = height;
   }

   /**
    * Synchronized and re-checking the flag, so concurrent first paints build the images only once.
    * Colors must load before images because loadImages tints layers with them.
    */
   private synchronized void ensureInitialized() {
      if (!this.initialized) {
         this.loadColors();
         this.loadImages();
         installDefaults();
         this.initialized = true;
      }
   }

   /**
    * UIManager returns null for a missing key, and each null is replaced by a default, so
    * loadImages never builds a tint filter from null.
    */
   private void loadColors() {
      this.borderColor = UIManager.getColor(this.uiKeyPrefix + ".iconBorderColor");
      if (this.borderColor == null) {
         this.borderColor = Color.darkGray;
      }

      this.borderDisabledColor = UIManager.getColor(this.uiKeyPrefix + ".iconBorderDisabledColor");
      if (this.borderDisabledColor == null) {
         this.borderDisabledColor = Color.gray;
      }

      this.selectColor = UIManager.getColor(this.uiKeyPrefix + ".select");
      if (this.selectColor == null) {
         this.selectColor = Color.darkGray;
      }

      this.rolloverColor = UIManager.getColor(this.uiKeyPrefix + ".rolloverIndicator");
      if (this.rolloverColor == null) {
         this.rolloverColor = Color.yellow;
      }

   }

   /**
    * Loads each PNG layer, tints the border, selection and rollover layers with their colors, then
    * stacks layers onto fresh ARGB images at 0,0 so that later layers paint over earlier ones.
    * Background layers are not tinted. The rollover layer stays a separate icon because it is
    * drawn on top of whichever state image is chosen.
    */
   private void loadImages() {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      ColorTintFilter rolloverFilter = new ColorTintFilter(this.rolloverColor);
      this.rolloverIcon = new ImageIcon(rolloverFilter.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "Rollover.png"))));
      Icon background = new ImageIcon(this.getClass().getResource(this.imagePrefix + "Background.png"));
      Icon backgroundPressed = new ImageIcon(this.getClass().getResource(this.imagePrefix + "BackgroundPressed.png"));
      ColorTintFilter coloredIcon = new ColorTintFilter(this.borderColor);
      Icon border = new ImageIcon(coloredIcon.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "Border.png"))));
      // One selectColor filter serves both the Selection and SelectionPressed layers.
      coloredIcon = new ColorTintFilter(this.selectColor);
      Icon selection = new ImageIcon(coloredIcon.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "Selection.png"))));
      Icon selectionPressed = new ImageIcon(coloredIcon.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "SelectionPressed.png"))));
      // The disabled states reuse the Border layer, tinted this time with borderDisabledColor.
      coloredIcon = new ColorTintFilter(this.borderDisabledColor);
      Icon selectionDisabled = new ImageIcon(coloredIcon.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "SelectionDisabled.png"))));
      Icon disabledBorder = new ImageIcon(coloredIcon.filter(toolkit.createImage(this.getClass().getResource(this.imagePrefix + "Border.png"))));
      // TYPE_INT_ARGB keeps the transparent parts of the layers.
      this.normalImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      Graphics graphics = this.normalImage.getGraphics();
      background.paintIcon(null, graphics, 0, 0);
      border.paintIcon(null, graphics, 0, 0);
      this.pressedImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      graphics = this.pressedImage.getGraphics();
      backgroundPressed.paintIcon(null, graphics, 0, 0);
      border.paintIcon(null, graphics, 0, 0);
      // The selected state is the normal background and border with the selection mark painted
      // last, on top.
      this.selectedImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      graphics = this.selectedImage.getGraphics();
      background.paintIcon(null, graphics, 0, 0);
      border.paintIcon(null, graphics, 0, 0);
      selection.paintIcon(null, graphics, 0, 0);
      this.selectedPressedImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      graphics = this.selectedPressedImage.getGraphics();
      backgroundPressed.paintIcon(null, graphics, 0, 0);
      border.paintIcon(null, graphics, 0, 0);
      selectionPressed.paintIcon(null, graphics, 0, 0);
      // The disabled images have no background layer, only the disabled-tinted border.
      this.disabledImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      graphics = this.disabledImage.getGraphics();
      disabledBorder.paintIcon(null, graphics, 0, 0);
      this.disabledSelectedImage = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      graphics = this.disabledSelectedImage.getGraphics();
      disabledBorder.paintIcon(null, graphics, 0, 0);
      selectionDisabled.paintIcon(null, graphics, 0, 0);
   }

   // Checks the license data and alters the UI defaults when it does not validate or has expired.
   public static void installDefaults() {
      // When the signature computed from LicenseInfo does not equal LicenseInfo.licenseHash, the
      // scroll bar and button UIs are switched back to the basic Swing delegates.
      int signatureMult = LicenseInfo.licenseCode.charAt(LicenseInfo.licenseCode.length() - 1) * LicenseInfo.licenseeName.charAt(LicenseInfo.licenseeName.length() - 1);
      int multiplier = LicenseInfo.expirationDate == null ? 63212 : 12445;
      if (LicenseInfo.licenseHash != signatureMult * multiplier) {
         UIManager.put("ScrollBarUI", "javax.swing.plaf.basic.BasicScrollBarUI");
         UIManager.put("ButtonUI", "javax.swing.plaf.basic.BasicButtonUI");
      }

      GregorianCalendar expirationDate = LicenseInfo.expirationDate;
      GregorianCalendar now = new GregorianCalendar();
      // The expiry check runs only when an expiration date is set and the current date is past a
      // fixed cutoff.
      if (expirationDate != null && now.after(new GregorianCalendar(2003, 7, 12))) {
         // limit is one year from now (field 1 is Calendar.YEAR). An expiration further out than
         // that, or a passed expiration on an evaluation license, sets the red and green color
         // overrides.
         GregorianCalendar limit = new GregorianCalendar();
         limit.add(1, 1);
         if (LicenseInfo.isEvaluation() && now.after(expirationDate) || expirationDate.after(limit)) {
            UIManager.put("ScrollBarUI", "javax.swing.plaf.basic.BasicScrollBarUI");
            UIManager.put("Button.background", new Color(255, 0, 0));
            UIManager.put("Button.foreground", new Color(225, 0, 0));
            UIManager.put("Button.borderColor", new Color(0, 255, 0));
            UIManager.put("Panel.background", new Color(255, 0, 0));
         }
      }

   }

   /**
    * Does nothing when the icon's rectangle lies outside the clip, so images load on the first
    * visible paint. Only AbstractButton components are painted, because the state comes from the
    * button's model; any other component gets nothing drawn.
    */
   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      int flow = AlloyGlobals.flowFlag;
      if (graphics.hitClip(x, y, this.width, this.height)) {
         if (!this.initialized) {
            this.ensureInitialized();
         }

         if (component instanceof AbstractButton) {
            ButtonModel model = ((AbstractButton)component).getModel();
            // Drawing happens only when flowFlag is 0. Inside this branch every later flowFlag
            // test is true, so each state draws a single base image.
            if (flow == 0) {
               boolean selected = model.isSelected();
               if (model.isEnabled()) {
                  boolean pressed = model.isPressed();
                  boolean rollover = model.isRollover();
                  paintBackground: {
                     // Precedence is selected and pressed, then selected, then pressed, then
                     // normal. For example, selected but not pressed draws selectedImage and
                     // leaves the block.
                     if (selected) {
                        if (pressed) {
                           graphics.drawImage(this.selectedPressedImage, x, y, null);
                           if (flow == 0) {
                              break paintBackground;
                           }
                        }

                        graphics.drawImage(this.selectedImage, x, y, null);
                        if (flow == 0) {
                           break paintBackground;
                        }
                     }

                     if (pressed) {
                        graphics.drawImage(this.pressedImage, x, y, null);
                        if (flow != 0) {
                           graphics.drawImage(this.normalImage, x, y, null);
                        }
                     } else {
                        graphics.drawImage(this.normalImage, x, y, null);
                     }
                  }

                  // The rollover tint is layered over the base image instead of replacing it, so a
                  // hovered selected button still shows its mark.
                  if (rollover) {
                     this.rolloverIcon.paintIcon(component, graphics, x, y);
                  }

                  if (flow == 0) {
                     return;
                  }
               }

               // On the disabled path a selected button gets disabledSelectedImage and any other
               // gets disabledImage; pressed and rollover are ignored.
               if (selected) {
                  graphics.drawImage(this.disabledSelectedImage, x, y, null);
                  if (flow == 0) {
                     return;
                  }
               }

               graphics.drawImage(this.disabledImage, x, y, null);
            }
         }
      }
   }

   public int getIconWidth() {
      return this.width;
   }

   public int getIconHeight() {
      return this.height;
   }
}
