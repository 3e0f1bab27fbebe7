/*
 * Reinstalls the internal frame's border when its message-type or palette client property changes,
 * and repaints the frame when its resizable property changes. In mode 0 the first matching branch
 * ends the handling.
 */
package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class InternalFrameUIPropertyListener implements PropertyChangeListener {
    private final AlloyInternalFrameUI frameUI;
    
    private InternalFrameUIPropertyListener(AlloyInternalFrameUI frameUI) {
        this.frameUI = frameUI;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        final int mode = AlloyGlobals.mode;
        String prop = evt.getPropertyName();

        if(prop.equals("JInternalFrame.messageType")) {
            // installBorder is called again so the border reflects the new property value.
            frameUI.installBorder();
            if (mode == 0) return;
        }
        if(prop.equals("JInternalFrame.isPalette")) {
            frameUI.installBorder();
            if (mode == 0) return;
        }
        if (prop.equals("resizable")) {
            // Resizable changes only repaint the frame.
            AlloyInternalFrameUI.frameOf(frameUI).repaint();
        }
    }
    
    /**
     * Package-visible entry point; the AccessTagTwo argument is ignored.
     */
    InternalFrameUIPropertyListener(AlloyInternalFrameUI frameUI, AccessTagTwo unused) {
        this(frameUI);
    }
}
