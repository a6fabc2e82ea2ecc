package com.google.android.gms.games.j;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two numbers, four texts and a flag, parcelled by d_2. The constructor takes them in field-id
 * order; note that d() is field 3 and c() is field 4.
 */
public class c_2 implements Parcelable {
    public static final d_2 CREATOR = new d_2();

    private final int firstValue;
    private final int secondValue;
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final String fourthText;
    private final boolean flag;

    public c_2(int firstValue, int secondValue, String firstText, String secondText, String thirdText,
            String fourthText, boolean flag) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.flag = flag;
    }

    /** Field 1. */
    public int a() {
        return firstValue;
    }

    /** Field 2. */
    public int b() {
        return secondValue;
    }

    /** Field 4; may be null. */
    public String c() {
        return secondText;
    }

    /** Field 3; may be null. */
    public String d() {
        return firstText;
    }

    /** Field 5; may be null. */
    public String e() {
        return thirdText;
    }

    /** Field 6; may be null. */
    public String f() {
        return fourthText;
    }

    /** Field 7. */
    public boolean g() {
        return flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        d_2.a(this, parcel, flags);
    }
}
