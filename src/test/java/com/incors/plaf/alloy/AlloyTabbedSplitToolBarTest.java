/*
 * JUnit tests that install the Alloy look and feel once and then run each case on the event thread
 * through the shared edt helper. Each case builds real Swing components, such as a tabbed pane, a
 * split pane or a toolbar, and drives them with mouse events, clicks, orientation changes or UI
 * reinstalls. It then checks tab bounds, divider button bounds, repaint regions or pixels painted
 * into offscreen images, using the shared helpers at the end.
 */
package com.incors.plaf.alloy;

import static com.incors.plaf.alloy.AlloyButtonUITest.edt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlloyTabbedSplitToolBarTest {

	/**
	 * The look and feel must be set before any component is built, because Swing components take
	 * their UI delegate when they are constructed.
	 */
	@BeforeClass
	public static void setLookAndFeel() throws Throwable {
		AlloyButtonUITest.setLookAndFeel();
	}

	@Test
	public void tabUnderMouseIsRepaintedAndLit() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JTabbedPane tp = tabs();
				JFrame frame = new JFrame();
				frame.add(tp);
				frame.setSize(300, 200);
				frame.setVisible(true);
				try {
					frame.validate();
					AlloyTabbedPaneUI ui = (AlloyTabbedPaneUI) tp.getUI();
					Rectangle r = ui.getTabBounds(tp, 1);
					RepaintManager rm = RepaintManager.currentManager(tp);
					// Clearing the dirty regions first means the later getDirtyRegion check sees
					// only the repaint caused by the dispatched event.
					rm.markCompletelyClean(tp);
					// The point lies 3 pixels inside the top-left corner of tab 1, so hovering
					// should pick index 1.
					tp.dispatchEvent(new MouseEvent(tp, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 3, r.y + 3, 0, false));
					assertEquals(1, ui.hoveredTab);
					assertTrue(rm.getDirtyRegion(tp).contains(r));
					// pixel repaints the whole pane into a fresh image, so the colour reflects the
					// hover state now, not a pending repaint.
					int lit = pixel(tp, r.x + 3, r.y + 3);
					assertEquals(UIManager.getColor("TabbedPane.highlight").getRGB(), lit);

					rm.markCompletelyClean(tp);
					// Coordinates (-1, -1) lie outside the pane, so the exit should clear the
					// hover to -1.
					tp.dispatchEvent(new MouseEvent(tp, MouseEvent.MOUSE_EXITED, 0, 0, -1, -1, 0, false));
					assertEquals(-1, ui.hoveredTab);
					assertTrue(rm.getDirtyRegion(tp).contains(r));
					assertNotEquals(lit, pixel(tp, r.x + 3, r.y + 3));
				} finally {
					frame.dispose();
				}
			}
		});
	}

	@Test
	public void rightToLeftTabsShiftByTabAreaInset() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JTabbedPane alloy = tabs();
				JTabbedPane basic = tabs();
				basic.setUI(new BasicTabbedPaneUI());
				// The inset must be positive, or the shift check below would pass even if
				// right-to-left tabs were not moved.
				int left = ((AlloyTabbedPaneUI) alloy.getUI()).getTabAreaInsets(SwingConstants.TOP).left;
				assertTrue(left > 0);
				for (int rtl = 0; rtl < 2; rtl++) {
					ComponentOrientation o = rtl == 1 ? ComponentOrientation.RIGHT_TO_LEFT
							: ComponentOrientation.LEFT_TO_RIGHT;
					alloy.setComponentOrientation(o);
					basic.setComponentOrientation(o);
					for (int i = 0; i < 2; i++) {
						Rectangle a = alloy.getUI().getTabBounds(alloy, i);
						Rectangle b = basic.getUI().getTabBounds(basic, i);
						// With rtl 0 both UIs must give the same x. With rtl 1 and a left inset
						// of, for example, 2, a basic tab at x 40 must appear at 42 in Alloy.
						assertEquals(b.x + rtl * left, a.x);
						assertEquals(b.width, a.width);
					}
				}
			}
		});
	}

	@Test
	public void selectingAScrolledOutTabBringsItIntoView() throws Throwable {
		edt(new Runnable() {
			public void run() {
				JTabbedPane tp = tabs();
				tp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				// Adds tabs 2 to 29, for 30 in all, so index 11 lies far along a scrolling strip
				// in a 300-pixel-wide pane.
				for (int i = 2; i < 30; i++)
					tp.addTab("Tab " + i, new JPanel());
				tp.doLayout();
				tp.setSelectedIndex(11);
				Rectangle r = tp.getUI().getTabBounds(tp, 11);
				// The bounds are passed as the failure message so a miss shows where the tab ended
				// up.
				assertTrue(r.toString(), r.x >= 0 && r.x + r.width <= 300);
			}
		});
	}

	@Test
	public void oneTouchButtonsLayOutInEachOrientationExpandOnClickAndGripIsCentred() throws Throwable {
		edt(new Runnable() {
			public void run() {
				int[] orientations = {JSplitPane.HORIZONTAL_SPLIT, JSplitPane.VERTICAL_SPLIT};
				for (int k = 0; k < 2; k++) {
					boolean horizontal = orientations[k] == JSplitPane.HORIZONTAL_SPLIT;
					JSplitPane sp = new JSplitPane(orientations[k], new JPanel(), new JPanel());
					sp.setOneTouchExpandable(true);
					sp.setOpaque(false);
					sp.setSize(300, 300);
					sp.setDividerLocation(100);
					// The split pane is laid out before the divider so the divider has its size
					// before it places its buttons.
					sp.doLayout();
					AlloySplitPaneDivider d = (AlloySplitPaneDivider) ((BasicSplitPaneUI) sp.getUI()).getDivider();
					d.doLayout();
					JButton left = AlloySplitPaneDivider.leftButtonOf(d);
					JButton right = AlloySplitPaneDivider.rightButtonOf(d);
					assertTrue(left instanceof AlloyRolloverButton && right instanceof AlloyRolloverButton);
					Rectangle l = left.getBounds();
					Rectangle r = right.getBounds();
					assertTrue(l.width > 0 && l.height > 0);
					if (horizontal) {
						// stacked, each twice as tall as wide
						assertEquals(2 * l.width, l.height);
						assertEquals(new Rectangle(l.x, l.y + l.height, l.width, l.height), r);
					} else {
						// side by side, each twice as wide as tall
						assertEquals(2 * l.height, l.width);
						assertEquals(new Rectangle(l.x + l.width, l.y, l.width, l.height), r);
					}

					// the grip: dots in the middle of the divider, none near its far end
					BufferedImage img = new BufferedImage(d.getWidth(), d.getHeight(), BufferedImage.TYPE_INT_ARGB);
					Graphics g = img.getGraphics();
					d.paint(g);
					g.dispose();
					// For a horizontal split the divider runs down the 300-pixel height, so rows
					// 140 to 159 sit around its middle at 150 and rows 250 to 269 sit near its far
					// end. A vertical split uses columns instead.
					assertTrue(inked(img, 140, 160, horizontal) > inked(img, 250, 270, horizontal));

					// Rollover is forced on so the check below can show that a click clears it.
					right.getModel().setRollover(true);
					// Clicking the right button should push the divider from 100 to beyond 250 of
					// the 300 pixels.
					right.doClick(0);
					assertTrue(sp.getDividerLocation() > 250);
					assertFalse(right.getModel().isRollover());
				}
			}
		});
	}

	@Test
	public void separatorsTurnWithToolBarOnUIChange() throws Throwable {
		edt(new Runnable() {
			public void run() {
				// a separator that keeps the UI default size gets it anew from each UI install
				UIManager.put("ToolBar.separatorSize", new DimensionUIResource(3, 12));
				try {
					JToolBar tb = new JToolBar();
					// Sizes given explicitly are plain Dimensions, not UI resources.
					tb.addSeparator(new Dimension(2, 10));
					tb.addSeparator(new Dimension(5, 5));
					tb.addSeparator();
					((JToolBar.Separator) tb.getComponent(2)).setSeparatorSize(new DimensionUIResource(3, 12));
					assertEquals(JToolBar.VERTICAL, ((JToolBar.Separator) tb.getComponent(0)).getOrientation());

					tb.updateUI();
					for (int i = 0; i < 3; i++) {
						assertEquals(JToolBar.HORIZONTAL, ((JToolBar.Separator) tb.getComponent(i)).getOrientation());
					}
					// Width and height swap, so 2x10 becomes 10x2. The 5x5 separator shows no
					// change because swapping equal sides leaves it the same.
					assertEquals(new Dimension(10, 2), ((JToolBar.Separator) tb.getComponent(0)).getSeparatorSize());
					assertEquals(new Dimension(5, 5), ((JToolBar.Separator) tb.getComponent(1)).getSeparatorSize());
					Dimension resource = ((JToolBar.Separator) tb.getComponent(2)).getSeparatorSize();
					assertTrue(resource instanceof DimensionUIResource);
					assertEquals(new Dimension(12, 3), resource);
				} finally {
					// Putting null removes the global default so it does not leak into other
					// tests.
					UIManager.put("ToolBar.separatorSize", null);
				}
			}
		});
	}

	/**
	 * Returns a two-tab pane sized 300x200 and not shown. Callers lay it out or ask for tab bounds
	 * themselves.
	 */
	static JTabbedPane tabs() {
		JTabbedPane tp = new JTabbedPane();
		tp.addTab("One", new JPanel());
		tp.addTab("Two", new JPanel());
		tp.setSize(300, 200);
		return tp;
	}

	static int pixel(JComponent c, int x, int y) {
		// The component must already have a non-zero size, because BufferedImage rejects a zero
		// width or height.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		c.paint(g);
		g.dispose();
		return img.getRGB(x, y);
	}

	/** Painted pixels in the rows (or columns) from..to-1 across the image. */
	static int inked(BufferedImage img, int from, int to, boolean rows) {
		int n = 0;
		for (int a = from; a < to; a++) {
			for (int b = 0; b < (rows ? img.getWidth() : img.getHeight()); b++) {
				// Shifting right by 24 leaves the alpha byte, and any non-zero alpha counts as
				// painted.
				if ((rows ? img.getRGB(b, a) : img.getRGB(a, b)) >>> 24 != 0) n++;
			}
		}
		return n;
	}
}
