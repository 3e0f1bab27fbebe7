/*
 * Holds install, which other tests use to set the look and feel, and brightness, which they use to
 * compare pixels. The first test scans the package's main sources for the keys they read from
 * UIManager and checks that installing the look and feel provides a value for every key, as well
 * as the expected delegate for each listed component. The second installs a theme with red base
 * and green control colours, then checks the nine gradient sets, the direction of the primary
 * gradient, the internal frame title colour and the arrow button's colour.
 */
package com.incors.plaf.alloy;

import static com.incors.plaf.alloy.AlloyButtonUITest.edt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.Test;

import com.incors.plaf.GradientColor;
import com.incors.plaf.GradientSet;

public class AlloyLookAndFeelTest {

    /**
     * null selects the default constructor. The checked exception is wrapped in a
     * RuntimeException, so callers inside a Runnable need not declare it.
     */
    static void install(AlloyColorTheme theme) {
        try {
            UIManager.setLookAndFeel(theme == null ? new AlloyLookAndFeel() : new AlloyLookAndFeel(theme));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void installRegistersTheAlloyUisAndEveryKeyThePackageReads() throws Throwable {
        // every key that a source of the package reads through UIManager, AlloyPaintUtils or a border
        Set keys = new TreeSet();
        // Matches UIManager.getSomething("key"), AlloyPaintUtils.getColor("key") and
        // installBorder(rootPane, "key", capturing the quoted key. For example
        // UIManager.getBorder("InternalFrame.border") yields InternalFrame.border.
        Pattern read = Pattern.compile("(?:UIManager\\.get[A-Za-z]*|AlloyPaintUtils\\.getColor|installBorder\\(rootPane,)\\s*\\(?\\s*\"([^\"]+)\"");
        // The path is relative to the working directory, so the test must run from the project
        // root; listFiles returns null if the directory is not there.
        File[] sources = new File("src/main/java/com/incors/plaf/alloy").listFiles();
        for (int i = 0; i < sources.length; i++) {
            Matcher m = read.matcher(new String(Files.readAllBytes(sources[i].toPath()), "UTF-8"));
            while (m.find()) {
                keys.add(m.group(1));
            }
        }
        // Icon keys that the pattern does not catch are added by hand, once with the CheckBox
        // prefix and once with the RadioButton prefix.
        String[] iconKeys = {"iconBorderColor", "iconBorderDisabledColor", "select", "rolloverIndicator"};
        for (int i = 0; i < iconKeys.length; i++) {
            keys.add("CheckBox." + iconKeys[i]);
            keys.add("RadioButton." + iconKeys[i]);
        }
        keys.addAll(Arrays.asList(new String[] {"CheckBox.icon", "RadioButton.icon", "Slider.horizontalThumbIcon",
            "Slider.verticalThumbIcon", "Tree.collapsedIcon"}));
        // A floor on the count, so that a scan that found almost nothing cannot pass because there
        // is nothing to check.
        assertTrue(keys.size() > 80);
        // A final alias, so the anonymous Runnable can read the set.
        final Set read2 = keys;
        edt(new Runnable() {
            public void run() {
                install(null);
                assertEquals("Alloy", UIManager.getLookAndFeel().getName());
                assertEquals("Alloy", UIManager.getLookAndFeel().getID());
                // Components and their expected delegate classes alternate, so the loop below
                // steps by 2.
                Object[] pairs = {new JButton(), AlloyButtonUI.class, new JToggleButton(), AlloyToggleButtonUI.class,
                    new JComboBox(), AlloyComboBoxUI.class, new JSpinner(), AlloySpinnerUI.class,
                    new JSlider(), AlloySliderUI.class, new JTabbedPane(), AlloyTabbedPaneUI.class,
                    new JSplitPane(), AlloySplitPaneUI.class, new JToolBar(), AlloyToolBarUI.class,
                    new JInternalFrame(), AlloyInternalFrameUI.class, new JRootPane(), AlloyRootPaneUI.class};
                for (int i = 0; i < pairs.length; i += 2) {
                    assertSame(pairs[i + 1], UIManager.getUI((JComponent) pairs[i]).getClass());
                }
                for (Object key : read2) {
                    // Each key serves as its own failure message.
                    assertNotNull((String) key, UIManager.get(key));
                }
                assertTrue(Arrays.asList((Object[]) UIManager.get("RootPane.windowBindings")).contains("showSystemMenu"));
            }
        });
    }

    @Test
    public void theNineGradientSetsComeFromTheCallersThemeAndColourTheTitleAndTheArrowButtons() throws Throwable {
        // The theme's base colour should reach the internal frame title and its control colour the
        // arrow button, so the two colours are kept clearly apart.
        final ColorUIResource red = new ColorUIResource(200, 0, 0);
        final ColorUIResource green = new ColorUIResource(0, 200, 0);
        edt(new Runnable() {
            public void run() {
                AlloyColorTheme theme = new AlloyDefaultTheme() {
                    public ColorUIResource getBaseColor() {return red;}
                    public ColorUIResource getControlColor() {return green;}
                };
                install(theme);
                String[] names = {"default", "rollover", "glow", "shadow", "focus", "light", "pair", "primary", "header"};
                for (int i = 0; i < names.length; i++) {
                    // All nine sets must have a GradientColor background and take their shadow
                    // from the theme.
                    GradientSet set = (GradientSet) UIManager.get("Alloy." + names[i] + "Gradients");
                    assertTrue(names[i], set.background instanceof GradientColor);
                    assertEquals(names[i], theme.getShadowColor(), set.shadow);
                }
                GradientSet primary = (GradientSet) UIManager.get("Alloy.primaryGradients");
                // the primary background shades from lighter at the top to darker at the bottom
                BufferedImage img = new BufferedImage(1, 40, BufferedImage.TYPE_INT_ARGB);
                ((GradientColor) primary.background).paint(img.getGraphics(), 0, 0, 1, 40);
                assertTrue(brightness(img.getRGB(0, 0)) > brightness(img.getRGB(0, 39)));

                JInternalFrame frame = new JInternalFrame("title");
                // Only the RGB values are compared, so a ColorUIResource and a plain Color with
                // the same value match.
                assertEquals(red.getRGB(), ((BasicInternalFrameUI) frame.getUI()).getNorthPane().getBackground().getRGB());
                JFrame window = new JFrame();
                AlloyArrowButton arrow = new AlloyArrowButton(SwingConstants.SOUTH);
                window.add(arrow);
                window.pack();
                // The size is set after pack, so the 16 x 16 painting does not depend on the
                // button's preferred size.
                arrow.setSize(16, 16);
                img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
                arrow.paint(img.getGraphics());
                window.dispose();
                Color c = new Color(img.getRGB(2, 8));
                // A pixel at the left edge, half way down, must be clearly green, that is, taken
                // from the control colour.
                assertTrue(c.toString(), c.getGreen() > 100 && c.getRed() < 50 && c.getBlue() < 50);
            }
        });
    }

    /**
     * The HSB brightness of a pixel, from 0 to 1; alpha is ignored.
     */
    static float brightness(int rgb) {
        return Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null)[2];
    }
}
