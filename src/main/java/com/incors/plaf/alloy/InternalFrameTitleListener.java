package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;

class InternalFrameTitleListener implements PropertyChangeListener {
    private final RootPaneTitlePane frame;
    
    private InternalFrameTitleListener(RootPaneTitlePane frame) {
        this.frame = frame;
    }
        
    /**
     * In mode 0 each handled property ends the method. Otherwise the later checks run as well.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        final int mode = AlloyGlobals.mode;
        String prop = evt.getPropertyName();
        if (prop.equals(JInternalFrame.TITLE_PROPERTY)) {
            frame.repaint();
            if (mode == 0) return;
        }
        if(prop.equals("closable")) {
            // Changes to closable, maximizable or iconable rebuild the title buttons.
            frame.updateButtons();
            if (mode == 0) return;
        }
        if(prop.equals("maximizable")) {
            frame.updateButtons();
            if (mode == 0) return;
        }
        if(prop.equals("iconable")) {
            frame.updateButtons();
            if (mode == 0) return;
        }
        if (prop.equals("componentOrientation")) {
            // The orientation is copied from the window returned by RootPaneTitlePane.getWindow.
            frame.setComponentOrientation(RootPaneTitlePane.getWindow(frame).getComponentOrientation());
        }
    }
    
    InternalFrameTitleListener(RootPaneTitlePane frame, AccessTagTwo unused) {
        this(frame);
    }
}
