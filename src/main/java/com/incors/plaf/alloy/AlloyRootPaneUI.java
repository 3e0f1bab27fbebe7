/*
 * Swing root-pane delegate for the Alloy look and feel. It installs a window listener and a layout
 * manager, and for undecorated JFrame or JDialog windows with a decoration style it also adds a
 * title pane, a border and mouse listeners. propertyChange tears this setup down and rebuilds it
 * when the decoration style, the ancestor window or the palette flag changes. Static helpers map a
 * mouse position to a resize edge and cursor. changeWindowBounds applies edge deltas, clamps them
 * to the window's minimum size and draws a resize outline, tracked in the shared outlineDrawn
 * flag.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Provides the Alloy look and feel for a JRootPane.
 */
public class AlloyRootPaneUI extends BasicRootPaneUI {
	/**
	 * Read once when the class loads; selects the GridBagLayout file-chooser path and the solid,
	 * non-XOR outline painting.
	 */
	private static final boolean sandboxMode = SystemProperties.propertyEquals("alloy.isSandbox", "true");

	/**
	 * Size in pixels of the corner zone along each border edge; a press within it resizes
	 * diagonally instead of along one edge.
	 */
	private static final int cornerSize = 16;

	/**
	 * Fill colour for strips newly exposed by a sandbox-mode resize.
	 */
	private static Color frameColor = new Color(224, 224, 224);

	/** The root pane we're installed on. */
	JRootPane 					rootPane;
	/** A RootPaneContainer instance that created us. */
	private RootPaneContainer		rootPaneContainer;
	/**
	 * Title pane that is added to the layered pane. May be null depending on
	 * the decoration style of the rootPane.  This is added to the
	 * layered pane in installWindowDecoration() and removed when the
	 * rootPane is no longer decorated, or this uninstallUI() is invoked.
	 */
	private JComponent 					titlePane;
	/** LayoutManager for the rootPane. */
	private LayoutManager  			alloyLayout;
	/** The original LayoutManager for the rootPane. */
	private LayoutManager        originalLayout;
	/** Listener installed on the window. */
	private AlloyDefaultButtonWindowListener windowHandler;
	/** Mouse Listener */
	private MouseHandler         mouseHandler;
	/** Dragging Vars */
	boolean							 dragging = false;
	/**
	 * Set once changeWindowBounds has drawn an outline; the next call uses it to XOR-erase the old
	 * outline before drawing a new one.
	 */
	boolean 						 outlineDrawn = false;

        /** Contains the inset size of the frame */
	private static Insets cachedInsets = new Insets(0, 0, 0, 0);

	/**
	 * Creates a JRootPaneUI to be edited.
	 */
	public static ComponentUI createUI(JComponent c) {
	       	// In sandbox mode a file-chooser root pane gets the plain basic delegate, so none of
	       	// the Alloy decoration below is installed on it.
	       	return (sandboxMode && c instanceof JRootPane && ((JRootPane)c).getWindowDecorationStyle() == JRootPane.FILE_CHOOSER_DIALOG) ?
	      		new BasicRootPaneUI() :
	      		 new AlloyRootPaneUI();
	}

	/**
	 * Invoked to install the UI for a component.
	 */
	public void installUI(JComponent c) {
		// Assigned before anything else, because getRootPaneContainer and every install helper
		// read this field.
		rootPane  = (JRootPane)c;

		// Keep track of our parent rootpane.
		rootPaneContainer = getRootPaneContainer();
               	super.installUI(c);

               	installWindowListener();
               	installLayoutManager();

       	        // Mouse listeners and decoration are added only for a Window with a style other
       	        // than NONE; installWindowDecoration narrows this further to undecorated JFrame
       	        // and JDialog.
       	        int style = rootPane.getWindowDecorationStyle();

       	        if((rootPaneContainer instanceof Window)
                  && style != JRootPane.NONE) {

                      	installMouseListeners();
	          	installWindowDecoration(style);
               	}

               	if (rootPaneContainer instanceof Frame)
			AlloyPaintUtils.updateFrame((Frame)rootPaneContainer);
	}

   	/**
	 * Invoked to uninstall the UI for a component.
	 */
	public void uninstallUI(JComponent c) {
	       	// The helpers below still read rootPane and rootPaneContainer, so both are cleared
	       	// only at the end.
	       	super.uninstallUI(c);

               	uninstallWindowListener();

	        // The decoration goes before the layout: removeTitlePane picks its parent by the
	        // current layout type.
	        uninstallWindowDecoration();
               	uninstallLayoutManager();

	        // Runs even if the listeners were never added; AWT ignores the removal of a listener
	        // that is null or not registered.
	        uninstallMouseListeners();

	       	rootPane = null;
                rootPaneContainer = null;
	}

	/**
         * Installs a WindowListener to handle events the Window we're attached
         * to fires.
         */
       	private void installWindowListener() {
       		if (rootPaneContainer instanceof Window) {
      	       		Window w = (Window)rootPaneContainer;

			// One handler is kept across installs, so reinstalling after an ancestor change reuses
			// it rather than building a new one.
			if (windowHandler == null)
              			windowHandler = new AlloyDefaultButtonWindowListener(this, null);
                      	w.addWindowListener(windowHandler);
               	}
       	}

       	private void installMouseListeners() {
               /* install mouse listeners to support drag on decoration */
               if (rootPaneContainer instanceof Window) {
               		Window w = (Window)rootPaneContainer;
		           // The same handler serves both mouse and motion events, so a single instance
		           // covers press, drag and release.
		           if (mouseHandler == null)
      	                mouseHandler = new MouseHandler(this);
                     w.addMouseListener(mouseHandler);
                    w.addMouseMotionListener(mouseHandler);
    	       }
       	}

	/**
	 * Deinstall the WindowListener installed in installWindowListener.
         */
    	private void uninstallWindowListener() {
       		// Must run while rootPaneContainer still points at the old window; propertyChange
       		// depends on this before it reassigns the field.
       		if (rootPaneContainer instanceof Window)
               		((Window)rootPaneContainer).removeWindowListener(windowHandler);
       	}

	private void uninstallMouseListeners() {
       		if (rootPaneContainer instanceof Window) {
      	       		Window w = (Window)rootPaneContainer;
			w.removeMouseListener(mouseHandler);
			w.removeMouseMotionListener(mouseHandler);
		}
	}

	/**
	 * Installs the appropriate LayoutManager on the RootPane to render
         * the window decorations.
	 */
	private void installLayoutManager() {
		// The sandbox file-chooser case replaces the layout with a GridBagLayout in which the
		// title pane takes row 0 and the content pane row 1, with the glass and layered panes
		// spanning both rows.
		if (rootPane.getWindowDecorationStyle() == JRootPane.FILE_CHOOSER_DIALOG && sandboxMode) {
	   		alloyLayout = new GridBagLayout();
           		originalLayout = rootPane.getLayout();
           		rootPane.setLayout(alloyLayout);
			// The title pane gets a weighty of 0.0, so it keeps its preferred height and the
			// content row receives all extra height.
			rootPane.add(titlePane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			rootPane.add(rootPane.getGlassPane(), new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			rootPane.add(rootPane.getLayeredPane(), new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			rootPane.add(rootPane.getContentPane(), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                } else {
	       		if (alloyLayout == null)
      	               		alloyLayout = new AlloyLayout(this);
           		// The previous layout is saved so uninstallLayoutManager can restore it; it is
           		// overwritten on each install.
           		originalLayout = rootPane.getLayout();
           		rootPane.setLayout(alloyLayout);
		}
	}

	/**
     * Uninstalls the previously installed Layout Manager.
     */
   	private void uninstallLayoutManager() {
       		// A null originalLayout marks the layout as not installed, which makes a second call a
       		// no-op.
       		if (originalLayout != null) {
               		rootPane.setLayout(originalLayout);
               		originalLayout = null;
               		alloyLayout = null;
       		}
   	}

   	/**
     * Registers the Actions in the ActionMap.
     */
   	protected void installKeyboardActions(JRootPane root) {
   		super.installKeyboardActions(root);

   		ActionMap actionMap = SwingUtilities.getUIActionMap(root);

   		// Adds a showSystemMenu entry next to the basic actions; its key binding comes from the
   		// RootPane.windowBindings table loaded in updateWindowKeyboardBindings.
   		actionMap.put("showSystemMenu", new ShowSystemMenuAction(root));
   	}

	/**
	 * Loads the UI window bindings for a JFrame or JDialog, and for any other container removes
	 * those keys from the focused-window input map.
	 */
	private void updateWindowKeyboardBindings() {
        InputMap windowInputMap = SwingUtilities.getUIInputMap(rootPane, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// The table alternates key and action entries, so the loop below steps by two and reads
		// only the keys.
		Object[] bindings = (Object[])UIManager.get("RootPane.windowBindings");

		if(bindings == null || windowInputMap == null)
            return;

        // load the proper bindings for Dialog vs. Frame
        if (((rootPaneContainer instanceof JFrame) ||
			(rootPaneContainer instanceof JDialog))) {
                LookAndFeel.loadKeyBindings(windowInputMap, bindings);
                return;
        }

        // other containers get the window bindings removed
        for(int i=0; i < bindings.length; i+=2) {
        	// A key may be a KeyStroke or a string that KeyStroke.getKeyStroke parses; any other
        	// entry type is skipped.
        	if(bindings[i] instanceof KeyStroke) {
        		windowInputMap.remove((KeyStroke)bindings[i]);
        	}
        	else if(bindings[i] instanceof String) {
				windowInputMap.remove(KeyStroke.getKeyStroke((String)bindings[i]));
       		}
		}
	}
   
	public JComponent getTitlePane() {
		return titlePane;
	}
   
	private void installBorder() {
		// Picks the border UI key from the decoration style; NONE installs none.
		int style = rootPane.getWindowDecorationStyle();

		if (style == JRootPane.NONE) {
			return;
		}
		
		// The palette flag is compared by identity with Boolean.TRUE and, when it matches,
		// overrides the style-based choice.
		if (rootPane.getClientProperty("JRootPane.isPalette") == Boolean.TRUE) {
			LookAndFeel.installBorder(rootPane, "RootPane.paletteBorder");
			return;
		}

                switch (style) {
                case JRootPane.FRAME:
                        LookAndFeel.installBorder(rootPane, "RootPane.frameBorder");
                break;
                case JRootPane.PLAIN_DIALOG:
                case JRootPane.COLOR_CHOOSER_DIALOG:
                case JRootPane.FILE_CHOOSER_DIALOG:
                        LookAndFeel.installBorder(rootPane, "RootPane.dialogBorder");
                break;
                case JRootPane.INFORMATION_DIALOG:
                        LookAndFeel.installBorder(rootPane, "RootPane.informationDialogBorder");
                break;
                case JRootPane.ERROR_DIALOG:
                        LookAndFeel.installBorder(rootPane, "RootPane.errorDialogBorder");
                break;
                case JRootPane.QUESTION_DIALOG:
                        LookAndFeel.installBorder(rootPane, "RootPane.questionDialogBorder");
                break;
                case JRootPane.WARNING_DIALOG:
                        LookAndFeel.installBorder(rootPane, "RootPane.warningDialogBorder");
                break;
		}
	}

	private void uninstallBorder() {
		LookAndFeel.uninstallBorder(rootPane);
	}

   	/**
   	 * Removes the border first, then detaches the title pane and clears the field, so a later
   	 * installWindowDecoration starts from nothing.
   	 */
   	private void uninstallWindowDecoration() {
		uninstallBorder();

	        if (titlePane != null) {
        	        if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).uninstall();
			}

			removeTitlePane();
			
                       	titlePane = null;
                }
	}

	private void removeTitlePane() {
	        if (titlePane == null)
			return;
		
		// The parent is chosen by the current layout, matching addTitlePane: directly on the root
		// pane under GridBagLayout, otherwise in the layered pane.
		if (rootPane.getLayout() instanceof GridBagLayout)
			rootPane.remove(titlePane);
		else
			rootPane.getLayeredPane().remove(titlePane);
	}
			
   	private void installWindowDecoration(int windowType) {
		// Returns unless the container is an undecorated JFrame or JDialog; natively decorated
		// windows get no Alloy border or title pane.
		if (!(	((rootPaneContainer instanceof JFrame) && ((JFrame)rootPaneContainer).isUndecorated()) ||
			((rootPaneContainer instanceof JDialog) && ((JDialog)rootPaneContainer).isUndecorated())))
			return;
		
	        installBorder();

	        if (windowType == JRootPane.NONE) {
			return;
		}

       		// Create the new title pane, add it and make it visible.

        	titlePane = new RootPaneTitlePane(rootPane);

       		// Must follow the assignment above, since addTitlePane does nothing while titlePane is
       		// null.
       		addTitlePane();

        	titlePane.setVisible(true);

       		// Each JRootPane style maps to a title-pane type; plain, file-chooser and
       		// colour-chooser dialogs all use the plain dialog type.
       		if (windowType == JRootPane.PLAIN_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.PLAIN_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.FILE_CHOOSER_DIALOG) {
	        	// Reinstalling the layout now lets the sandbox GridBagLayout branch place the
	        	// title pane, which exists only from this point on.
	        	uninstallLayoutManager();
	        	installLayoutManager();
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.PLAIN_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.COLOR_CHOOSER_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.PLAIN_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.INFORMATION_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.INFORMATION_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.QUESTION_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.QUESTION_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.ERROR_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.ERROR_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.WARNING_DIALOG) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.WARNING_DIALOG_TYPE);
			}
		} else if (windowType == JRootPane.FRAME) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).setWindowType(AbstractTitlePane.FRAME_TYPE);
			}
		}
       	}

	private void addTitlePane() {
	        if (titlePane == null)
			return;
		
		if (rootPane.getLayout() instanceof GridBagLayout)
			rootPane.add(titlePane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		else
			rootPane.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
	}

	/**
	 * A method to catch property bound events for the AlloyRootPaneUI.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);

		int 					style  = 0;
		String 				propertyName = e.getPropertyName();

		if (propertyName == null)
			return;

       		// A change to a null default button leaves the bindings as they are.
       		if (propertyName.equals("defaultButton")) {
			if (rootPane.getDefaultButton() == null)
				return;
			
			updateWindowKeyboardBindings();
          	}
               	// Rebuilds the decoration for the new style and revalidates so the layout accounts
               	// for the added or removed title pane.
               	if (propertyName.equals("windowDecorationStyle")) {
			if (rootPane == null)
				return;

               		uninstallWindowDecoration();

	        	installWindowDecoration( rootPane.getWindowDecorationStyle() );

	        	rootPane.revalidate();
	    	}
	    	// The root pane has moved in the hierarchy; everything tied to the old window is
	    	// removed first, while rootPaneContainer still refers to it.
	    	if (propertyName.equals("ancestor")) {
			uninstallWindowListener();
	    	        uninstallWindowDecoration();
			uninstallMouseListeners();
			// Then the new container is looked up and the listeners and decoration are rebuilt for
			// it, under the same conditions as installUI.
			rootPaneContainer = getRootPaneContainer();
			if (rootPaneContainer instanceof Window) {
	    	    		installWindowListener();
		        	style = rootPane.getWindowDecorationStyle();
               			if (style != JRootPane.NONE) {

                      			installMouseListeners();
				        installWindowDecoration(style);
				}
        		}
			updateWindowKeyboardBindings();

			if (rootPaneContainer instanceof Frame) {
    	     			AlloyPaintUtils.updateFrame((Frame)rootPaneContainer);
			}
		}
		// Switches the title pane to or from palette mode and swaps the border, because
		// installBorder chooses the palette border from the same property.
		if (propertyName.equals("JRootPane.isPalette")) {
			Object newValue = e.getNewValue();

			if (newValue instanceof Boolean && titlePane != null) {
				if (titlePane instanceof AbstractTitlePane) {
					((AbstractTitlePane)titlePane).setPalette(
				                ((Boolean)newValue).booleanValue());
				}
				uninstallBorder();
				installBorder();
			}
		}
	}

	/**
	 * Walks up the parents until it finds a RootPaneContainer; returns null if the root pane has
	 * no such ancestor.
	 */
	private RootPaneContainer getRootPaneContainer() {
		Container p = rootPane.getParent();
		while (!(p instanceof RootPaneContainer) && p != null) {
			p = p.getParent();
		}
		return (RootPaneContainer)p;
	}

   	/**
   	 * Returns a SwingConstants compass value for a point inside the border insets, or -1 for a
   	 * point inside them. Example: left inset 4, size 400x300, mouse at (2, 10) gives NORTH_WEST
   	 * because 2 < 4 and 10 < 16.
   	 */
   	static int getDragDirection(JRootPane rootPane, int mouseX, int mouseY) {
		// One static Insets is refilled on each call to avoid allocation per mouse event; it is
		// shared by all instances, so calls are assumed to come one at a time on the Swing event
		// thread.
		cachedInsets = rootPane.getInsets(cachedInsets);
		int direction = -1;
		int width = rootPane.getWidth();
		int height = rootPane.getHeight();
		// Side borders are tested before the top and bottom ones, and within each the corner zones
		// of cornerSize pixels come first; a point 5 pixels below the top on the left border with
		// inset 4 is still NORTH_WEST.
		if (mouseX < cachedInsets.left) {
			if (mouseY < cornerSize)
				direction = SwingConstants.NORTH_WEST;
			else if (height - mouseY < cornerSize)
				direction = SwingConstants.SOUTH_WEST;
			else
				direction = SwingConstants.WEST;
		} else if (width - mouseX < cachedInsets.right) {
			if (mouseY < cornerSize)
				direction = SwingConstants.NORTH_EAST;
			else if (height - mouseY < cornerSize)
				direction = SwingConstants.SOUTH_EAST;
			else
				direction = SwingConstants.EAST;
		} else if (mouseY < cachedInsets.top) {
			// Example on the top border: width 400, mouse x 200, so 200 >= 16 and 400 - 200 >= 16,
			// giving NORTH.
			if (mouseX < cornerSize)
				direction = SwingConstants.NORTH_WEST;
			else if (width - mouseX < cornerSize)
				direction = SwingConstants.NORTH_EAST;
			else
				direction = SwingConstants.NORTH;
		} else if (height - mouseY < cachedInsets.bottom) {
			if (mouseX < cornerSize)
				direction = SwingConstants.SOUTH_WEST;
			else if (width - mouseX < cornerSize)
				direction = SwingConstants.SOUTH_EAST;
			else
				direction = SwingConstants.SOUTH;
		}
		return direction;
	}

	static int getCursorForDragDirection(int dragDirection) {
		// Any value not listed, including the -1 returned for the interior, keeps the default
		// cursor.
		int cursorType = Frame.DEFAULT_CURSOR;
		switch (dragDirection) {
			case SwingConstants.NORTH_WEST:
				cursorType = Cursor.NW_RESIZE_CURSOR;
			break;
			case SwingConstants.NORTH:
				cursorType = Cursor.N_RESIZE_CURSOR;
			break;
			case SwingConstants.NORTH_EAST:
				cursorType = Cursor.NE_RESIZE_CURSOR;
			break;
			case SwingConstants.WEST:
				cursorType = Cursor.W_RESIZE_CURSOR;
			break;
			case SwingConstants.EAST:
				cursorType = Cursor.E_RESIZE_CURSOR;
			break;
			case SwingConstants.SOUTH_WEST:
				cursorType = Cursor.SW_RESIZE_CURSOR;
			break;
			case SwingConstants.SOUTH:
				cursorType = Cursor.S_RESIZE_CURSOR;
			break;
			case SwingConstants.SOUTH_EAST:
				cursorType = Cursor.SE_RESIZE_CURSOR;
			break;
		}
		return cursorType;
	}

    /**
     * The arguments are pixel deltas for each edge: top and left move the origin, and right and
     * bottom grow the size. All zeros returns at once without painting.
     */
    void changeWindowBounds(Window w, int top, int left, int bottom, int right) {
			if (top == 0 && left == 0 && bottom == 0 && right == 0) {
				return;
			}

	       	int				x = w.getX();
	       	int				y = w.getY();
      		int				width  = w.getWidth();
      		int				height = w.getHeight();

		// Check for new bounds of window
     		int newX 			= x + left;
     		int newY 			= y + top;
     		// Moving the left edge right shrinks the width by the same amount, so newWidth
     		// subtracts left; height works the same way with top.
     		int newWidth	= width - left + right;
     		int newHeight = height - top + bottom;

		// Check for mins, reset new x and y
		Dimension minimumSize = w.getMinimumSize();
		if (newWidth < minimumSize.width) {
			// Example: x 100, width 300, minimum 200, left +150 gives newX 250 and newWidth 150;
			// the clamp shifts newX by -50 to 200 with width 200, so the right edge stays at 400.
			if (left != 0) { // keep the right edge in place when dragging the left edge
				newX += newWidth - minimumSize.width;
			}
			newWidth = minimumSize.width;
		}

		if (newHeight < minimumSize.height) {
			if (top != 0) { // keep the bottom edge in place when dragging the top edge
				newY += newHeight - minimumSize.height;
			}
			newHeight = minimumSize.height;
		}

		// Move the window
		// ------
		
		// Remove the previous outline
		boolean dynamicLayout = Toolkit.getDefaultToolkit().isDynamicLayoutActive();

		// XOR-drawing the previous outline again at the old size cancels it, because the window
		// has not been resized yet.
		if (outlineDrawn && !sandboxMode && !dynamicLayout) {
			Graphics g = w.getGraphics();
	      		g.setXORMode(Color.white);
			g.fillRect(0, 0, w.getWidth(), 1);
			g.fillRect(0, 1, 1, w.getHeight()-1);
			g.fillRect(w.getWidth()-1, 0, 1, w.getHeight());
                  g.fillRect(0, w.getHeight()-1, w.getWidth(), 1);
                  g.setPaintMode();
		}

		w.setBounds(newX, newY, newWidth, newHeight);

		// Draw the new paint
		if (Toolkit.getDefaultToolkit().isDynamicLayoutActive()) {
			// With dynamic layout the contents are laid out and repainted live, so no outline is
			// drawn; outlineDrawn is still set.
			w.validate();
			rootPane.repaint();
			outlineDrawn = true;
			return;
		}
		Graphics g = w.getGraphics();
		// Sandbox mode fills the newly exposed strips with frameColor and draws a solid black
		// frame instead of using XOR, so nothing is erased on the next call.
		if (sandboxMode) {
			Insets insets = w.getInsets();
			g.setColor(frameColor);
			// The strip is on the left when the window grew by moving its origin left, otherwise
			// it is next to the old right inset.
			if (newWidth > width) {
				if (x > newX) {
					g.fillRect(1, 0, newWidth-width, newHeight);
				} else {
					g.fillRect(width-insets.right-1, 0, newWidth-width, newHeight);
				}
			}
            if (newHeight > height) {
                if (y > newY) {
                    g.fillRect(0, 1, newWidth, newHeight-height);
                } else {
                    g.fillRect(0, height-insets.bottom-1, newWidth, newHeight-height);
                }
            }
            g.setColor(Color.black);
			g.fillRect(0, 0, newWidth, 1);
			g.fillRect(0, 1, 1, newHeight-1);
			g.fillRect(newWidth-1, 0, 1, newHeight);
			// The bottom line sits above the bottom inset, not at the outer edge as the other
			// three lines do.
			g.fillRect(0, newHeight-insets.bottom-1, newWidth, 1);
			outlineDrawn = true;
			return;
		}
            	// Draws a one-pixel XOR outline at the new size; the next call erases it with the
            	// block above.
            	g.setXORMode(Color.white);
        	g.fillRect(0, 0, newWidth, 1);
	       	g.fillRect(0, 1, 1, newHeight-1);
	       	g.fillRect(newWidth-1, 0, 1, newHeight);
	       	g.fillRect(0, newHeight-1, newWidth, 1);
	       	g.setPaintMode();
	  	outlineDrawn = true;
	}
   
    /**
     * A frame is resizable only if it is marked resizable and neither maximized bit is set, since
     * any set bit of MAXIMIZED_BOTH fails the test. A dialog uses its own flag, and any other
     * window returns false.
     */
    static boolean isWindowResizable(Window w) {
        if ( w instanceof Frame ) {
            Frame f = (Frame)w;
            if ( ( f.isResizable() ) &&
				 ( ( f.getExtendedState() & Frame.MAXIMIZED_BOTH ) == 0 ) )
              return true;
         } else
             if ( w instanceof Dialog )
                 return ((Dialog)w).isResizable();

         return false;
    }

	/**
	 * Frames with either maximized bit set cannot be moved; every other window can.
	 */
	static boolean isWindowMoveable(Window w) {
		if (w instanceof Frame) {
			return (((Frame)w).getExtendedState() & Frame.MAXIMIZED_BOTH) == 0;
		}

		return true;
	}

	/**
	 * Repaints only the four border strips, with the top strip extended by the title pane height
	 * when a decoration is present, instead of the whole root pane.
	 */
	void repaintBorderAndTitlePane()  {
		Insets insets = rootPane.getInsets();
		int titlePaneHeight = 0;

		if (titlePane != null && rootPane.getWindowDecorationStyle() != JRootPane.NONE) {
			titlePaneHeight = titlePane.getHeight();
		}
		rootPane.repaint(0, 0, rootPane.getWidth(), insets.top+titlePaneHeight);
		rootPane.repaint(0, rootPane.getHeight()-insets.bottom, rootPane.getWidth(), insets.bottom);
		// The left and right strips run between the top and bottom insets, so the corners are
		// already covered by the top and bottom repaints.
		rootPane.repaint(0, insets.top, insets.left, rootPane.getHeight()-insets.top-insets.bottom);
		rootPane.repaint(rootPane.getWidth()-insets.right, insets.top, insets.right, rootPane.getHeight()-insets.top-insets.bottom);
        }

   	public void showSystemMenu() {
		// Acts only for an undecorated JFrame or JDialog whose title pane is an AbstractTitlePane;
		// in every other case the call does nothing.
		if (((rootPaneContainer instanceof JFrame) && ((JFrame)rootPaneContainer).isUndecorated()) ||
			((rootPaneContainer instanceof JDialog) && ((JDialog)rootPaneContainer).isUndecorated())) {
			if (titlePane instanceof AbstractTitlePane) {
				((AbstractTitlePane)titlePane).showSystemMenu();
			}
		}
	}

}
