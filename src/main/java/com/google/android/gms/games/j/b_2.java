/*
 * Writes and reads a_2 values in the SafeParcel format as five numbered fields: three booleans
 * (ids 1 to 3) and two boolean arrays (ids 4 and 5). The static writer wraps the fields in an
 * object header. The reader walks field headers until the header's end, keeps the last value seen
 * for each id, and builds a new a_2 from them. The two Parcelable.Creator methods hand off to the
 * overloads named a.
 */
package com.google.android.gms.games.j;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class b_2 implements Parcelable.Creator {
    static void a(a_2 value, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 is written from b() and field 2 from a(); on reading, the field id alone decides
        // which constructor argument each value fills.
        SafeParcelWriter.writeBoolean(parcel, 1, value.b());
        SafeParcelWriter.writeBoolean(parcel, 2, value.a());
        SafeParcelWriter.writeBoolean(parcel, 3, value.c());
        // With writeNull false, a null array writes no field, so the reader keeps its null
        // default.
        SafeParcelWriter.writeBooleanArray(parcel, 4, value.d(), false);
        SafeParcelWriter.writeBooleanArray(parcel, 5, value.e(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public a_2 a(Parcel parcel) {
        // A field that is missing from the parcel keeps these defaults: false for the booleans and
        // null for the arrays.
        boolean[] secondFlags = null;
        boolean thirdFlag = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean[] firstFlags = null;
        boolean secondFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 2:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 3:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 4:
                    firstFlags = SafeParcelReader.createBooleanArray(parcel, header);
                    continue;
                case 5:
                    secondFlags = SafeParcelReader.createBooleanArray(parcel, header);
                    continue;
                default:
                    // skip fields this version does not know
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Ending past the header's end means a field ran beyond the declared object length, so
        // reading fails here instead of returning a partial value.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37)
                    .append("Overread allowed size end=").append(end).toString(), parcel);
        }
        return new a_2(firstFlag, secondFlag, thirdFlag, firstFlags, secondFlags);
    }

    public a_2[] a(int size) {
        // The new array has all elements null.
        return new a_2[size];
    }

    /**
     * The Creator interface is raw, so both overrides return Object and just call the typed
     * overloads.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
