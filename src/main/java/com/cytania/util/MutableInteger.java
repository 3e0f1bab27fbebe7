package com.cytania.util;

/**
 * an int key; equal and hashing by its value
 */
public class MutableInteger {

    int value;

    public MutableInteger(int value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof MutableInteger && ((MutableInteger) o).value == value;
    }

    public int hashCode() {
        return value;
    }
}
