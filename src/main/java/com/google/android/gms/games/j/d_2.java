/*
 * Writes and reads c_2 values in the SafeParcel format as seven numbered fields: two ints (ids 1
 * and 2), four strings (ids 3 to 6) and a boolean (id 7). The static writer wraps them in an
 * object header. The reader walks field headers up to the header's end, skips unknown ids and
 * passes the values in id order to the c_2 constructor. Creator calls go to the overloads named a.
 */
package com.google.android.gms.games.j;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class d_2 implements Parcelable.Creator {
    static void a(c_2 value, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.a());
        SafeParcelWriter.writeInt(parcel, 2, value.b());
        // Field 3 is written from d() and field 4 from c(). With writeNull false, a null string
        // adds no field at all, and on reading that field keeps its null default.
        SafeParcelWriter.writeString(parcel, 3, value.d(), false);
        SafeParcelWriter.writeString(parcel, 4, value.c(), false);
        SafeParcelWriter.writeString(parcel, 5, value.e(), false);
        SafeParcelWriter.writeString(parcel, 6, value.f(), false);
        SafeParcelWriter.writeBoolean(parcel, 7, value.g());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public c_2 a(Parcel parcel) {
        // A field that is missing from the parcel keeps these defaults: 0 for the ints, null for
        // the strings and false for the flag.
        boolean flag = false;
        String fourthText = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String thirdText = null;
        String secondText = null;
        String firstText = null;
        int secondValue = 0;
        int firstValue = 0;
        // When an id appears more than once, the last value read for it wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    firstText = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    secondText = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    continue;
                case 6:
                    fourthText = SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                default:
                    // skip fields this version does not know
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Ending past the header's end means a field overran the declared object length, so
        // reading fails instead of returning a partly filled value.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37)
                    .append("Overread allowed size end=").append(end).toString(), parcel);
        }
        // Arguments follow field id order: ids 1, 2, 3, 4, 5, 6, 7.
        return new c_2(firstValue, secondValue, firstText, secondText, thirdText, fourthText, flag);
    }

    /**
     * The new array has all elements null.
     */
    public c_2[] a(int size) {
        return new c_2[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
