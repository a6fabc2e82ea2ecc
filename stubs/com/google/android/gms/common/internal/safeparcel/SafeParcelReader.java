// Stand-in for Play services' SafeParcel reader: reads SafeParcelWriter's format and refuses data that overruns.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {
    public static class ParseException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    private SafeParcelReader() {
    }

    /** Returns the end position of the object. */
    public static int validateObjectHeader(Parcel parcel) {
        int tag = parcel.readInt();
        if (tag != SafeParcelWriter.OBJECT_TAG) {
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(tag), parcel);
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        if (size < 0 || size > parcel.dataSize() - start) {
            throw new ParseException("Object size " + size + " runs past the parcel", parcel);
        }
        return start + size;
    }

    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The real reader keeps a field's size in the header's upper 16 bits; here they must equal
        // FIELD_TAG, and the size is read as a separate int.
        if (header >>> 16 != SafeParcelWriter.FIELD_TAG) {
            throw new ParseException("Expected field header, got 0x" + Integer.toHexString(header), parcel);
        }
        return header;
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt4(parcel, header) != 0;
    }

    public static int readInt(Parcel parcel, int header) {
        return readInt4(parcel, header);
    }

    /** Null for a null field. */
    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int end = parcel.dataPosition() + size;
        String value = parcel.readString();
        // Throws unless the payload is used exactly, where the real reader just moves to the
        // field's end.
        checkEnd(parcel, header, end);
        return value;
    }

    /** Null for a null field. */
    public static boolean[] createBooleanArray(Parcel parcel, int header) {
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
            throw new ParseException("Field " + getFieldId(header) + " has size " + size + ", expected 4", parcel);
        }
        return parcel.readInt();
    }

    /** Reads the field's payload size, which must fit in the parcel; the payload follows. */
    private static int readSize(Parcel parcel, int header) {
        int size = parcel.readInt();
        // Unlike the real reader, a size that overruns the parcel throws here.
        if (size < 0 || size > parcel.dataSize() - parcel.dataPosition()) {
            throw new ParseException("Field " + getFieldId(header) + " of size " + size + " runs past the parcel", parcel);
        }
        return size;
    }

    private static void checkEnd(Parcel parcel, int header, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Field " + getFieldId(header) + " does not fill its size", parcel);
        }
    }
}
