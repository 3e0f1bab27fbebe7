/*
 * Exercises the combo box arrow, the spinner's stepping and the slider thumb's rollover painting
 * under an AlloyLookAndFeel whose error feedback is counted rather than heard. setLookAndFeel must
 * run first, because it installs that look and feel and creates the one shared frame; every test
 * then places its component in the frame through show, and dispose releases it after all tests.
 * The static feedback counter is written by the look and feel and read by the spinner test.
 * paintLog and imagesPainted turn a component's painting into a DebugGraphics text log, so a test
 * can count the images drawn.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AlloyComboSpinnerSliderTest {

    /**
     * Incremented by the anonymous look and feel's provideErrorFeedback, so it grows on every
     * rejected input. The spinner test resets it to 0 just before the click it measures, so
     * earlier events do not count.
     */
    static int feedback;
    /**
     * Created in setLookAndFeel and reused by every test through show, which empties it each time;
     * dispose releases it after the last test.
     */
    static JFrame frame;

    @BeforeClass
    public static void setLookAndFeel() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                try {
                    // Counts the error feedback instead of beeping.
                    UIManager.setLookAndFeel(new AlloyLookAndFeel() {
                        public void provideErrorFeedback(Component c) {
                            feedback++;
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Built after the look and feel is installed, so the frame's own root pane also
                // takes its delegate from it.
                frame = new JFrame();
            }
        });
    }

    @AfterClass
    public static void dispose() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    /**
     * Removing the old content first leaves exactly one component in the frame. pack then gives c
     * its preferred, non-zero size, which paintLog needs because a BufferedImage cannot be made 0
     * wide or high.
     */
    static void show(JComponent c) {
        frame.getContentPane().removeAll();
        frame.add(c);
        frame.pack();
        frame.setVisible(true);
    }

    static void mouse(Component c, int id, int modifiers) {
        // The event is at 5, 5 with a click count of 1 and BUTTON1. dispatchEvent delivers it to
        // c's listeners at once, so the state it changes can be asserted on the very next line.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void comboArrowFollowsPopupAndMouse() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                JComboBox combo = new JComboBox(new Object[] {"a", "b"});
                show(combo);
                JButton arrow = AlloyComboBoxUI.arrowButtonOf((AlloyComboBoxUI) combo.getUI());
                // The arrow points south while the popup is closed, north while it is open, and
                // back south once it closes again.
                assertEquals(SwingConstants.SOUTH, ((AlloyArrowButton) arrow).getDirection());
                combo.setPopupVisible(true);
                assertEquals(SwingConstants.NORTH, ((AlloyArrowButton) arrow).getDirection());
                combo.setPopupVisible(false);
                assertEquals(SwingConstants.SOUTH, ((AlloyArrowButton) arrow).getDirection());
                // The events go to the combo itself, not to the arrow, yet they must switch the
                // arrow's rollover on and then off.
                mouse(combo, MouseEvent.MOUSE_ENTERED, 0);
                assertTrue(arrow.getModel().isRollover());
                mouse(combo, MouseEvent.MOUSE_EXITED, 0);
                assertFalse(arrow.getModel().isRollover());
            }
        });
    }

    @Test
    public void spinnerStepsOnceAClickRepeatsWhileHeldAndRejectsQuietly() throws Throwable {
        // The model starts at 0 with step 1. Its maximum of 1000 lies far above anything the
        // repeat timer reaches here, so the bound never stops a step.
        final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
        // A one-element array, so that the anonymous runnables, which can only capture final
        // locals, can share the delegate that the first one looks up.
        final AlloySpinnerUI[] ui = new AlloySpinnerUI[1];
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                show(spinner);
                ui[0] = (AlloySpinnerUI) spinner.getUI();
                // doClick(0) presses and releases with no pause, which must step exactly once,
                // from 0 to 1.
                ui[0].arrowButton.doClick(0);
                assertEquals(new Integer(1), spinner.getValue());
                // A press with the button-down mask and no release, which keeps the repeat going
                // until the release is sent.
                mouse(ui[0].arrowButton, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
            }
        });
        // held, the timer steps on past the click's 1
        AlloyButtonUITest.waitFor(new AlloyButtonUITest.Condition() {
            public boolean holds() {
                // The click left 1, so a value above 2 needs at least two further steps, which
                // only the timer can supply.
                return ((Integer) spinner.getValue()).intValue() > 2;
            }
        });
        final int[] held = new int[1];
        // Swing timers fall due in order: a step still running would come within its 60 ms,
        // before this timer is done.
        final Timer later = new Timer(120, null);
        // Single-shot, so isRunning turns false once it has fired, and that is the signal the wait
        // below uses.
        later.setRepeats(false);
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                // The value is read in the same runnable as the release, so no timer step can slip
                // in between.
                mouse(ui[0].arrowButton, MouseEvent.MOUSE_RELEASED, 0);
                held[0] = ((Integer) spinner.getValue()).intValue();
                later.start();
            }
        });
        AlloyButtonUITest.waitFor(new AlloyButtonUITest.Condition() {
            public boolean holds() {
                return !later.isRunning();
            }
        });
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                // The value is unchanged 120 ms after the release, so the release stopped the
                // repeat.
                assertEquals(new Integer(held[0]), spinner.getValue());
                feedback = 0;
                // "x" is not a number, so the click that follows must give exactly one error
                // feedback and no step.
                ui[0].editorField.setText("x");
                ui[0].arrowButton.doClick(0);
                assertEquals(1, feedback);
                assertEquals(new Integer(held[0]), spinner.getValue());
            }
        });
    }

    /** Counts the images that painting c draws. */
    static int imagesPainted(JComponent c) {
        // The limit -1 keeps trailing empty pieces, so n occurrences always give n + 1 pieces. For
        // example "Drawing image a Drawing image b" splits into "", " a " and " b": 3 pieces, so 2
        // images.
        return paintLog(c).split("Drawing image", -1).length - 1;
    }

    /** What painting c logs, a line for each drawing call. */
    static String paintLog(JComponent c) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log stream belongs to DebugGraphics as a whole, so it is redirected only for this
        // paint and then set back to System.out.
        DebugGraphics.setLogStream(new PrintStream(log));
        // The image matches c's current size, so c must already be laid out with a non-zero width
        // and height.
        DebugGraphics g = new DebugGraphics(new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB).getGraphics());
        // LOG_OPTION makes every drawing call write one line to the log stream.
        g.setDebugOptions(DebugGraphics.LOG_OPTION);
        c.paint(g);
        DebugGraphics.setLogStream(System.out);
        return log.toString();
    }

    @Test
    public void sliderThumbPaintsRolloverOnlyWhileMouseIsOver() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                JSlider slider = new JSlider();
                show(slider);
                // The count when the mouse is away is the baseline: entering must add exactly one
                // image, the rollover layer, and leaving must return to the baseline.
                int plain = imagesPainted(slider);
                mouse(slider, MouseEvent.MOUSE_ENTERED, 0);
                assertEquals(plain + 1, imagesPainted(slider));
                mouse(slider, MouseEvent.MOUSE_EXITED, 0);
                assertEquals(plain, imagesPainted(slider));
            }
        });
    }
}
