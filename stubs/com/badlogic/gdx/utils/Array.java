// Stand-in for libGDX's Array: a growable list with a public size.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class Array<T> {
    public int size;
    private Object[] items = new Object[16];

    public void add(T value) {
        // Capacity doubles when full; libGDX grows it by about 1.75 times, at least 8.
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return (T) items[index];
    }

    public T first() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return get(0);
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
