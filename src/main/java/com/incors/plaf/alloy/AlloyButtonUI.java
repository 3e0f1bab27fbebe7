package com.incors.plaf.alloy;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

import com.incors.plaf.GradientColor;
import com.incors.plaf.GradientSet;
import com.incors.plaf.ShadedPainter;

/**
 * Button UI that paints the background with the gradient sets of the theme and lets the
 * background glow while the button is rolled over.
 */
public class AlloyButtonUI extends MetalButtonUI {

    /**
     * The alignments that buttons had before they entered a tool bar, by button.
     */
    private static final Map alignments = new WeakHashMap();

    /**
     * The ButtonRolloverAnimators by button; each animator puts itself here.
     */
    private static final Map animators = new WeakHashMap();

    public static ComponentUI createUI(JComponent c) {
        return new AlloyButtonUI();
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        setRolloverEnabled(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new AlloyButtonListener(b);
    }

    /**
     * The button listener also follows the button into and out of tool bars.
     */
    protected void installListeners(AbstractButton b) {
        super.installListeners(b);
        PropertyChangeListener[] listeners = b.getPropertyChangeListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof AlloyButtonListener) {
                b.addHierarchyListener((HierarchyListener) listeners[i]);
            }
        }
    }

    protected void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        HierarchyListener[] listeners = b.getHierarchyListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof AlloyButtonListener) {
                b.removeHierarchyListener(listeners[i]);
            }
        }
    }

    /**
     * Paints the gradient background for the state of the button: disabled, pressed, rollover
     * (glowing while the animator runs), focused, default button or normal. As in Metal, a
     * background set by the application, and a tool bar button at rest, keep the plain fill.
     */
    public void update(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        if (!(c.getBackground() instanceof UIResource) || !b.isContentAreaFilled()
                || (c.getParent() instanceof JToolBar && !model.isRollover() && !model.isArmed())) {
            super.update(g, c);
            return;
        }
        String key = "Alloy.defaultGradients";
        if (!b.isEnabled()) {
            key = null;
        } else if (model.isArmed() && model.isPressed()) {
            key = "Alloy.shadowGradients";
        } else if (model.isRollover()) {
            key = "Alloy.rolloverGradients";
        } else if (b.hasFocus() && b.isFocusPainted()) {
            key = "Alloy.focusGradients";
        } else if (b instanceof JButton && ((JButton) b).isDefaultButton()) {
            key = "Alloy.lightGradients";
        }
        paintGradient(g, c, key);
        if ("Alloy.rolloverGradients".equals(key) && b instanceof JButton && isRolledOver((JButton) b)) {
            JButton button = (JButton) b;
            setAnimating(button, true);
            Graphics2D g2 = (Graphics2D) g.create();
            float pulse = (float) ((ButtonRolloverAnimator) animators.get(button)).getPulseValue();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, pulse));
            paintGradient(g2, c, "Alloy.glowGradients");
            g2.dispose();
        }
        paint(g, c);
    }

    /**
     * The pressed state is part of the gradient background, unless the application set the
     * background.
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        if (!(b.getBackground() instanceof UIResource)) {
            super.paintButtonPressed(g, b);
        }
    }

    /**
     * Fills the component with the background of the gradient set under key, or with the
     * disabled colour of the default set when key is null.
     */
    static void paintGradient(Graphics g, JComponent c, String key) {
        Color bg;
        if (key == null) {
            bg = ((GradientColor) ((GradientSet) UIManager.get("Alloy.defaultGradients")).background).getDisabledColor();
        } else {
            bg = ((GradientSet) UIManager.get(key)).background;
        }
        if (bg instanceof ShadedPainter) {
            ((ShadedPainter) bg).paint(g, 0, 0, c.getWidth(), c.getHeight());
        } else {
            g.setColor(bg);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    /**
     * Turns rollover on, except inside a tool bar that is not rollover.
     */
    static void setRolloverEnabled(AbstractButton b) {
        Container parent = b.getParent();
        if (!(parent instanceof JToolBar) || ((JToolBar) parent).isRollover()) {
            b.setRolloverEnabled(true);
        }
    }

    static Map getAlignments() {
        return alignments;
    }

    /**
     * Whether the animator of the button runs.
     */
    static boolean isAnimating(JButton b) {
        ButtonRolloverAnimator animator = (ButtonRolloverAnimator) animators.get(b);
        return animator != null && animator.isAnimating();
    }

    /**
     * Whether the button is rolled over; a button that does not show is not.
     */
    static boolean isRolledOver(JButton b) {
        return b.isShowing() && b.getModel().isRollover();
    }

    /**
     * Starts the animator of the button, made on first use, or stops it.
     */
    static void setAnimating(JButton b, boolean start) {
        ButtonRolloverAnimator animator = (ButtonRolloverAnimator) animators.get(b);
        if (start) {
            if (animator == null) {
                animator = new ButtonRolloverAnimator(b);
            }
            animator.start();
        } else if (animator != null) {
            animator.stop();
        }
    }

    static Map getAnimators() {
        return animators;
    }
}
