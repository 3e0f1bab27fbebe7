/*
 * Drives the shared title bar from the Frame or Dialog that holds a JRootPane. The window is found
 * once in the constructor and sets the window type and palette flag before initialize() builds the
 * pane. Frames get iconify, maximize and the system menu, while plain dialogs get only close.
 * Button actions change the frame's extended-state bits or post a closing event. Listeners
 * registered on the window report changes back to the pane.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>Implementation of the title pane for RootPane components.</p>
 *
 * <p>Frames get a frame type title pane and dialogs a plain dialog type.
 * If the root pane has the client property <code>JRootPane.isPalette</code>
 * set to <code>true</code>, a palette title pane is used.</p>
 */
public class RootPaneTitlePane extends AbstractTitlePane {

  /**
   * Cleared by uninstall(). Many methods below check window for null, but getOrientation does not.
   */
  private JRootPane rootPane;
  private Window window; // Frame or Dialog
  private AlloyWindowStateListener windowListener;
  private InternalFrameTitleListener propertyListener;


  /**
   * Fallback title icons, used by drawIcon when the window has no image of its own.
   */
  private final Icon activeIcon;
  private final Icon inactiveIcon;

  /**
   * Constructs a <code>RootPaneTitlePane</code>.
   *
   * @param rootPane JRootPane for this title pane.
   */
  public RootPaneTitlePane(JRootPane rootPane) {
    // The window is looked up here only. If the root pane has no window yet, window stays null and
    // windowType stays 0, so the default colors apply and there is no close button.
    this.rootPane = rootPane;
    window = SwingUtilities.getWindowAncestor(this.rootPane);

    if (window instanceof Frame) {
      windowType = FRAME_TYPE;
    } else if (window instanceof Dialog) {
      windowType = PLAIN_DIALOG_TYPE;
    }

    // The palette flag must be set before initialize(), because installLayout and updateButtons
    // read it.
    Object paletteProp = this.rootPane.getClientProperty("JRootPane.isPalette");
    if (paletteProp instanceof Boolean) {
      palette = ((Boolean) paletteProp).booleanValue();
    }

    // Title icons for the active and inactive state
    activeIcon = UIManager.getIcon("RootPane.titleIcon");
    inactiveIcon = UIManager.getIcon("RootPane.titleInactiveIcon");

    initialize();
  }

  protected void close() {
    if (window != null) {
      // A WINDOW_CLOSING event is posted instead of disposing directly, so the window's own close
      // handling and listeners decide what happens.
      window.dispatchEvent(new WindowEvent(window,
          WindowEvent.WINDOW_CLOSING));
    }
  }

  protected void drawIcon(Graphics g, int x, int y) {
    // A window image is scaled to 16x16. Otherwise the active or inactive UIManager icon is
    // painted, with the menu bar as the painting component.
    Image image = AlloyPaintUtils.getWindowIcon(window);
    if (image != null) {
      g.drawImage(image, x, y, 16, 16, null);
    } else {
      if (isActive()) {
        activeIcon.paintIcon(menuBar, g, x, y);
      } else {
        inactiveIcon.paintIcon(menuBar, g, x, y);
      }
    }
  }

  protected int getIconSize() {
    return 16;
  }

  protected String getTitle() {
    if (window instanceof Frame) {
      return ((Frame) window).getTitle();
    } else if (window instanceof Dialog) {
      return ((Dialog) window).getTitle();
    }
    return null;
  }

  protected ComponentOrientation getOrientation() {
    return window.getComponentOrientation();
  }

  protected boolean isActive() {
    if (window != null) {
      return window.isActive();
    }
    return false;
  }

  protected boolean hasCloseButton() {
    // Frames and plain dialogs get a close button. Option-pane dialog types and an unset type do
    // not.
    if (windowType == FRAME_TYPE || windowType == PLAIN_DIALOG_TYPE) {
      return true;
    }
    return false;
  }

  protected boolean isIconifiable() {
    if (window instanceof Frame) {
      return true;
    }
    return false;
  }

  protected boolean isIconified() {
    if (window instanceof Frame) {
      return ((Frame) window).getExtendedState() == Frame.ICONIFIED;
    }
    return false;
  }

  protected boolean isMaximizable() {

    boolean value = false;
    if (window instanceof Frame) {
      value = ((Frame) window).isResizable();

      // Requires both a resizable frame and toolkit support for the MAXIMIZED_BOTH state.
      return value && Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH);
    }
    return false;
  }

  protected boolean isMaximized() {
    if (window instanceof Frame) {
      // Both maximize bits must be set. A frame maximized only horizontally or only vertically
      // does not count.
      return (((Frame) window).getExtendedState() & Frame.MAXIMIZED_BOTH)
          == Frame.MAXIMIZED_BOTH;
    }
    return false;
  }

  protected void iconify() {
    if (window instanceof Frame) {
      Frame frame = (Frame) window;
      // The iconified bit is added with OR, so the maximize bits survive and restore() can bring
      // back a maximized frame.
      frame.setExtendedState(frame.getExtendedState() | Frame.ICONIFIED);
    }
  }

  protected void maximize() {
    if (window instanceof Frame) {
      Frame frame = (Frame) window;
      AlloyPaintUtils.getWindowIcon(frame);

      frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
    }
  }

  protected void restore() {
    if (window instanceof Frame) {
      Frame frame = (Frame) window;
      int state = frame.getExtendedState();
      // Iconify is undone before maximize. For state ICONIFIED|MAXIMIZED_BOTH, the first restore
      // leaves MAXIMIZED_BOTH, and a second restore clears that.
      if ((state & Frame.ICONIFIED) != 0) {
        frame.setExtendedState((state & ~Frame.ICONIFIED));
      } else {
        frame.setExtendedState((state & ~Frame.MAXIMIZED_BOTH));
      }
    }
  }

  protected void installListeners() {
    if (window != null) {
      // One listener object handles both window events and state changes. A separate listener
      // handles property changes. All three are removed in uninstallListeners.
      windowListener = new AlloyWindowStateListener(this, null);
      window.addWindowListener(windowListener);
      window.addWindowStateListener(windowListener);
      propertyListener = new InternalFrameTitleListener(this, null);
      window.addPropertyChangeListener(propertyListener);
    }
  }

  protected void uninstallListeners() {
    if (window != null) {
      window.removeWindowListener(windowListener);
      window.removeWindowStateListener(windowListener);
      window.removePropertyChangeListener(propertyListener);
    }
  }

  protected void uninstall() {
    // Listeners are removed while window is still set, because removal needs the same window they
    // were added to.
    uninstallListeners();
    rootPane = null;
    window = null;
  }

  protected Font getTitleFont() {
    return UIManager.getFont("RootPane.titleFont");
  }

  protected Color getBackgroundColor() {
    // Option-pane dialog types have their own title colors. Frames, plain dialogs and an unset
    // type fall back to the root pane title colors.
    switch (windowType) {
      case INFORMATION_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.informationDialog.titlePane.background");
      case QUESTION_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.questionDialog.titlePane.background");
      case WARNING_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.warningDialog.titlePane.background");
      case ERROR_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.errorDialog.titlePane.background");
      case FRAME_TYPE:
      default:
        return UIManager.getColor("RootPane.titleBackground");
    }
  }

  protected Color getForegroundColor() {
    switch (windowType) {
      case INFORMATION_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.informationDialog.titlePane.foreground");
      case QUESTION_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.questionDialog.titlePane.foreground");
      case WARNING_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.warningDialog.titlePane.foreground");
      case ERROR_DIALOG_TYPE:
        return UIManager.getColor("OptionPane.errorDialog.titlePane.foreground");
      case FRAME_TYPE:
      default:
        return UIManager.getColor("RootPane.titleForeground");
    }
  }

   /**
    * Package-level access to the private window, for code that works with a pane from outside the
    * class.
    */
   static Window getWindow(RootPaneTitlePane pane) {
     return pane.window;
   }
}
