/*
 * Checks that the PNG layers behind the installed icons load completely at the size each icon
 * reports, and that check box and radio button icons paint one image per state plus a rollover
 * overlay. It also checks that the IconEffects filters change an ImageIcon's pixels in the
 * expected direction and return any other icon unchanged. The state painting is read through
 * AlloyComboSpinnerSliderTest.paintLog, and the look and feel is set up by
 * AlloyLookAndFeelTest.install.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalIconFactory;

import org.junit.Test;

public class AlloyIconsTest {

    /** Each image loads completely at the size that its icon reports. */
    static void assertImages(Icon icon, String prefix, String[] suffixes) {
        for (int i = 0; i < suffixes.length; i++) {
            // The resource name is the prefix, the suffix and ".png". For example "icons/CheckBox"
            // and "Rollover" give "icons/CheckBoxRollover.png". The message names the image that
            // failed to load.
            ImageIcon image = AlloyIconFactory.loadIcon(prefix + suffixes[i] + ".png");
            assertEquals(prefix + suffixes[i], MediaTracker.COMPLETE, image.getImageLoadStatus());
            assertEquals(icon.getIconWidth(), image.getIconWidth());
            assertEquals(icon.getIconHeight(), image.getIconHeight());
        }
    }

    @Test
    public void iconsLoadTheirImagesAndPaintEachState() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                // A null theme installs the look and feel with its default constructor.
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
                    // The preferred size gives the button a non-zero size, which paintLog needs
                    // for its image.
                    buttons[i].setSize(buttons[i].getPreferredSize());
                    // selected, pressed, rollover and enabled in each combination: the six states
                    // each draw an image of their own, and an enabled rollover its overlay on top
                    Set stateImages = new HashSet();
                    // Bit 1 selects, bit 2 arms and presses, bit 4 turns rollover on, and bit 8
                    // disables, so the 16 values cover every combination once.
                    for (int state = 0; state < 16; state++) {
                        model.setSelected((state & 1) != 0);
                        model.setArmed((state & 2) != 0);
                        model.setPressed((state & 2) != 0);
                        model.setRollover((state & 4) != 0);
                        model.setEnabled((state & 8) == 0);
                        String[] drawn = AlloyComboSpinnerSliderTest.paintLog(buttons[i]).split("Drawing image: ");
                        // Splitting on the marker gives one piece before the first image and one
                        // more per image, so 2 means one image and 3 means two. (state & 12) == 4
                        // holds only with rollover on and the button enabled. State 5 (selected,
                        // rollover) expects 3; state 12 (rollover, disabled) expects 2.
                        assertEquals("state " + state, (state & 12) == 4 ? 3 : 2, drawn.length);
                        // The first image's log text, up to its first space, identifies the state
                        // image; the overlay, when present, comes second and is left out.
                        stateImages.add(drawn[1].substring(0, drawn[1].indexOf(' ')));
                    }
                    assertEquals(6, stateImages.size());
                }

                String[] thumbLayers = {"Border", "BorderDisabled", "Background", "BackgroundDisabled", "Tip", "Rollover"};
                Icon horizontal = UIManager.getIcon("Slider.horizontalThumbIcon");
                Icon vertical = UIManager.getIcon("Slider.verticalThumbIcon");
                // The vertical thumb is checked against both the SliderV and the SliderVR2L
                // images, so both sets must have its size.
                assertTrue(horizontal instanceof SliderThumbIcon && vertical instanceof SliderThumbPairIcon);
                assertImages(horizontal, "icons/SliderH", thumbLayers);
                assertImages(vertical, "icons/SliderV", thumbLayers);
                assertImages(vertical, "icons/SliderVR2L", thumbLayers);

                Icon collapsed = UIManager.getIcon("Tree.collapsedIcon");
                assertTrue(collapsed instanceof TreeCollapseIcon);
                // The suffixes "" and "R2L" name TreeCollapsed.png and TreeCollapsedR2L.png.
                assertImages(collapsed, "icons/TreeCollapsed", new String[] {"", "R2L"});
            }
        });
    }

    /**
     * Returns the ARGB value at x, y after drawing the icon's image into a transparent image of
     * the icon's size. The cast means it works only on ImageIcon results, and the effect
     * assertions depend on the filters returning that type.
     */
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
        // The reference value that each filter is compared with.
        int centre = pixel(icon, 5, 5);
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(IconEffects.glowIcon(icon), 5, 5)) > AlloyLookAndFeelTest.brightness(centre));
        Icon shaded = IconEffects.shadeIcon(icon);
        // Shading must lighten the square's top-left pixel, darken its bottom-right pixel and
        // leave its centre exactly as it was.
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(shaded, 2, 2)) > AlloyLookAndFeelTest.brightness(centre));
        assertTrue(AlloyLookAndFeelTest.brightness(pixel(shaded, 7, 7)) < AlloyLookAndFeelTest.brightness(centre));
        assertEquals(centre, pixel(shaded, 5, 5));
        // The unsigned shift isolates alpha as 0 to 255. With a signed shift an opaque pixel would
        // give -1, which is below 255, so the check would always pass.
        assertTrue(pixel(IconEffects.softenIcon(icon), 2, 2) >>> 24 < 255);
        assertTrue(pixel(IconEffects.glowSoftenIcon(icon), 2, 2) >>> 24 < 255);
        Icon[] grey = {IconEffects.disabledIcon(icon), IconEffects.shadeDisabledIcon(icon), IconEffects.softenDisabledIcon(icon)};
        for (int i = 0; i < grey.length; i++) {
            int rgb = pixel(grey[i], 5, 5);
            // In the source pixel red and blue differ, so equal red and blue channels here show
            // that the filter removed the colour.
            assertTrue(((rgb >> 16) & 0xFF) == (rgb & 0xFF));
        }
        // MetalIconFactory's folder icon is painted rather than image-based, and every effect must
        // return that very object.
        Icon painted = MetalIconFactory.getTreeFolderIcon();
        assertSame(painted, IconEffects.glowIcon(painted));
        assertSame(painted, IconEffects.softenDisabledIcon(painted));
    }
}
