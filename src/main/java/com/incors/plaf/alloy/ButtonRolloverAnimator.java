/*
 * Drives a pulsing rollover effect for one button: a Swing timer repaints the button while
 * AlloyButtonUI reports it rolled over, and getPulseValue turns elapsed time into a value between
 * 0 and 1. The button is held through a weak reference, and the animator registers itself in
 * AlloyButtonUI's animator map on construction.
 */
package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;
import javax.swing.Timer;

class ButtonRolloverAnimator implements ActionListener {

    private Timer timer;
    private double phase;
    private long lastTime;
    private WeakReference buttonRef;

    public ButtonRolloverAnimator(JButton button) {
        // The 300 ms delay holds only until start sets it to 100 ms; coalescing merges queued
        // ticks when painting falls behind.
        this.timer = new Timer(300, this);
        this.timer.setCoalesce(true);
        this.buttonRef = new WeakReference(button);
        AlloyButtonUI.getAnimators().put(button, this);
    }

    public void actionPerformed(ActionEvent e) {
        JButton button = (JButton) buttonRef.get();
        if (button == null || !AlloyButtonUI.isRolledOver(button)) {
            stop();
            if (AlloyGlobals.mode == 0) {
                return;
            }
        }
        button.repaint();
    }

    public void start() {
        if (!this.timer.isRunning()) {
            // Restarting resets the phase, so the pulse begins again at |sin 0| = 0.
            phase = 0;
            lastTime = System.currentTimeMillis();
            this.timer.setDelay(100);
            this.timer.start();
        }
    }

    public void stop() {
        if (this.timer.isRunning()) {
            this.timer.stop();
        }
    }

    public boolean isAnimating() {
        return this.timer.isRunning();
    }

    /**
     * Each call advances the phase by elapsed ms / 750, so a 100 ms tick adds about 0.133. In mode
     * 0, a gap over 150 ms adds a fixed 6/45 (also about 0.133) instead, so a long pause does not
     * jump the pulse. |sin(phase)| repeats every pi radians, which is about 2.36 s at 100 ms per
     * tick.
     */
    public double getPulseValue() {
        long curTime = System.currentTimeMillis();
        long deltaT = curTime - lastTime;
        lastTime = curTime;
        if (deltaT > 150) {
            phase += 6.0 / 45;
            if (AlloyGlobals.mode != 0) {
                phase += deltaT / 750.0;
            }
        } else {
            phase += deltaT / 750.0;
        }
        return Math.abs(Math.sin(phase));
    }

}
