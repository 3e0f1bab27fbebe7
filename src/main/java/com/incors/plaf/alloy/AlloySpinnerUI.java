package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * Spinner UI whose arrows are AlloyRolloverArrowButtons, each driven by an
 * AlloySpinnerArrowHandler.
 */
public class AlloySpinnerUI extends BasicSpinnerUI {

    /**
     * The spinner, its editor and the editor's text field, read by AlloySpinnerArrowHandler.
     */
    JSpinner spinner;
    JComponent editor;
    JFormattedTextField editorField;

    /**
     * The next button, and the container in which the focus is passed on.
     */
    JButton arrowButton;
    Container spinnerContainer;

    public static ComponentUI createUI(JComponent c) {
        return new AlloySpinnerUI();
    }

    public void installUI(JComponent c) {
        spinner = (JSpinner) c;
        spinnerContainer = spinner;
        super.installUI(c);
    }

    protected Component createNextButton() {
        arrowButton = createArrowButton(SwingConstants.NORTH, true);
        return arrowButton;
    }

    protected Component createPreviousButton() {
        return createArrowButton(SwingConstants.SOUTH, false);
    }

    /**
     * The handler repeats as mouse listener while the button is held, and steps once a click as
     * action listener.
     */
    private JButton createArrowButton(int direction, boolean forward) {
        JButton button = new AlloyRolloverArrowButton(direction, 16, true);
        AlloySpinnerArrowHandler handler = new AlloySpinnerArrowHandler(this, forward);
        button.addMouseListener(handler);
        button.addActionListener(handler);
        return button;
    }

    protected JComponent createEditor() {
        setEditor(super.createEditor());
        return editor;
    }

    protected void replaceEditor(JComponent oldEditor, JComponent newEditor) {
        super.replaceEditor(oldEditor, newEditor);
        setEditor(newEditor);
    }

    private void setEditor(JComponent c) {
        editor = c;
        editorField = c instanceof JSpinner.DefaultEditor ? ((JSpinner.DefaultEditor) c).getTextField() : null;
    }
}
