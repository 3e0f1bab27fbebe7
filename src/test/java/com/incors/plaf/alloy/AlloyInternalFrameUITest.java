/*
 * Checks the Alloy internal frame title pane: which buttons it holds as the frame's properties
 * change, how palette and message-type client properties swap its border and layout, the frame's
 * minimum size, and what the buttons do. frame puts each frame into a fresh desktop at fixed
 * bounds, titlePane fetches the north pane from the delegate, and shows tests whether a button is
 * currently a child of that pane. The look and feel comes from
 * AlloyTabbedSplitToolBarTest.setLookAndFeel.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlloyInternalFrameUITest {

	@BeforeClass
	public static void setLookAndFeel() throws Throwable {
		AlloyTabbedSplitToolBarTest.setLookAndFeel();
	}

	@Test
	public void titlePaneShowsTheAllowedButtonsAndFollowsChanges() throws Throwable {
		AlloyButtonUITest.edt(new Runnable() {
			public void run() {
				// The constructor flags are resizable, closable, maximizable and iconifiable, so
				// this frame starts with close and iconify buttons but no maximize button.
				JInternalFrame f = frame(new JInternalFrame("t", true, true, false, true));
				AlloyInternalFrameTitlePane tp = titlePane(f);
				assertTrue(shows(tp, tp.closeButton) && shows(tp, tp.iconifyButton));
				assertFalse(shows(tp, tp.maximizeButton));
				// Each property change must add or remove its button at once, without any call to
				// lay the pane out again.
				f.setMaximizable(true);
				assertTrue(shows(tp, tp.maximizeButton));
				f.setClosable(false);
				assertFalse(shows(tp, tp.closeButton));
				f.setIconifiable(false);
				assertFalse(shows(tp, tp.iconifyButton));
			}
		});
	}

	@Test
	public void messageTypeAndPaletteChangeTypeBorderAndLayout() throws Throwable {
		AlloyButtonUITest.edt(new Runnable() {
			public void run() {
				JInternalFrame f = frame(new JInternalFrame("t", true, true, true, true));
				AlloyInternalFrameTitlePane tp = titlePane(f);
				assertSame(UIManager.getBorder("InternalFrame.border"), f.getBorder());

				// Setting the palette flag swaps both the border and the title layout; clearing it
				// must restore both.
				f.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
				assertSame(UIManager.getBorder("InternalFrame.paletteBorder"), f.getBorder());
				assertTrue(tp.getLayout() instanceof ScrollArrowLayout);
				f.putClientProperty("JInternalFrame.isPalette", Boolean.FALSE);
				assertSame(UIManager.getBorder("InternalFrame.border"), f.getBorder());
				assertTrue(tp.getLayout() instanceof AlloyTitlePaneLayout);

				// An error message type sets the pane's window type and the option-dialog border
				// and hides the close button; a plain type sets the plain type and brings the
				// close button back.
				f.putClientProperty("JInternalFrame.messageType", Integer.valueOf(JOptionPane.ERROR_MESSAGE));
				assertEquals(AbstractTitlePane.ERROR_DIALOG_TYPE, tp.windowType);
				assertSame(UIManager.getBorder("InternalFrame.optionDialogBorder"), f.getBorder());
				// a message frame has no close button
				assertFalse(shows(tp, tp.closeButton));
				f.putClientProperty("JInternalFrame.messageType", Integer.valueOf(JOptionPane.PLAIN_MESSAGE));
				assertEquals(AbstractTitlePane.PLAIN_DIALOG_TYPE, tp.windowType);
				assertTrue(shows(tp, tp.closeButton));
			}
		});
	}

	@Test
	public void minimumSizeHoldsTheInsets() throws Throwable {
		AlloyButtonUITest.edt(new Runnable() {
			public void run() {
				JInternalFrame f = frame(new JInternalFrame("t", true, true, true, true));
				Dimension title = titlePane(f).getMinimumSize();
				Insets in = f.getInsets();
				// With non-zero insets the equality below can only hold if the frame adds them to
				// the title pane's minimum size.
				assertTrue(in.left + in.top > 0);
				assertEquals(new Dimension(title.width + in.left + in.right, title.height + in.top + in.bottom),
						f.getMinimumSize());
			}
		});
	}

	@Test
	public void titleButtonsCloseIconifyMaximizeAndRestore() throws Throwable {
		AlloyButtonUITest.edt(new Runnable() {
			public void run() {
				JInternalFrame f = frame(new JInternalFrame("t", true, true, true, true));
				AlloyInternalFrameTitlePane tp = titlePane(f);
				// A second click on the maximize or iconify button undoes the first, so each
				// button toggles its state.
				tp.maximizeButton.doClick(0);
				assertTrue(f.isMaximum());
				tp.maximizeButton.doClick(0);
				assertFalse(f.isMaximum());
				tp.iconifyButton.doClick(0);
				assertTrue(f.isIcon());
				tp.iconifyButton.doClick(0);
				assertFalse(f.isIcon());
				tp.closeButton.doClick(0);
				assertTrue(f.isClosed());
			}
		});
	}

	static JInternalFrame frame(JInternalFrame f) {
		// The desktop is sized but never shown; the 600 x 400 size gives maximizing an area to
		// fill.
		JDesktopPane desktop = new JDesktopPane();
		desktop.setSize(600, 400);
		desktop.add(f);
		f.setBounds(10, 10, 300, 200);
		f.setVisible(true);
		return f;
	}

	static AlloyInternalFrameTitlePane titlePane(JInternalFrame f) {
		return (AlloyInternalFrameTitlePane) ((BasicInternalFrameUI) f.getUI()).getNorthPane();
	}

	static boolean shows(AlloyInternalFrameTitlePane tp, Component button) {
		// Only direct children count, so a button that has been removed from the pane reads as not
		// shown.
		List<Component> children = Arrays.asList(tp.getComponents());
		return children.contains(button);
	}
}
