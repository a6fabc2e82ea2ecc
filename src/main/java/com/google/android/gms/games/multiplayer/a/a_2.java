/*
 * Declares a Parcelable interface that extends c_2 and i_2 and carries a constant listing four
 * status codes.
 */
package com.google.android.gms.games.multiplayer.a;

import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.data.c_2;
import com.google.android.gms.games.multiplayer.i_2;

public interface a_2 extends Parcelable, c_2<a_2>, i_2 {
    @KeepName
    int[] MATCH_TURN_STATUS_ALL = {0, 1, 2, 3};
}
