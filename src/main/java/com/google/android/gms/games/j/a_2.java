package com.google.android.gms.games.j;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three flags and two flag arrays, parcelled by b_2. The constructor takes them in field-id order;
 * note that b() is field 1 and a() is field 2.
 */
public class a_2 implements Parcelable {
    public static final b_2 CREATOR = new b_2();

    private final boolean firstFlag;
    private final boolean secondFlag;
    private final boolean thirdFlag;
    private final boolean[] firstFlags;
    private final boolean[] secondFlags;

    public a_2(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean[] firstFlags,
            boolean[] secondFlags) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /** Field 2. */
    public boolean a() {
        return secondFlag;
    }

    /** Field 1. */
    public boolean b() {
        return firstFlag;
    }

    /** Field 3. */
    public boolean c() {
        return thirdFlag;
    }

    /** Field 4; may be null. */
    public boolean[] d() {
        return firstFlags;
    }

    /** Field 5; may be null. */
    public boolean[] e() {
        return secondFlags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        b_2.a(this, parcel, flags);
    }
}
