/*
 * Drives frames and dialogs that the Alloy root pane decorates itself: the title pane's layout and
 * painting, its buttons and system menu, mouse moves and resizes with their cursors, the repaint
 * manager swapped during an outline resize, the dialog and palette styles, and repaints when a
 * window is activated. decorate must run before any window is created, and undecorate resets the
 * shared flags afterwards. Each test records the windows it opens in windows, and dispose closes
 * them after it. dragged waits for the window system with a Robot before and after sending its
 * mouse events, because window bounds change there asynchronously.
 */
package com.incors.plaf.alloy;

import static com.incors.plaf.alloy.AlloyButtonUITest.edt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.RepaintManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AlloyRootPaneUITest {
	/**
	 * The windows each test opens; dispose closes all of them after every test.
	 */
	private final List windows = new ArrayList();

	@BeforeClass
	public static void decorate() throws Exception {
		// Frames and dialogs read the decoration flags when they are created, so the flags must be
		// set before any window is built.
		UIManager.setLookAndFeel(new AlloyLookAndFeel());
		JFrame.setDefaultLookAndFeelDecorated(true);
		JDialog.setDefaultLookAndFeelDecorated(true);
	}

	@AfterClass
	public static void undecorate() {
		// The flags are static, so they are cleared for any later class that runs in the same JVM.
		JFrame.setDefaultLookAndFeelDecorated(false);
		JDialog.setDefaultLookAndFeelDecorated(false);
	}

	@After
	public void dispose() throws Throwable {
		edt(new Runnable() {
			public void run() {
				for (int i = 0; i < windows.size(); i++)
					((Window)windows.get(i)).dispose();
			}
		});
	}

	/**
	 * Validating after the window is shown lays it out, so the geometry can be asserted at once.
	 */
	private JFrame show(JFrame f, int x, int y, int w, int h) {
		windows.add(f);
		f.setBounds(x, y, w, h);
		f.setVisible(true);
		f.validate();
		return f;
	}

	static RootPaneTitlePane titlePane(Window w) {
		// Yields null once the decoration style is NONE, which the dialog test relies on.
		return (RootPaneTitlePane)((AlloyRootPaneUI)((RootPaneContainer)w).getRootPane().getUI()).getTitlePane();
	}

	static boolean shows(JComponent parent, JComponent c) {
		return c.getParent() == parent;
	}

	private static void mouse(Window w, int id, int x, int y) {
		// Press and drag carry the left-button mask, while move and release carry none, as a real
		// drag would.
		int mods = id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		w.dispatchEvent(new MouseEvent(w, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void frameGetsTitlePaneAndLayoutPutsContentBelow() throws Throwable {
		edt(new Runnable() {
			public void run() {
				String title = "The quick brown fox jumps over the lazy dog";
				JFrame f = new JFrame(title);
				JMenuBar bar = new JMenuBar();
				bar.add(new JMenu("File"));
				f.setJMenuBar(bar);
				show(f, 40, 40, 600, 200);
				JRootPane root = f.getRootPane();
				RootPaneTitlePane tp = titlePane(f);
				assertSame(root.getLayeredPane(), tp.getParent());
				assertTrue(shows(tp, tp.closeButton) && shows(tp, tp.iconifyButton) && shows(tp, tp.menuBar));
				// The maximize button exists only where the toolkit supports MAXIMIZED_BOTH.
				assertEquals(Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH), shows(tp, tp.maximizeButton));

				Insets in = root.getInsets();
				assertTrue(in.top > 0);
				// The layered pane fills the root pane inside its insets. With insets of 5 all
				// round this gives 5, 5, 590, 190.
				assertEquals(new Rectangle(in.left, in.top, 600 - in.left - in.right, 200 - in.top - in.bottom), root.getLayeredPane().getBounds());
				// The title pane spans the layered pane's width and is 20 high. The menu bar
				// starts at 20, and the content sits below the menu bar and reaches the bottom of
				// the layered pane.
				assertEquals(new Rectangle(0, 0, 600 - in.left - in.right, 20), tp.getBounds());
				assertEquals(20, bar.getY());
				int contentY = 20 + bar.getHeight();
				assertEquals(contentY, f.getContentPane().getY());
				assertEquals(root.getLayeredPane().getHeight(), contentY + f.getContentPane().getHeight());
				// The preferred height adds the insets, the 20-pixel title, the menu bar and the
				// content's preferred height.
				assertEquals(in.top + in.bottom + contentY + f.getContentPane().getPreferredSize().height, root.getPreferredSize().height);
				assertTrue(f.getMinimumSize().width >= tp.getMinimumSize().width + in.left + in.right);

				// wide: the whole title, on a shaded background with stripes beside it
				BufferedImage img = new BufferedImage(tp.getWidth(), 20, BufferedImage.TYPE_INT_ARGB);
				Graphics g = img.getGraphics();
				tp.paintComponent(g);
				g.dispose();
				assertEquals(title, tp.getTitleText());
				// The same painting is checked on a VolatileImage, read back through its snapshot.
				VolatileImage vi = tp.createVolatileImage(tp.getWidth(), 20);
				g = vi.createGraphics();
				tp.paintComponent(g);
				g.dispose();
				BufferedImage[] images = {img, vi.getSnapshot()};
				for (int i = 0; i < images.length; i++) {
					// At x 1 the top and bottom rows differ, which shows the background is shaded.
					assertTrue(images[i].getRGB(1, 1) != images[i].getRGB(1, 17));
					for (int y = 2; y < 18; y++) {
						int plain = images[i].getRGB(1, y);
						int striped = images[i].getRGB(40, y);
						// From y 2 the stripes repeat every 4 rows: the first row of each group is
						// lighter than the plain background at x 1, the second darker, and the
						// other two equal. For example y 6 is lighter, y 7 darker, and y 8 and 9
						// equal.
						int stripe = (y - 2) % 4;
						if (stripe == 0)
							assertTrue(sum(striped) > sum(plain));
						else if (stripe == 1)
							assertTrue(sum(striped) < sum(plain));
						else
							assertEquals(plain, striped);
					}
				}

				// narrow: clipped with an ellipsis
				f.setSize(250, 200);
				f.validate();
				g = img.getGraphics();
				tp.paintComponent(g);
				g.dispose();
				String text = tp.getTitleText();
				assertTrue(text, text.endsWith("...") && title.startsWith(text.substring(0, text.length() - 3)) && text.length() < title.length());
			}
		});
	}

	private static int sum(int rgb) {
		// Adds the three colour channels as a rough brightness; alpha is left out.
		return ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255);
	}

	@Test
	public void buttonsAndSystemMenuChangeTheFrameState() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JFrame f = show(new JFrame("s"), 40, 40, 300, 200);
				RootPaneTitlePane tp = titlePane(f);
				JMenu menu = tp.systemMenu;
				tp.iconifyButton.doClick();
				assertEquals(Frame.ICONIFIED, f.getExtendedState());
				// the state change as the window system reports it (Xvfb has no window manager)
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_STATE_CHANGED, Frame.NORMAL, Frame.ICONIFIED));
				assertSame(tp.restoreAction, tp.iconifyButton.getAction());
				assertTrue(menu.getItem(0).isEnabled() && !menu.getItem(1).isEnabled());

				// Item 0 returns the frame to NORMAL, after which the button gets the iconify
				// action back and the enabled items swap.
				menu.getItem(0).doClick();
				assertEquals(Frame.NORMAL, f.getExtendedState());
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_STATE_CHANGED, Frame.ICONIFIED, Frame.NORMAL));
				assertSame(tp.iconifyAction, tp.iconifyButton.getAction());
				assertTrue(!menu.getItem(0).isEnabled() && menu.getItem(1).isEnabled());

				if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
					tp.maximizeButton.doClick();
					assertEquals(Frame.MAXIMIZED_BOTH, f.getExtendedState());
					f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_STATE_CHANGED, Frame.NORMAL, Frame.MAXIMIZED_BOTH));
					assertSame(tp.restoreAction, tp.maximizeButton.getAction());
					tp.maximizeButton.doClick();
					assertEquals(Frame.NORMAL, f.getExtendedState());
				} else {
					// Without toolkit support for maximizing, system menu item 2 stays disabled.
					assertFalse(menu.getItem(2).isEnabled());
				}

				tp.closeButton.doClick();
				// A JFrame hides on close by default, so the close button and system menu item 4
				// both leave the frame invisible.
				assertFalse(f.isVisible());
				JFrame f2 = show(new JFrame("c"), 40, 40, 300, 200);
				titlePane(f2).systemMenu.getItem(4).doClick();
				assertFalse(f2.isVisible());
			}
		});
	}

	/**
	 * Reports MAXIMIZED_BOTH while maximized is true, so the maximized behaviour can be checked
	 * without a window manager actually maximizing the frame.
	 */
	static class StateFrame extends JFrame {
		boolean maximized;

		public int getExtendedState() {
			return maximized ? MAXIMIZED_BOTH : super.getExtendedState();
		}
	}

	/**
	 * Moves the mouse to x, y (the cursor there goes to cursor[0]) and drags from there by dx, dy;
	 * the bounds once the window system has caught up, which it reports late (hence the Robot).
	 */
	private static Rectangle dragged(final Window w, final Rectangle from, final int x, final int y, final int dx, final int dy, final int[] cursor) throws Throwable {
		edt(new Runnable() {
			public void run() {
				// The bounds are reset on every call, so each drag starts from the same rectangle.
				w.setBounds(from);
				w.validate();
			}
		});
		Robot robot = new Robot();
		robot.waitForIdle();
		edt(new Runnable() {
			public void run() {
				mouse(w, MouseEvent.MOUSE_MOVED, x, y);
				// The cursor is read after the move and before the press, so it shows what
				// hovering alone chose.
				cursor[0] = w.getCursor().getType();
				mouse(w, MouseEvent.MOUSE_PRESSED, x, y);
				mouse(w, MouseEvent.MOUSE_DRAGGED, x + dx, y + dy);
				mouse(w, MouseEvent.MOUSE_RELEASED, x + dx, y + dy);
			}
		});
		robot.waitForIdle();
		return w.getBounds();
	}

	@Test
	public void dragsMoveAndResizeWithinTheMinimum() throws Throwable {
		final StateFrame f = new StateFrame();
		final Dimension min = new Dimension();
		final int[] title = new int[1];
		edt(new Runnable() {
			public void run() {
				show(f, 100, 100, 300, 200);
				min.setSize(f.getMinimumSize());
				// 10 pixels below the top inset is inside the 20-pixel title pane.
				title[0] = f.getRootPane().getInsets().top + 10;
			}
		});
		Rectangle start = new Rectangle(100, 100, 300, 200);
		int[] cursor = new int[1];
		// Dragging the title moves the frame by exactly 20, 15 and keeps its size, under the
		// default cursor.
		assertEquals(new Rectangle(120, 115, 300, 200), dragged(f, start, 150, title[0], 20, 15, cursor));
		assertEquals(Cursor.DEFAULT_CURSOR, cursor[0]);

		// {x, y, cursor, dx, dy, expected change of x, y, width, height}
		int[][] cases = {
			{0, 100, Cursor.W_RESIZE_CURSOR, -10, 5, -10, 0, 10, 0},
			{299, 100, Cursor.E_RESIZE_CURSOR, 10, 5, 0, 0, 10, 0},
			{150, 0, Cursor.N_RESIZE_CURSOR, 5, -10, 0, -10, 0, 10},
			{150, 199, Cursor.S_RESIZE_CURSOR, 5, 10, 0, 0, 0, 10},
			{0, 0, Cursor.NW_RESIZE_CURSOR, -10, -10, -10, -10, 10, 10},
			{299, 0, Cursor.NE_RESIZE_CURSOR, 10, -10, 0, -10, 10, 10},
			{0, 199, Cursor.SW_RESIZE_CURSOR, -10, 10, -10, 0, 10, 10},
			{299, 199, Cursor.SE_RESIZE_CURSOR, 10, 10, 0, 0, 10, 10}};
		for (int i = 0; i < cases.length; i++) {
			int[] c = cases[i];
			// For example the first case presses at 0, 100 on the west edge and drags by -10,
			// giving x 90 and width 310 with the west-resize cursor.
			assertEquals(new Rectangle(100 + c[5], 100 + c[6], 300 + c[7], 200 + c[8]), dragged(f, start, c[0], c[1], c[3], c[4], cursor));
			assertEquals(c[2], cursor[0]);
		}

		// never below the minimum: the opposite edges stay put
		assertEquals(new Rectangle(400 - min.width, 300 - min.height, min.width, min.height), dragged(f, start, 0, 0, 1000, 1000, cursor));
		assertEquals(new Rectangle(100, 100, min.width, min.height), dragged(f, start, 299, 199, -1000, -1000, cursor));

		// maximized: no move, no resize, no resize cursor
		f.maximized = true;
		assertEquals(start, dragged(f, start, 150, title[0], 20, 15, cursor));
		assertEquals(start, dragged(f, start, 299, 100, 10, 0, cursor));
		// After the right-edge drag the cursor must still be the default, so no resize cursor
		// appears while maximized.
		assertEquals(Cursor.DEFAULT_CURSOR, cursor[0]);
	}

	@Test
	public void outlineResizeSuspendsRepaintsUntilTheDragEnds() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JFrame f = show(new JFrame("r"), 100, 100, 300, 200);
				RepaintManager before = RepaintManager.currentManager(f);
				// Outline resizing applies when dynamic layout is off. During the drag the repaint
				// manager is then an AlloyNoRepaintManager, and after the release the same manager
				// as before must be back.
				boolean outline = !Toolkit.getDefaultToolkit().isDynamicLayoutActive();
				mouse(f, MouseEvent.MOUSE_PRESSED, 299, 100);
				mouse(f, MouseEvent.MOUSE_DRAGGED, 309, 100);
				assertEquals(outline, RepaintManager.currentManager(f) instanceof AlloyNoRepaintManager);
				mouse(f, MouseEvent.MOUSE_RELEASED, 309, 100);
				assertSame(before, RepaintManager.currentManager(f));
				// a move by the title pane keeps the manager
				int title = f.getRootPane().getInsets().top + 10;
				mouse(f, MouseEvent.MOUSE_PRESSED, 150, title);
				assertSame(before, RepaintManager.currentManager(f));
				mouse(f, MouseEvent.MOUSE_RELEASED, 150, title);
			}
		});
	}

	@Test
	public void dialogsOptionPanesPaletteAndStyleChange() throws Throwable {
		edt(new Runnable() {
			public void run() {
				// A dialog with no owner gets only the close button and the dialog border.
				JDialog d = new JDialog((Frame)null, "d");
				windows.add(d);
				d.pack();
				RootPaneTitlePane tp = titlePane(d);
				assertTrue(shows(tp, tp.closeButton));
				assertFalse(shows(tp, tp.menuBar) || shows(tp, tp.iconifyButton) || shows(tp, tp.maximizeButton));
				assertSame(UIManager.getBorder("RootPane.dialogBorder"), d.getRootPane().getBorder());

				String[] keys = {"information", "question", "warning", "error"};
				int[] types = {JOptionPane.INFORMATION_MESSAGE, JOptionPane.QUESTION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.ERROR_MESSAGE};
				for (int i = 0; i < keys.length; i++) {
					// Each message type has its own title colour and border, taken from keys built
					// from its name; for example "warning" reads
					// OptionPane.warningDialog.titlePane.background and
					// RootPane.warningDialogBorder. None of these dialogs has a close button.
					JDialog o = new JOptionPane("m", types[i]).createDialog(null, "o");
					windows.add(o);
					RootPaneTitlePane otp = titlePane(o);
					assertEquals(keys[i], UIManager.getColor("OptionPane." + keys[i] + "Dialog.titlePane.background"), otp.getBackground());
					assertFalse(shows(otp, otp.closeButton));
					assertSame(UIManager.getBorder("RootPane." + keys[i] + "DialogBorder"), o.getRootPane().getBorder());
				}

				// The palette flag switches to ScrollArrowLayout, shows the restore button in
				// place of close, and sets the palette border.
				d.getRootPane().putClientProperty("JRootPane.isPalette", Boolean.TRUE);
				assertTrue(tp.getLayout() instanceof ScrollArrowLayout);
				assertTrue(shows(tp, tp.restoreButton) && !shows(tp, tp.closeButton));
				assertSame(UIManager.getBorder("RootPane.paletteBorder"), d.getRootPane().getBorder());

				// A new decoration style builds a new title pane and detaches the old one; NONE
				// removes both the title pane and the border.
				d.getRootPane().setWindowDecorationStyle(JRootPane.ERROR_DIALOG);
				RootPaneTitlePane etp = titlePane(d);
				assertNotSame(tp, etp);
				assertNull(tp.getParent());
				assertSame(d.getRootPane().getLayeredPane(), etp.getParent());
				d.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
				assertNull(titlePane(d));
				assertNull(d.getRootPane().getBorder());
			}
		});
	}

	@Test
	public void systemMenuKeyAndActivationRepaint() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JFrame a = show(new JFrame("a"), 40, 40, 300, 200);
				JFrame b = show(new JFrame("b"), 80, 80, 300, 200);
				JRootPane root = a.getRootPane();
				// Finds the key bound to showSystemMenu in the window-wide input map; a binding
				// must exist, because the key is used without a null check.
				KeyStroke[] keys = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).allKeys();
				KeyStroke key = null;
				for (int i = 0; keys != null && i < keys.length; i++)
					if ("showSystemMenu".equals(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(keys[i])))
						key = keys[i];
				// The key goes through a's bindings, so only a's system menu may open.
				SwingUtilities.processKeyBindings(new KeyEvent(a.getContentPane(), KeyEvent.KEY_PRESSED,
						System.currentTimeMillis(), key.getModifiers(), key.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
				boolean opened = titlePane(a).systemMenu.isPopupMenuVisible();
				boolean other = titlePane(b).systemMenu.isPopupMenuVisible();
				// Clearing the selected path closes the open popup, so it does not carry over into
				// the repaint checks.
				MenuSelectionManager.defaultManager().clearSelectedPath();
				assertTrue(opened && !other);

				final List dirty = new ArrayList();
				RepaintManager old = RepaintManager.currentManager(root);
				// Records each dirty component followed by its rectangle, then passes the call on.
				// The original manager is restored in finally, even if an assertion fails.
				RepaintManager.setCurrentManager(new RepaintManager() {
					public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
						dirty.add(c);
						dirty.add(new Rectangle(x, y, w, h));
						super.addDirtyRegion(c, x, y, w, h);
					}
				});
				try {
					activate(a);
					assertTrue(dirty.contains(root));
					// Activation must repaint the strip from the root pane's top down to the foot
					// of the 20-pixel title pane.
					assertTrue(dirty.contains(new Rectangle(0, 0, root.getWidth(), root.getInsets().top + 20)));

					JButton ok = new JButton("ok");
					b.getContentPane().add(ok);
					b.getRootPane().setDefaultButton(ok);
					// With no decoration and a default button, activating b must repaint the
					// button but not the root pane.
					b.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
					b.validate();
					dirty.clear();
					activate(b);
					assertTrue(dirty.contains(ok));
					assertFalse(dirty.contains(b.getRootPane()));
				} finally {
					RepaintManager.setCurrentManager(old);
				}
			}
		});
	}

	private static void activate(Window w) {
		// Calls windowActivated only on the AlloyDefaultButtonWindowListener instances and
		// requires exactly one, so a missing or duplicate registration fails.
		WindowListener[] listeners = w.getWindowListeners();
		int n = 0;
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof AlloyDefaultButtonWindowListener) {
				listeners[i].windowActivated(new WindowEvent(w, WindowEvent.WINDOW_ACTIVATED));
				n++;
			}
		}
		assertEquals(1, n);
	}
}
