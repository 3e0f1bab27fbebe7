package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalIconFactory;

import org.junit.Test;

public class AlloyIconsTest {

    /** Each image loads completely at the size that its icon reports. */
    static void assertImages(Icon icon, String prefix, String[] suffixes) {
        for (int i = 0; i < suffixes.length; i++) {
            ImageIcon image = AlloyIconFactory._access$000(prefix + suffixes[i] + ".png");
            assertEquals(prefix + suffixes[i], MediaTracker.COMPLETE, image.getImageLoadStatus());
            assertEquals(icon.getIconWidth(), image.getIconWidth());
            assertEquals(icon.getIconHeight(), image.getIconHeight());
        }
    }

    static void paint(Icon icon, JComponent c, boolean ltr) {
        c.setComponentOrientation(ltr ? ComponentOrientation.LEFT_TO_RIGHT : ComponentOrientation.RIGHT_TO_LEFT);
        BufferedImage img = new BufferedImage(icon.getIconWidth() + 2, icon.getIconHeight() + 2, BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(c, img.getGraphics(), 1, 1);
    }

    @Test
    public void iconsLoadTheirImagesAndPaintEachState() throws Throwable {
        AlloyLookAndFeelTest.edt(new AlloyLookAndFeelTest.Callable() {
            public void call() throws Exception {
                AlloyLookAndFeelTest.install(null);
                String[] buttonLayers = {"Rollover", "Background", "BackgroundPressed", "Border", "Selection",
                    "SelectionPressed", "SelectionDisabled"};
                AbstractButton[] buttons = {new JCheckBox(), new JRadioButton()};
                String[] prefixes = {"CheckBox", "RadioButton"};
                for (int i = 0; i < buttons.length; i++) {
                    Icon icon = UIManager.getIcon(prefixes[i] + ".icon");
                    assertTrue(icon instanceof AlloyButtonIcon);
                    assertImages(icon, "icons/" + prefixes[i], buttonLayers);
                    ButtonModel model = buttons[i].getModel();
                    // selected, pressed, rollover and enabled in each combination
                    for (int state = 0; state < 16; state++) {
                        model.setSelected((state & 1) != 0);
                        model.setArmed((state & 2) != 0);
                        model.setPressed((state & 2) != 0);
                        model.setRollover((state & 4) != 0);
                        model.setEnabled((state & 8) == 0);
                        paint(icon, buttons[i], state % 2 == 0);
                    }
                }

                String[] thumbLayers = {"Border", "BorderDisabled", "Background", "BackgroundDisabled", "Tip", "Rollover"};
                Icon horizontal = UIManager.getIcon("Slider.horizontalThumbIcon");
                Icon vertical = UIManager.getIcon("Slider.verticalThumbIcon");
                assertTrue(horizontal instanceof SliderThumbIcon && vertical instanceof SliderThumbPairIcon);
                assertImages(horizontal, "icons/SliderH", thumbLayers);
                assertImages(vertical, "icons/SliderV", thumbLayers);
                assertImages(vertical, "icons/SliderVR2L", thumbLayers);
                JSlider slider = new JSlider(JSlider.VERTICAL);
                for (int state = 0; state < 4; state++) {
                    slider.setEnabled(state < 2);
                    paint(horizontal, slider, true);
                    paint(vertical, slider, state % 2 == 0);
                }

                Icon collapsed = UIManager.getIcon("Tree.collapsedIcon");
                assertTrue(collapsed instanceof TreeCollapseIcon);
                assertImages(collapsed, "icons/TreeCollapsed", new String[] {"", "R2L"});
                paint(collapsed, new JTree(), true);
                paint(collapsed, new JTree(), false);
            }
        });
    }

    static int pixel(Icon icon, int x, int y) {
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        img.getGraphics().drawImage(((ImageIcon) icon).getImage(), 0, 0, null);
        return img.getRGB(x, y);
    }

    @Test
    public void iconEffectsFilterImageIconsAndPassOtherIconsThrough() {
        // an opaque blue square inside a transparent 10 x 10 image
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        for (int y = 2; y < 8; y++) {
            for (int x = 2; x < 8; x++) {
                img.setRGB(x, y, 0xFF4060A0);
            }
        }
        Icon icon = new ImageIcon(img);
        int centre = pixel(icon, 5, 5);
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(IconEffects.glowIcon(icon), 5, 5)) > AlloyLookAndFeelTest.brightness(centre));
        Icon shaded = IconEffects.shadeIcon(icon);
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(shaded, 2, 2)) > AlloyLookAndFeelTest.brightness(centre));
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(shaded, 7, 7)) < AlloyLookAndFeelTest.brightness(centre));
        assertEquals(centre, pixel(shaded, 5, 5));
        assertTrue(pixel(IconEffects.softenIcon(icon), 2, 2) >>> 24 < 255);
        assertTrue(pixel(IconEffects.glowSoftenIcon(icon), 2, 2) >>> 24 < 255);
        Icon[] grey = {IconEffects.disabledIcon(icon), IconEffects.shadeDisabledIcon(icon), IconEffects.softenDisabledIcon(icon)};
        for (int i = 0; i < grey.length; i++) {
            int rgb = pixel(grey[i], 5, 5);
            assertTrue(((rgb >> 16) & 0xFF) == (rgb & 0xFF));
        }
        Icon painted = MetalIconFactory.getTreeFolderIcon();
        assertSame(painted, IconEffects.glowIcon(painted));
        assertSame(painted, IconEffects.softenDisabledIcon(painted));
    }
}
