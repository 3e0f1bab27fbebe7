package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JComboBox;

// Updates the UI of a combo box that gets the Metal file chooser's directory model

public class ComboModelChangeListener implements PropertyChangeListener, Serializable {

    /**
     * Protected, so only the package and subclasses create instances.
     */
    protected ComboModelChangeListener() {
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("model")) {
            JComboBox comboBox = (JComboBox) evt.getSource();
            // The class name must match exactly, so subclasses of that model do not trigger
            // updateUI. A null model is skipped.
            if (comboBox.getModel() != null
                    && comboBox.getModel().getClass().getName().equals("javax.swing.plaf.metal.MetalFileChooserUI$DirectoryComboBoxModel")) {
                comboBox.updateUI();
            }
        }
    }
}
