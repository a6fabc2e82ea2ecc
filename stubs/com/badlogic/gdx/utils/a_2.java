// Stand-in for libGDX's Array under its obfuscated name (b is the size); unrelated to utils.Array.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class a_2<T> {
    public int b;
    private Object[] items = new Object[16];

    /** add */
    public void a(T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) items[index];
    }

    /** first */
    public T c() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return a(0);
    }

    /** clear */
    public void d() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }
}
