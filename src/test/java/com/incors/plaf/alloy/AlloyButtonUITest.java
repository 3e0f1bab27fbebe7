/*
 * Drives the Alloy button delegates and checks their behaviour: tool bar alignment and margins,
 * stopping the rollover animator, losing rollover when an ancestor hides, and painting that
 * differs by state and direction. edt runs a block through invokeAndWait and rethrows its failure,
 * waitFor polls a condition on the same thread, and paint renders a component into an ARGB image
 * so the tests can compare pixels. The look and feel is installed once before any test, so every
 * button made later gets an Alloy delegate.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlloyButtonUITest {

    @BeforeClass
    public static void setLookAndFeel() throws Throwable {
        // A checked exception from setLookAndFeel is wrapped because Runnable.run cannot throw it,
        // and edt unwraps it again.
        edt(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel(new AlloyLookAndFeel());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * invokeAndWait wraps whatever the block throws, so an assertion error inside it reaches JUnit
     * as itself, not as an InvocationTargetException.
     */
    static void edt(Runnable r) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Asks the condition on the event dispatch thread until it holds, for ten seconds at most. */
    static void waitFor(final Condition condition) throws Throwable {
        // A one-element array carries the answer out of the Runnable.
        final boolean[] holds = new boolean[1];
        // Polls every 10 ms, and each poll runs on the event dispatch thread, where the button's
        // state changes.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            edt(new Runnable() {
                public void run() {
                    holds[0] = condition.holds();
                }
            });
            if (holds[0]) {
                return;
            }
        }
        // Reached only when the deadline passes without the condition holding.
        fail("the condition did not hold within ten seconds");
    }

    /**
     * Paints off screen at the component's current size, so the caller must size it first;
     * BufferedImage refuses a zero width or height.
     */
    static BufferedImage paint(JComponent c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** Moves b into a tool bar and back out, checking alignment and margin each way. */
    static void moveThroughToolBar(AbstractButton b, String prefix) {
        JPanel panel = new JPanel();
        // Alignment 0 is set before the button enters the tool bar, so its return on leaving can
        // be seen.
        b.setAlignmentX(0f);
        panel.add(b);
        assertEquals(UIManager.getInsets(prefix + ".margin"), b.getMargin());
        // A component has one parent, so adding the button to the tool bar takes it out of the
        // panel; there it must center at 0.5 and use the tool bar margin.
        new JToolBar().add(b);
        assertEquals(0.5f, b.getAlignmentX(), 0f);
        assertEquals(UIManager.getInsets(prefix + ".toolBarMargin"), b.getMargin());
        // Back outside the tool bar, the earlier alignment and the regular margin must both
        // return.
        panel.add(b);
        assertEquals(0f, b.getAlignmentX(), 0f);
        assertEquals(UIManager.getInsets(prefix + ".margin"), b.getMargin());
    }

    @Test
    public void buttonTakesToolBarAlignmentAndMarginAndGetsItsOwnBack() throws Throwable {
        edt(new Runnable() {
            public void run() {
                JButton b = new JButton("b");
                assertTrue(b.getUI() instanceof AlloyButtonUI);
                moveThroughToolBar(b, "Button");
            }
        });
    }

    @Test
    public void rolloverAnimatorStopsWhenButtonHidesOrRolloverEnds() throws Throwable {
        final JFrame frame = new JFrame();
        final JButton b = new JButton("b");
        edt(new Runnable() {
            public void run() {
                frame.add(b);
                frame.pack();
                frame.setVisible(true);
                b.getModel().setRollover(true);
                // Painting with rollover on starts the animator.
                paint(b);
                assertTrue(AlloyButtonUI.isAnimating(b));
                // The first tick comes after 300 ms, so only the hierarchy listener stops it here.
                b.setVisible(false);
                assertFalse(AlloyButtonUI.isAnimating(b));
                b.setVisible(true);
                paint(b);
                assertTrue(AlloyButtonUI.isAnimating(b));
                // The animator keeps running until its next tick sees that the rollover has ended.
                b.getModel().setRollover(false);
            }
        });
        // the first tick after the rollover ends stops the animator
        waitFor(new Condition() {
            public boolean holds() {
                return !AlloyButtonUI.isAnimating(b);
            }
        });
        // The frame is disposed in a separate EDT call once the wait is done.
        edt(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    @Test
    public void toggleButtonTakesToolBarLayoutAndLosesRolloverWithItsAncestor() throws Throwable {
        final JFrame frame = new JFrame();
        final JToggleButton t = new JToggleButton("t");
        edt(new Runnable() {
            public void run() {
                moveThroughToolBar(t, "ToggleButton");
                // An inner panel gives the button an ancestor that can be hidden on its own.
                JPanel inner = new JPanel();
                frame.add(inner);
                inner.add(t);
                frame.pack();
                frame.setVisible(true);
                t.getModel().setRollover(true);
                // Hiding, unlike removing, leaves the rollover to the ancestor listener.
                inner.setVisible(false);
            }
        });
        // The check runs in a later event than the hiding, after the queued events have been
        // handled.
        edt(new Runnable() {
            public void run() {
                assertFalse(t.getModel().isRollover());
                frame.dispose();
            }
        });
    }

    /** Each state of the button paints a background of its own. */
    @Test
    public void buttonStatesPaintTheirOwnGradients() throws Throwable {
        edt(new Runnable() {
            public void run() {
                JButton b = new JButton();
                // Each button needs a size before paint can make an image; (15, 10) is the centre
                // pixel.
                b.setSize(30, 20);
                JToggleButton t = new JToggleButton();
                t.setSize(30, 20);
                int normal = paint(b).getRGB(15, 10);
                t.setSelected(true);
                int selected = paint(t).getRGB(15, 10);
                // A button looks pressed only when it is both armed and pressed, so both flags are
                // set.
                b.getModel().setArmed(true);
                b.getModel().setPressed(true);
                int pressed = paint(b).getRGB(15, 10);
                b.getModel().setPressed(false);
                b.setEnabled(false);
                int disabled = paint(b).getRGB(15, 10);
                // Compares the centre colours of the normal, pressed, disabled and selected
                // states.
                assertFalse(normal == pressed || normal == disabled || normal == selected || pressed == disabled);
            }
        });
    }

    static final int[] DIRECTIONS = {SwingConstants.NORTH, SwingConstants.SOUTH, SwingConstants.EAST, SwingConstants.WEST};

    @Test
    public void arrowButtonsPaintEachDirectionAndState() throws Throwable {
        edt(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                JPanel panel = new JPanel(null);
                frame.add(panel);
                frame.pack();
                // The first four are plain arrow buttons and the last four are rollover buttons
                // with the flag set, one for each direction.
                for (int i = 0; i < 8; i++) {
                    int dir = DIRECTIONS[i % 4];
                    AlloyArrowButton b = i < 4 ? new AlloyArrowButton(dir) : new AlloyRolloverArrowButton(dir, 16, true);
                    b.setSize(16, 16);
                    panel.add(b);
                    // The inner highlight runs along the left edge, or along the top for the
                    // rollover button's up and down arrows; the shading runs along it.
                    boolean top = i >= 4 && (dir == SwingConstants.NORTH || dir == SwingConstants.SOUTH);
                    int hx = top ? 8 : 1;
                    int hy = top ? 1 : 8;
                    BufferedImage normal = paint(b);
                    // The corner pixel is painted in the border colour.
                    assertEquals(b.borderColor.getRGB(), normal.getRGB(0, 0));
                    // The highlight pixel differs from the pixel one step further in, which shows
                    // the shading.
                    assertFalse(normal.getRGB(hx, hy) == normal.getRGB(top ? 8 : 2, top ? 2 : 8));
                    assertTrue(contains(normal, b.arrowColor));
                    b.getModel().setRollover(true);
                    // Rollover must change the highlight pixel.
                    assertFalse(normal.getRGB(hx, hy) == paint(b).getRGB(hx, hy));
                    b.getModel().setRollover(false);
                    b.getModel().setArmed(true);
                    b.getModel().setPressed(true);
                    // Pressing must change the pixel at (2, 2).
                    assertFalse(normal.getRGB(2, 2) == paint(b).getRGB(2, 2));
                    b.getModel().setPressed(false);
                    b.setEnabled(false);
                    BufferedImage disabled = paint(b);
                    // Disabled, both the border and the arrow switch to their disabled colours.
                    assertEquals(b.borderDisabledColor.getRGB(), disabled.getRGB(0, 0));
                    assertTrue(contains(disabled, b.arrowDisabledColor));
                }
                frame.dispose();
            }
        });
    }

    /**
     * Scans every pixel and returns at the first exact ARGB match.
     */
    static boolean contains(BufferedImage img, Color c) {
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (img.getRGB(x, y) == c.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rolloverArrowButtonFollowsItsFlagAndItsParent() throws Throwable {
        edt(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                JPanel panel = new JPanel(null);
                frame.add(panel);
                frame.pack();
                // With the flag false, rollover must leave the highlight pixel unchanged.
                AlloyRolloverArrowButton plain = new AlloyRolloverArrowButton(SwingConstants.EAST, 16, false);
                plain.setSize(16, 16);
                panel.add(plain);
                int before = paint(plain).getRGB(1, 8);
                plain.getModel().setRollover(true);
                assertEquals(before, paint(plain).getRGB(1, 8));
                // Only the parent is disabled, yet the button must paint its disabled border.
                panel.setEnabled(false);
                assertEquals(plain.borderDisabledColor.getRGB(), paint(plain).getRGB(0, 0));
                frame.dispose();
            }
        });
    }
}
