/*
 * Declares an interface that extends c_2 with itself as the type argument, plus seven empty nested
 * interfaces, one of which holds two more of its own; each nested one extends the raw c_2.
 */
package com.google.android.gms.plus.a.a;

public interface a_2 extends com.google.android.gms.common.data.c_2<a_2> {
    interface g_2 extends com.google.android.gms.common.data.c_2 {}

    interface f_2 extends com.google.android.gms.common.data.c_2 {}

    interface e_2 extends com.google.android.gms.common.data.c_2 {}

    interface d_2 extends com.google.android.gms.common.data.c_2 {}

    /**
     * The full name is required throughout this type, because inside a_2 the simple name c_2 would
     * mean this nested interface, not the outer type.
     */
    interface c_2 extends com.google.android.gms.common.data.c_2 {}

    interface b_2 extends com.google.android.gms.common.data.c_2 {
        interface b_3 extends com.google.android.gms.common.data.c_2 {}

        interface a_3 extends com.google.android.gms.common.data.c_2 {}
    }

    interface a_3 extends com.google.android.gms.common.data.c_2 {}
}
