/*
 * Builds a window title bar as a Swing component: a system menu bar, iconify, maximize and close
 * buttons, and a painted title with striped fill on either side. Subclasses report window state,
 * colors, font and listeners through the abstract methods, and initialize() wires everything in a
 * fixed order. updateButtons() must run again whenever window state changes, so the buttons, their
 * shared Action objects and the menu stay in step. updateColors() fills the active and inactive
 * color fields that paintComponent and paintFrame read. Palette mode swaps the layout, keeps only
 * a small close button and paints a bevel instead of the title.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.UIManager;

import com.incors.util.ColorUtils;
import com.incors.b.StripePaint;
import com.incors.plaf.GradientColor;
import com.incors.plaf.ShadedPainter;

/**
 * <p>Abstract implementation of the title pane.</p>
 */
public abstract class AbstractTitlePane extends JComponent {
  /**
   * Window type for a frame.
   */
  public static final int FRAME_TYPE = 1;

  /**
   * Window type for a plain dialog.
   */
  public static final int PLAIN_DIALOG_TYPE = 2;

  /**
   * Window type for an informational dialog type of JOptionPane.
   */
  public static final int INFORMATION_DIALOG_TYPE = 3;

  /**
   * Window type for a question dialog type of JOptionPane.
   */
  public static final int QUESTION_DIALOG_TYPE = 4;

  /**
   * Window type for a warning dialog type of JOptionPane.
   */
  public static final int WARNING_DIALOG_TYPE = 5;

  /**
   * Window type for an error dialog type of JOptionPane.
   */
  public static final int ERROR_DIALOG_TYPE = 6;

  /**
   * Size of a title button. It is static, so a change affects every instance.
   */
  protected static int BUTTON_WIDTH = 16;
  protected static int BUTTON_HEIGHT = 16;

  protected int titleGap = 10;

  /**
   * One of the *_TYPE constants. It selects colors in subclasses and decides hasMenuBar(); 0 means
   * no type has been set.
   */
  protected int windowType;
  /**
   * When true, the pane uses ScrollArrowLayout, shows only the palette close button, and paints
   * through paintFrame instead of drawing the title.
   */
  protected boolean palette;

  // Colors
  protected Color activeBackground;
  /**
   * Filled by updateColors() and read on every paint. The inactive variants are used while
   * isActive() is false.
   */
  protected Color activeForeground;
  protected Color shadowColor;
  protected Color activeBorderDark;
  protected Color activeBorderLight;
  protected Color inactiveBackground;
  protected Color inactiveForeground;
  protected Color inactiveBorderDark;
  protected Color inactiveBorderLight;

  // Buttons
  protected JMenuBar menuBar;
  protected JMenu systemMenu;
  protected JButton iconifyButton;
  protected JButton maximizeButton;
  protected JButton closeButton;
  protected JButton restoreButton;


  /**
   * Static guard, so the icons are fetched from UIManager once for all instances. A later
   * look-and-feel change does not reload them.
   */
  private static boolean iconsLoaded = false;

  /**
   * Shared by every title pane, and assigned only by loadIcons().
   */
  protected static Icon iconifyIcon;
  protected static Icon iconifyRolloverIcon;
  protected static Icon iconifyPressedIcon;

  protected static Icon maximizeIcon;
  protected static Icon maximizeRolloverIcon;
  protected static Icon maximizePressedIcon;

  protected static Icon restoreIcon;
  protected static Icon restoreRolloverIcon;
  protected static Icon restorePressedIcon;

  protected static Icon closeIcon;
  protected static Icon closeRolloverIcon;
  protected static Icon closePressedIcon;

  protected static Icon paletteCloseIcon;
  protected static Icon paletteCloseRolloverIcon;
  protected static Icon paletteClosePressedIcon;

  /**
   * Read from UIManager in createButtons(). updateButtons() applies these only when they are
   * non-null and non-empty.
   */
  protected String closeToolTipText;
  protected String iconifyToolTipText;
  protected String restoreToolTipText;
  protected String maximizeToolTipText;

  /**
   * Each Action is shared by a title button and a system menu item, so enabling or disabling it
   * updates both.
   */
  protected Action restoreAction;
  protected Action iconifyAction;
  protected Action maximizeAction;
  protected Action closeAction;

  // Layout
  protected LayoutManager layout;

  // Text
  protected String titleText = "";

  /**
   * Components must come first, because installDefaults and updateButtons use the buttons, actions
   * and menu bar that installComponents creates. The orientation is applied last so it also
   * reaches the menu items.
   */
  protected void initialize() {
    installComponents();
    installDefaults();
    installListeners();
    updateButtons();
    setComponentOrientation(getOrientation());
  }

  /**
   * Actions are created before the buttons and the menu, because both bind to them. The layout is
   * installed first so that the components added later are laid out by it.
   */
  protected void installComponents() {
    if (!iconsLoaded) {
      loadIcons();
      iconsLoaded = true;
    }

    installLayout();
    createActions();
    createButtons();
    createMenu();
    add(menuBar);
  }

  /**
   * Updates the buttons, actions and menu bar to the current window state.
   */
  protected void updateButtons() {
    // Palette
    remove(iconifyButton);
    // All buttons are removed before any are re-added, so repeated calls never stack duplicates
    // and a button that no longer applies disappears.
    remove(maximizeButton);
    remove(closeButton);
    remove(restoreButton);
    // In a palette only restoreButton is shown. It carries closeAction with the palette close
    // icons, and the menu bar is dropped.
    if (palette) {
      restoreAction.setEnabled(false);
      iconifyAction.setEnabled(false);
      maximizeAction.setEnabled(false);
      if (hasCloseButton()) {
        add(restoreButton);
        closeAction.setEnabled(true);
      } else {
        closeAction.setEnabled(false);
      }
      remove(menuBar);
      revalidate();
      repaint();
      return;
    }

    // Not a palette
    restoreAction.setEnabled(false);
    // Close button
    if (hasCloseButton()) {
      // restoreAction is disabled just above and is re-enabled only if the window is iconified or
      // maximized.
      add(closeButton);
      closeAction.setEnabled(true);
    } else {
      closeAction.setEnabled(false);
    }
    // Iconify
    if (isIconifiable()) {
      add(iconifyButton);
      // When iconified, the iconify button is repurposed as a restore button, with the restore
      // action, icons and tooltip.
      if (isIconified()) {
        iconifyAction.setEnabled(false);
        restoreAction.setEnabled(true);
        iconifyButton.setAction(restoreAction);
        iconifyButton.setIcon(restoreIcon);
        iconifyButton.setRolloverIcon(restoreRolloverIcon);
        iconifyButton.setPressedIcon(restorePressedIcon);
        if (restoreToolTipText != null && restoreToolTipText.length() != 0) {
          iconifyButton.setToolTipText(restoreToolTipText);
        }
      } else {
        iconifyAction.setEnabled(true);
        iconifyButton.setAction(iconifyAction);
        iconifyButton.setIcon(iconifyIcon);
        iconifyButton.setRolloverIcon(iconifyRolloverIcon);
        iconifyButton.setPressedIcon(iconifyPressedIcon);
        if (iconifyToolTipText != null && iconifyToolTipText.length() != 0) {
          iconifyButton.setToolTipText(iconifyToolTipText);
        }
      }
    } else {
      iconifyAction.setEnabled(false);
    }

    // Maximize
    if (isMaximizable()) {
      // When maximized, the maximize button switches to restoreAction and the restore icons.
      // Otherwise it shows maximizeAction.
      add(maximizeButton);
      if (isMaximized()) {
        maximizeAction.setEnabled(false);
        restoreAction.setEnabled(true);
        maximizeButton.setAction(restoreAction);
        maximizeButton.setIcon(restoreIcon);
        maximizeButton.setRolloverIcon(restoreRolloverIcon);
        maximizeButton.setPressedIcon(restorePressedIcon);
        if (restoreToolTipText != null && restoreToolTipText.length() != 0) {
          maximizeButton.setToolTipText(restoreToolTipText);
        }

      } else {
        maximizeAction.setEnabled(true);
        maximizeButton.setAction(maximizeAction);
        maximizeButton.setIcon(maximizeIcon);
        maximizeButton.setRolloverIcon(maximizeRolloverIcon);
        maximizeButton.setPressedIcon(maximizePressedIcon);
        if (maximizeToolTipText != null && maximizeToolTipText.length() != 0) {
          maximizeButton.setToolTipText(maximizeToolTipText);
        }
      }
    } else {
      maximizeAction.setEnabled(false);
    }

    // setAction copies the action's name into the button text, so the text is cleared again to
    // keep the buttons icon-only.
    iconifyButton.setText(null);
    maximizeButton.setText(null);

    // hasMenuBar() is true only for FRAME_TYPE, so dialogs lose the system menu.
    if (hasMenuBar()) {
      add(menuBar);
    } else {
      remove(menuBar);
    }

    // Adding or removing children changes the layout, so the pane is revalidated and repainted.
    revalidate();
    repaint();
  }

  protected void installDefaults() {
    setFont(getTitleFont());
    updateColors();
    setOpaque(true);
  }

  /**
   * Called again by setWindowType, because the subclass colors depend on windowType.
   */
  protected void updateColors() {
    Color background = getBackgroundColor();
    Color foreground = getForegroundColor();

    // A GradientColor supplies separate active and inactive colors. A plain Color is used for both
    // states.
    if (background instanceof GradientColor) {
      activeBackground = ((GradientColor) background).getActiveColor();
      inactiveBackground = ((GradientColor) background).getInactiveColor();
    } else {
      activeBackground = background;
      inactiveBackground = background;
    }

    activeForeground = foreground;
    // The inactive text color is a blend of the foreground and the inactive background, weighted
    // by 192, so inactive titles look muted.
    inactiveForeground = ColorUtils.blend(foreground, inactiveBackground, 192);

    // Fixed translucent black, drawn one pixel down and right of active titles as a drop shadow.
    shadowColor = new Color(0, 0, 0, 24);

    // Active border and title shadow
    float[] hsb = ColorUtils.toHsb(activeBackground.getRGB(), null);
    // Border alphas follow the background brightness hsb[2]. At 0 the dark edge gets alpha 104 and
    // the light edge 16. At 1 they get 24 and 120.
    activeBorderDark = ColorUtils.withAlpha(Color.black, (int) (104 - 80 * hsb[2]));
    // For a mid brightness of 0.5, the dark edge alpha is (int)(104-40)=64 and the light edge
    // alpha is (int)(16+52)=68.
    activeBorderLight = ColorUtils.withAlpha(Color.white, (int) (16 + 104 * hsb[2]));

    // Inactive border and title shadow
    hsb = ColorUtils.toHsb(inactiveBackground.getRGB(), null);
    inactiveBorderDark = ColorUtils.withAlpha(Color.black, (int) (104 - 80 * hsb[2]));
    inactiveBorderLight = ColorUtils.withAlpha(Color.white, (int) (16 + 104 * hsb[2]));

    // The component background follows the active color. Painting itself picks the active or
    // inactive color per call.
    setBackground(activeBackground);

  }

  protected abstract Font getTitleFont();
  protected abstract Color getBackgroundColor();
  protected abstract Color getForegroundColor();

  protected abstract void installListeners();
  protected abstract void uninstallListeners();
  protected abstract void uninstall();

  /**
   * Update the window type.
   *
   * @param type one of {@link #FRAME_TYPE}, {@link #PLAIN_DIALOG_TYPE},
   *        {@link #INFORMATION_DIALOG_TYPE}, {@link #QUESTION_DIALOG_TYPE},
   *        {@link #WARNING_DIALOG_TYPE}, or {@link #ERROR_DIALOG_TYPE}.
   */
  protected void setWindowType(int type) {
    // Nothing is recomputed when the type is unchanged.
    if (type != windowType) {
      windowType = type;
      updateColors();
      updateButtons();
    }
  }

  /**
   * Update the palette indicator.
   *
   * @param value Indicates whether this title pane is a palette or regular
   *        title pane.
   */
  protected void setPalette(boolean value) {
    // A palette toggle needs a new layout as well as a new button set, so installLayout runs
    // before updateButtons.
    if (palette != value) {
      palette = value;
      installLayout();
      updateButtons();
    }
  }

  /**
   * The menu is clicked only while it is on screen, so this does nothing when the menu bar has
   * been removed or the pane is hidden.
   */
  public void showSystemMenu() {
    if (systemMenu != null && systemMenu.isShowing()) {
      systemMenu.doClick();
    }
  }

  /**
   * Sets the layout for this title pane.
   * <p>This checks the <CODE>palette</CODE> property
   * and sets the layout to a palette version if <CODE>true</CODE>.
   */
  protected void installLayout() {
    // Each call creates a fresh layout instance bound to this pane, chosen by the palette flag.
    if (palette) {
      layout = new ScrollArrowLayout(this);
      setLayout(layout);
      return;
    }
    layout = new AlloyTitlePaneLayout(this);
    setLayout(layout);
  }

  /**
   * Create the buttons for this title bar.
   */
  protected void createButtons() {
    // Iconify button install
    iconifyButton = new TitleButton();
    iconifyButton.setAction(iconifyAction);
    // The title text is cleared after setAction for the same reason as in updateButtons. Iconify
    // and maximize icons are left for updateButtons to set.
    iconifyButton.setText(null);
    iconifyToolTipText = UIManager.getString("AlloyTitlePane.iconifyButtonToolTipText");

    // Maximize button install
    maximizeButton = new TitleButton();
    maximizeButton.setAction(maximizeAction);
    maximizeButton.setText(null);
    maximizeToolTipText = UIManager.getString("AlloyTitlePane.maximizeButtonToolTipText");

    // Close button install
    closeButton = new TitleButton();
    closeButton.setAction(closeAction);
    closeButton.setText(null);
    closeToolTipText = UIManager.getString("AlloyTitlePane.closeButtonToolTipText");
    if (closeToolTipText != null && closeToolTipText.length() != 0) {
      closeButton.setToolTipText(closeToolTipText);
    }
    closeButton.setIcon(closeIcon);
    closeButton.setRolloverIcon(closeRolloverIcon);
    closeButton.setPressedIcon(closePressedIcon);

    // Despite its name, this button closes the window. It uses closeAction and the palette close
    // icons, and only palette mode adds it.
    restoreButton = new TitleButton();
    restoreButton.setAction(closeAction);
    restoreButton.setText(null);
    if (closeToolTipText != null && closeToolTipText.length() != 0) {
      restoreButton.setToolTipText(closeToolTipText);
    }
    restoreButton.setIcon(paletteCloseIcon);
    restoreButton.setRolloverIcon(paletteCloseRolloverIcon);
    restoreButton.setPressedIcon(paletteClosePressedIcon);

    // Restore tool tip
    restoreToolTipText = UIManager.getString("AlloyTitlePane.restoreButtonToolTipText");
  }

  /**
   * Reads the four icons for each state from UIManager. Missing keys leave the fields null.
   */
  protected void loadIcons() {
    // Iconify icons
    iconifyIcon = UIManager.getIcon("InternalFrame.iconifyIcon");
    iconifyRolloverIcon = UIManager.getIcon("InternalFrame.iconifyRolloverIcon");
    iconifyPressedIcon = UIManager.getIcon("InternalFrame.iconifyPressedIcon");

    // Maximize icons
    maximizeIcon = UIManager.getIcon("InternalFrame.maximizeIcon");
    maximizeRolloverIcon = UIManager.getIcon("InternalFrame.maximizeRolloverIcon");
    maximizePressedIcon = UIManager.getIcon("InternalFrame.maximizePressedIcon");

    // Restore icons
    restoreIcon = UIManager.getIcon("InternalFrame.restoreIcon");
    restoreRolloverIcon = UIManager.getIcon("InternalFrame.restoreRolloverIcon");
    restorePressedIcon = UIManager.getIcon("InternalFrame.restorePressedIcon");

    // CloseButtonIcon
    closeIcon = UIManager.getIcon("InternalFrame.closeIcon");
    closeRolloverIcon = UIManager.getIcon("InternalFrame.closeRolloverIcon");
    closePressedIcon = UIManager.getIcon("InternalFrame.closePressedIcon");

    // Palette close icons
    paletteCloseIcon = UIManager.getIcon("InternalFrame.paletteCloseIcon");
    paletteCloseRolloverIcon = UIManager.getIcon("InternalFrame.paletteCloseRolloverIcon");
    paletteClosePressedIcon = UIManager.getIcon("InternalFrame.paletteClosePressedIcon");
  }

  /**
   * Each action receives this pane. The actions are created once per pane and are reused whenever
   * the buttons are rebound.
   */
  protected void createActions() {
    restoreAction = new RestoreAction(this);
    maximizeAction = new MaximizeAction(this);
    iconifyAction = new IconifyAction(this);
    closeAction = new CloseAction(this);
  }

  protected abstract String getTitle();

  /**
   * Returns the title text as last painted, or an empty string if none was painted.
   */
  protected String getTitleText() {
    // paintComponent sets this, so it is empty until the first paint and after any paint that drew
    // no title.
    return titleText;
  }

  protected abstract boolean isIconified();
  protected abstract boolean isMaximized();
  protected abstract boolean isIconifiable();
  protected abstract boolean isMaximizable();
  protected abstract boolean hasCloseButton();

  /**
   * Determines whether this title pane supports a system menu bar.
   *
   * @return <code>true</code> if this title pane supports a system menu bar;
   * otherwise returns <code>false</code>
   */
  protected boolean hasMenuBar() {
    // Only frames get the system menu. Dialog types and an unset type (0) return false.
    if (windowType == FRAME_TYPE) {
      return true;
    }
    return false;
  }

  protected abstract ComponentOrientation getOrientation();

  protected abstract boolean isActive();
  protected abstract void iconify();
  protected abstract void maximize();
  protected abstract void restore();
  protected abstract void close();

  /**
   * super handles this component. The menu bar and its menus are walked separately, because menu
   * items are not children of the JMenu container.
   */
  public void setComponentOrientation(ComponentOrientation o) {
    super.setComponentOrientation(o);
    if (menuBar != null) {
      applyOrientation(menuBar, o);
    }
  }

  // Applies the orientation to the component and, recursively, to its children and menu items.
  protected static void applyOrientation(Component root, ComponentOrientation o) {
    root.setComponentOrientation(o);
    Component[] mc = null;
    // A JMenu is checked before Container, because its items live in its popup and are reached
    // through getMenuComponents, not getComponents.
    if (root instanceof JMenu) {
      JMenu m = (JMenu) root;
      mc = m.getMenuComponents();
    } else if (root instanceof Container) {
      Container c = (Container) root;
      mc = c.getComponents();
    }
    if (mc != null) {
      for (int i = 0; i < mc.length; i++) {
        applyOrientation(mc[i], o);
      }
    }
  }


  /**
   * Create the menu for this title bar.
   */
  protected void createMenu() {
    // The system menu is built with restore, iconify and maximize items, a separator, then close.
    // Its items share the actions with the buttons.
    menuBar = new AlloyTitlePaneMenuBar(this, null);
    menuBar.setBorderPainted(true);
    menuBar.setOpaque(false);
    systemMenu = new AlloyTitlePaneMenu(this, null);
    menuBar.add(systemMenu);

    JMenuItem restoreItem = systemMenu.add(restoreAction);
    JMenuItem iconifyItem = systemMenu.add(iconifyAction);
    JMenuItem maximizeItem = systemMenu.add(maximizeAction);

    systemMenu.add(new JSeparator());

    JMenuItem closeItem = systemMenu.add(closeAction);

    // Set mnemonics if provided by look & feel
    Object obj;
    // Each mnemonic key is optional. A value whose text is not an integer makes parseInt throw a
    // NumberFormatException.
    obj = UIManager.get("AlloyTitlePane.restoreMnemonic");
    if (obj != null) {
      restoreItem.setMnemonic(Integer.parseInt(obj.toString()));
    }
    obj = UIManager.get("AlloyTitlePane.iconifyMnemonic");
    if (obj != null) {
      iconifyItem.setMnemonic(Integer.parseInt(obj.toString()));
    }
    obj = UIManager.get("AlloyTitlePane.maximizeMnemonic");
    if (obj != null) {
      maximizeItem.setMnemonic(Integer.parseInt(obj.toString()));
    }
    obj = UIManager.get("AlloyTitlePane.closeMnemonic");
    if (obj != null) {
      closeItem.setMnemonic(Integer.parseInt(obj.toString()));
    }
  }

  /**
   * Paints the background, edge lines, a centered and clipped title, and stripes in the free
   * space. It records the drawn text in titleText.
   */
  public void paintComponent(Graphics g) {
    // Palette panes show no title, so titleText is reset after the bevel is painted.
    if (palette) {
      paintFrame(g);
      titleText = "";
      return;
    }
    Color background;
    Color darkShadow;
    Color lightShadow;
    // All colors come from one state, so the background, edges and text match the window's focus.
    if (isActive()) {
      background = activeBackground;
      darkShadow = activeBorderDark;
      lightShadow = activeBorderLight;
    } else {
      background = inactiveBackground;
      darkShadow = inactiveBorderDark;
      lightShadow = inactiveBorderLight;
    }

    int width = getWidth();
    int height = getHeight();

    // A background that is also a ShadedPainter paints its own shading. Otherwise the area is
    // filled with a solid color.
    if (background instanceof ShadedPainter) {
      ((ShadedPainter) background).paint(g, 0, 0, width, height);
    } else {
      g.setColor(background);
      g.fillRect(0, 0, width, height);
    }

    // A dark line always runs along the bottom. A maximized frame also gets a dark right edge and
    // a light left edge.
    boolean frameMax = isMaximized();
    AlloyPaintUtils.fillRect(g, darkShadow, 0, height - 1, width, 1);
    if (frameMax) {
      AlloyPaintUtils.fillRect(g, darkShadow, width - 1, 0, 1, height);
    }
    if (frameMax) {
      AlloyPaintUtils.fillRect(g, lightShadow, 0, 0, 1, height - 1);
    }

    // Space taken by the menu bar and the buttons.
    int leftOffset = 0;
    int rightOffset = 0;
    if (hasMenuBar()) {
      // The offsets reserve the space used by the menu bar and the buttons. Each button present
      // adds 18 pixels, and each side keeps a 4-pixel gap.
      leftOffset = menuBar.getWidth();
      if (leftOffset > 0) {
        leftOffset += 2; // Add seperator
      }
    }
    leftOffset += 4; // Give a gap from window edge
    rightOffset += 4; // Give a gap from window edge
    if (isMaximizable()) {
      rightOffset += 18;
    }
    if (isIconifiable()) {
      rightOffset += 18;
    }
    if (hasCloseButton()) {
      rightOffset += 18;
    }

    // Adjust offsets if using right-to-left orientation
    {
      int temp = leftOffset;
      // In right-to-left layouts the menu and the buttons swap sides, so the two reserved widths
      // are swapped too.
      if (!AlloyPaintUtils.isLeftToRight(this)) {
        leftOffset = rightOffset;
        rightOffset = temp;
      }
    }

    // When the clip misses the free area between the reservations, nothing is drawn and titleText
    // is reset.
    if (!g.hitClip(leftOffset, 0, width - leftOffset - rightOffset, height)) {
      // No title necessary
      titleText = "";
      return;
    }

    int titleX = 0;
    int titleLength = 0;
    String title = getTitle();
    if (title != null && !title.equals("")) {
      // Calculate central position for title
      int availWidth = width - leftOffset - rightOffset - 8;
      // availWidth also subtracts 8 pixels of padding. When nothing is left, the stripes branch
      // below paints instead of the title.
      if (availWidth <= 0) {
        titleText = "";
      } else {
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        // The title is shortened to fit availWidth, and the clipped string is what gets stored and
        // measured.
        titleText = AlloyPaintUtils.clipText(title, fm, availWidth);
        titleLength = fm.stringWidth(titleText);
        // The text is centered vertically by its line height, then shifted up one pixel.
        int titleY = (height - fm.getHeight()) / 2 + fm.getAscent() - 1;
        titleX = Math.round((width - titleLength) / 2);
        // The title is centered, then pushed away from whichever reserved side it would overlap.
        // With width 400, leftOffset 26, rightOffset 58 and titleLength 300, titleX starts at 50,
        // and 150 > 142 moves it to 42, so it ends at 342.
        if (titleLength / 2 > (width / 2 - rightOffset)) {
          titleX -= titleLength / 2 - (width / 2 - rightOffset);
        } else if (titleLength / 2 > (width / 2 - leftOffset)) {
          titleX += (titleLength / 2) - (width / 2 - leftOffset);
        }

        // Text is drawn only if the clip touches it. Active text gets a shadow copy drawn one
        // pixel down and right.
        if (g.hitClip(titleX, 0, titleLength + 1, height)) {
          if (isActive()) {
            g.setColor(activeForeground);
            g.drawString(titleText, titleX, titleY);
            g.setColor(shadowColor);
            g.drawString(titleText, titleX + 1, titleY + 1);
          }
          else {
            g.setColor(inactiveForeground);
            g.drawString(titleText, titleX, titleY);
          }
        }
      }
    } else {
      titleText = "";
    }
    // With no title, one stripe band fills the free area. Otherwise bands are drawn on both sides
    // of the text with 8- to 12-pixel gaps.
    if (titleText.equals("")) {
      int xOffset = leftOffset + 4;
      int stripeLength = width - leftOffset - rightOffset - 8;
      if (stripeLength > 2) {
        fillStripes(g, xOffset, 2, stripeLength, height - 4);
      }
    } else {
      int xOffset = leftOffset + 4;
      // In the 400-pixel example this gives 42-26-12=4, so the left band is drawn. A length of 2
      // or less is skipped.
      int stripeLength = titleX - leftOffset - 12;
      if (stripeLength > 2) {
        fillStripes(g, xOffset, 2, stripeLength, height - 4);
      }

      xOffset = titleX + titleLength + 8;
      // In the same example this gives 400-42-300-58-12=-12, so no right band is drawn.
      stripeLength = width - titleX - titleLength - rightOffset - 12;
      if (stripeLength > 2) {
        fillStripes(g, xOffset, 2, stripeLength, height - 4);
      }
    }
  }

  protected abstract void drawIcon(Graphics g, int x, int y);

  protected abstract int getIconSize();

  /**
   * Palette painting: background, bottom line, and a recessed bevel across the bar.
   */
  protected void paintFrame(Graphics g) {

    boolean parentFrameActive = isActive();
    boolean leftToRight = AlloyPaintUtils.isLeftToRight(this);
    Color background;
    Color darkShadow;
    Color lightShadow;

    if (parentFrameActive) {
      background = activeBackground;
      darkShadow = activeBorderDark;
      lightShadow = activeBorderLight;
    } else {
      background = inactiveBackground;
      darkShadow = inactiveBorderDark;
      lightShadow = inactiveBorderLight;
    }

    int width = getWidth();
    int height = getHeight();

    if (background instanceof ShadedPainter) {
      ((ShadedPainter) background).paint(g, 0, 0, width, height);
    } else {
      g.setColor(background);
      g.fillRect(0, 0, width, height);
    }
    AlloyPaintUtils.fillRect(g, darkShadow, 0, height - 1, width, 1);

    // With a close button, the bevel is narrowed by 9 pixels plus gaps. In left-to-right layouts
    // the room is kept on the right; in right-to-left layouts the bevel starts at x=13, keeping
    // the room on the left.
    if (hasCloseButton()) {
      if (leftToRight) {
        BevelPainter.drawBevel(g, null, darkShadow, lightShadow, 2, 3, width - 4 - 9 - 2, height - 6, false);
      } else {
        BevelPainter.drawBevel(g, null, darkShadow, lightShadow, 13, 3, width - 4 - 9 - 2, height - 6, false);
      }
    } else {
      BevelPainter.drawBevel(g, null, darkShadow, lightShadow, 2, 3, width - 4, height - 6, false);
    }
  }

  /**
   * Shared, mutable Insets returned by getNoInsets and for null input. Callers that modify it
   * affect every user.
   */
  private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

  static Insets getNoInsets() {
    return NO_INSETS;
  }

  static Insets insetsOrDefault(Insets insets) {
    return nonNullInsets(insets);
  }

  /**
   * If given Insets is null, return no insets.
   */
  private static Insets nonNullInsets(Insets insets) {
    if (insets == null) {
      return NO_INSETS;
    } else {
      AlloyPaintUtils.copyInsets(insets, NO_INSETS);
      return insets;
    }
  }

  // ARGB colors of the repeating stripe pattern, one per line
  private static final int[] stripeColors =
      new int[] {0x14FFFFFF, 0x10000000, 0x00000000, 0x00000000};

  // Reusable paint for the stripes.
  private static final StripePaint stripePaint =
      new StripePaint(stripeColors, true);

  /**
   * Fills a rectangular area with semi-transparent stripes.
   */
  private static void fillStripes(Graphics dest, int x, int y, int w, int h) {
    // Skip all of this work if destination isn't intersected by clip.
    if (!dest.hitClip(x, y, w, h)) {
      // fillStripes starts by checking the clip, so bands outside it cost nothing.
      return;
    }

    // Use the stripe paint on raster screens.
    if (!AlloyGlobals.isNoGradientsSystemProperty && dest instanceof Graphics2D) {
      // The stripe paint is used only on screen devices and only while gradients are allowed.
      // Other devices, such as printers or image buffers, take the per-line loop below.
      if (((Graphics2D) dest).getDeviceConfiguration()
          .getDevice().getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
        ((Graphics2D) dest).setPaint(stripePaint);
        // Fill destination
        dest.fillRect(x, y, w, h);
        return;
      }
    }

    // Otherwise paint the stripes line by line.
    for (int i = 0; i < h; i++) {
      // The pattern repeats every stripeColors.length rows, so row i uses entry i modulo that
      // length.
      int argb = stripeColors[i % stripeColors.length];
      int alpha = (argb >> 24) & 0xFF;
      // Rows whose alpha byte is zero would draw nothing, so they are skipped.
      if (alpha != 0) {
        dest.setColor(new Color(stripeColors[i % stripeColors.length], true));
        dest.fillRect(x, y + i, w, 1);
      }
    }
  }
}
