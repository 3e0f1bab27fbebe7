/*
 * Empty marker type, taken and ignored as an extra parameter by package-private constructors.
 */
package com.incors.plaf.alloy;

class AccessTagTwo {}
