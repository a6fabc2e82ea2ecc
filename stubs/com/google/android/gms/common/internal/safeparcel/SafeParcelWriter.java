// Stand-in for Play services' SafeParcel writer: a small replacement with its own field format (see SafeParcelReader).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Object: OBJECT_TAG, payload size, fields. Field: header (FIELD_TAG << 16 | id), payload size,
 * payload. A null written with allowNull is a field of size 0; without it the field is left out.
 */
public final class SafeParcelWriter {
    static final int OBJECT_TAG = 0x5AFE0B1E;
    static final int FIELD_TAG = 0x5AFE;

    private SafeParcelWriter() {
    }

    /** Returns the start to hand to finishObjectHeader. */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_TAG);
        parcel.writeInt(0); // size, filled in by finishObjectHeader
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        patchSize(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        fieldHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        fieldHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, allowNull);
            return;
        }
        int start = fieldHeader(parcel, id, 0);
        parcel.writeString(value);
        patchSize(parcel, start);
    }

    public static void writeBooleanArray(Parcel parcel, int id, boolean[] value, boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, allowNull);
            return;
        }
        int start = fieldHeader(parcel, id, 0);
        parcel.writeBooleanArray(value);
        patchSize(parcel, start);
    }

    private static void writeNull(Parcel parcel, int id, boolean allowNull) {
        if (allowNull) {
            fieldHeader(parcel, id, 0);
        }
    }

    /** Writes a field's header and size; returns where its payload starts. */
    private static int fieldHeader(Parcel parcel, int id, int size) {
        if (id < 1 || id > 0xFFFF) {
            throw new IllegalArgumentException("field id out of range: " + id);
        }
        parcel.writeInt((FIELD_TAG << 16) | id);
        parcel.writeInt(size);
        return parcel.dataPosition();
    }

    /** Writes the payload size into the int just before start. */
    private static void patchSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
