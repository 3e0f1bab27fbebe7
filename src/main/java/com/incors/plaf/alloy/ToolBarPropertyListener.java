package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JToolBar;
import javax.swing.plaf.DimensionUIResource;

import com.incors.plaf.AlloyOptions;

/**
 * Keeps a tool bar's separators in step with its orientation. On a UI change it walks the tool
 * bar's components and turns each separator whose orientation differs. On an orientation change,
 * only when AlloyOptions.legacyJvm is set, it sets every separator to the new value. Turning a
 * separator swaps the width and height of its separator size and keeps a DimensionUIResource as
 * that type.
 */
public class ToolBarPropertyListener implements PropertyChangeListener {
   private final AlloyToolBarUI toolBarUI;

   protected ToolBarPropertyListener(AlloyToolBarUI toolBarUI) {
      this.toolBarUI = toolBarUI;
   }

   public void propertyChange(PropertyChangeEvent event) {
      int flow = AlloyGlobals.flowFlag;
      String propertyName = event.getPropertyName();
      // A UI change returns from inside its loop once every component is visited, so the
      // orientation branch below is not reached for it.
      if (propertyName.equals("UI")) {
         int orientation = AlloyToolBarUI.getToolBar(this.toolBarUI).getOrientation();
         Component[] components = AlloyToolBarUI.getToolBar(this.toolBarUI).getComponents();
         int index = 0;
         // The loop alternates a bounds check and a visit through checkBounds. With flowFlag 0 it
         // starts with the check, so an empty component array returns at once.
         boolean checkBounds = flow == 0;

         while(true) {
            if (checkBounds) {
               if (index >= components.length) {
                  return;
               }

               checkBounds = false;
            } else {
               updateSeparator: {
                  if (components[index] instanceof JToolBar.Separator) {
                     JToolBar.Separator sep = (JToolBar.Separator)components[index];
                     // Only separators out of step are changed, so a repeated UI event does not
                     // swap their sizes a second time.
                     if (sep.getOrientation() != orientation) {
                        sep.setOrientation(orientation);
                        Dimension size = sep.getSeparatorSize();
                        // Square sizes are left alone because swapping would not change them; a 10
                        // by 1 size becomes 1 by 10.
                        if (size.width != size.height) {
                           // A size that came from the UI is replaced by another
                           // DimensionUIResource, and with flowFlag 0 the plain Dimension below is
                           // skipped.
                           if (size instanceof DimensionUIResource) {
                              sep.setSeparatorSize(new DimensionUIResource(size.height, size.width));
                              if (flow == 0) {
                                 break updateSeparator;
                              }
                           }

                           sep.setSeparatorSize(new Dimension(size.height, size.width));
                        }
                     }
                  }
               }

               ++index;
               checkBounds = true;
            }
         }
      }

      // Orientation events are handled here only when legacyJvm is set; the new value comes boxed
      // as an Integer in the event.
      if (propertyName.equals("orientation") && AlloyOptions.legacyJvm) {
         int orientation = (Integer)event.getNewValue();
         Component[] components = AlloyToolBarUI.getToolBar(this.toolBarUI).getComponents();
         int count = 0;
         boolean checkBounds = flow == 0;

         while(true) {
            if (checkBounds) {
               if (count >= components.length) {
                  return;
               }

               checkBounds = false;
            } else {
               updateSeparator: {
                  if (components[count] instanceof JToolBar.Separator) {
                     JToolBar.Separator sep = (JToolBar.Separator)components[count];
                     // Unlike the UI branch, there is no orientation or squareness check: every
                     // separator is set and its size swapped, so each event swaps the sizes again.
                     sep.setOrientation(orientation);
                     Dimension size = sep.getSeparatorSize();
                     if (size instanceof DimensionUIResource) {
                        sep.setSeparatorSize(new DimensionUIResource(size.height, size.width));
                        if (flow == 0) {
                           break updateSeparator;
                        }
                     }

                     sep.setSeparatorSize(new Dimension(size.height, size.width));
                  }
               }

               ++count;
               checkBounds = true;
            }
         }
      }

   }
}
