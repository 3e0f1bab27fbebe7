package com.incors.plaf.alloy;

/**
 * Empty package-private class with no members or behaviour.
 */
class Placeholder {
}
