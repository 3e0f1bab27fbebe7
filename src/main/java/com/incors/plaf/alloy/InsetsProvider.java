/*
 * Contract for supplying a component's insets, with a variant that takes a default.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Insets;

public interface InsetsProvider {

    Insets getInsets(Component comp);

    Insets getInsetsOrDefault(Component comp, Insets defaultInsets);
}
