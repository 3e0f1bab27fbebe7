/*
 * Installs the look and feel, checks that a new JButton gets AlloyButtonUI, paints the check box
 * icon once, and then expects new buttons and scroll bars to get the Basic delegates instead.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertSame;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import org.junit.Test;

/** The licence check runs in a JVM of its own (surefire forks per test class): what it sets stays. */
public class AlloyLicenceCheckTest {

    @Test
    public void unlicensedButtonsFallBackToBasicOnceACheckBoxIconPaints() throws Throwable {
        AlloyButtonUITest.edt(new Runnable() {
            public void run() {
                AlloyLookAndFeelTest.install(null);
                // Before any icon has painted, a new button still gets the Alloy delegate.
                assertSame(AlloyButtonUI.class, new JButton().getUI().getClass());
                Graphics g = new BufferedImage(13, 13, BufferedImage.TYPE_INT_ARGB).getGraphics();
                // A single paint of the check box icon into a 13 x 13 image is the step that
                // changes which delegates the look and feel hands out from then on.
                UIManager.getIcon("CheckBox.icon").paintIcon(new JCheckBox(), g, 0, 0);
                assertSame(BasicButtonUI.class, new JButton().getUI().getClass());
                assertSame(BasicScrollBarUI.class, new JScrollBar().getUI().getClass());
            }
        });
    }
}
