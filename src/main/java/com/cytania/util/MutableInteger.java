package com.cytania.util;

/**
 * an int that can be changed; equal and hashing by its value, so one instance can serve as a reused lookup key
 */
public class MutableInteger {

    int value;

    public MutableInteger(int value) {
        this.value = value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof MutableInteger && ((MutableInteger) o).value == value;
    }

    public int hashCode() {
        return value;
    }
}
