// Stand-in for Play services' SafeParcel reader: reads c_2's format and refuses data that overruns.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class b_2 {
    /** ParseException */
    public static class a_2 extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public a_2(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    private b_2() {
    }

    /** validateObjectHeader: returns the end position of the object. */
    public static int b(Parcel parcel) {
        int tag = parcel.readInt();
        if (tag != c_2.OBJECT_TAG) {
            throw new a_2("Expected object header, got 0x" + Integer.toHexString(tag), parcel);
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        if (size < 0 || size > parcel.dataSize() - start) {
            throw new a_2("Object size " + size + " runs past the parcel", parcel);
        }
        return start + size;
    }

    /** readHeader */
    public static int a(Parcel parcel) {
        int header = parcel.readInt();
        if (header >>> 16 != c_2.FIELD_TAG) {
            throw new a_2("Expected field header, got 0x" + Integer.toHexString(header), parcel);
        }
        return header;
    }

    /** getFieldId */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** skipUnknownField */
    public static void b(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** readBoolean */
    public static boolean c(Parcel parcel, int header) {
        return readInt4(parcel, header) != 0;
    }

    /** readInt */
    public static int e(Parcel parcel, int header) {
        return readInt4(parcel, header);
    }

    /** createString; null for a null field */
    public static String m(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int end = parcel.dataPosition() + size;
        String value = parcel.readString();
        checkEnd(parcel, header, end);
        return value;
    }

    /** createBooleanArray; null for a null field */
    public static boolean[] r(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int end = parcel.dataPosition() + size;
        boolean[] value = parcel.createBooleanArray();
        checkEnd(parcel, header, end);
        return value;
    }

    private static int readInt4(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new a_2("Field " + a(header) + " has size " + size + ", expected 4", parcel);
        }
        return parcel.readInt();
    }

    /** Reads the field's payload size, which must fit in the parcel; the payload follows. */
    private static int readSize(Parcel parcel, int header) {
        int size = parcel.readInt();
        if (size < 0 || size > parcel.dataSize() - parcel.dataPosition()) {
            throw new a_2("Field " + a(header) + " of size " + size + " runs past the parcel", parcel);
        }
        return size;
    }

    private static void checkEnd(Parcel parcel, int header, int end) {
        if (parcel.dataPosition() != end) {
            throw new a_2("Field " + a(header) + " does not fill its size", parcel);
        }
    }
}
