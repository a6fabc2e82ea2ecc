/*
 * Writes a_2 and c_2 into Android Parcels and reads them back, through writeParcelable and
 * readParcelable or through writeToParcel and CREATOR.a. The round trips check that each
 * constructor value returns from the getter the test pairs it with, that nulls survive and that
 * the whole parcel is consumed. Two tests build parcels by hand with SafeParcelWriter, checking
 * that unknown field ids are skipped and that a field running past the declared object size raises
 * ParseException.
 */
package com.google.android.gms.games.j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

	private static Parcel rewound(Parcel parcel) {
		// Writing leaves the position at the end, so reading must start again at 0.
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void flagsComeBackUnderTheirFieldIds() {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(new a_2(true, false, true,
				new boolean[] {true, false, false}, new boolean[] {false, true}), 0);
		// readParcelable first reads the class name that writeParcelable put in front, then hands
		// the rest to the CREATOR.
		a_2 read = rewound(parcel).readParcelable(
				getClass().getClassLoader(), a_2.class);
		assertTrue(read.b());
		assertFalse(read.a());
		assertTrue(read.c());
		assertArrayEquals(new boolean[] {true, false, false}, read.d());
		assertArrayEquals(new boolean[] {false, true}, read.e());

		parcel = Parcel.obtain();
		new a_2(false, true, false, null, null).writeToParcel(parcel, 0);
		// writeToParcel writes no class name, so CREATOR.a reads the object header at position 0.
		read = a_2.CREATOR.a(rewound(parcel));
		assertTrue(read.a());
		assertNull(read.d());
		assertNull(read.e());
		// Equal size and position mean the reader consumed the whole object, null arrays included.
		assertEquals(parcel.dataSize(), parcel.dataPosition());
	}

	@Test
	public void textsComeBackUnderTheirFieldIds() {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(new c_2(7, -3, "three", "four", "five", "six", true), 0);
		c_2 read = rewound(parcel).readParcelable(
				getClass().getClassLoader(), c_2.class);
		assertEquals(7, read.a());
		assertEquals(-3, read.b());
		assertEquals("three", read.d());
		assertEquals("four", read.c());
		assertEquals("five", read.e());
		assertEquals("six", read.f());
		assertTrue(read.g());

		parcel = Parcel.obtain();
		new c_2(1, 2, null, null, null, null, false).writeToParcel(parcel, 0);
		read = c_2.CREATOR.a(rewound(parcel));
		assertEquals(2, read.b());
		assertNull(read.d());
		assertNull(read.c());
		assertNull(read.e());
		assertNull(read.f());
		assertEquals(parcel.dataSize(), parcel.dataPosition());
	}

	@Test
	public void fieldsWithUnknownIdsAreSkipped() {
		Parcel parcel = Parcel.obtain();
		// beginObjectHeader returns where the field data starts; finishObjectHeader writes the
		// size just before it.
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeBoolean(parcel, 1, true);
		// The test expects id 9 to be skipped by its own size, so ids 2 and 3 after it are still
		// read.
		SafeParcelWriter.writeInt(parcel, 9, 12345);
		SafeParcelWriter.writeBoolean(parcel, 2, false);
		SafeParcelWriter.writeBoolean(parcel, 3, true);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		a_2 flags = a_2.CREATOR.a(rewound(parcel));
		assertTrue(flags.b());
		assertFalse(flags.a());
		assertTrue(flags.c());

		parcel = Parcel.obtain();
		start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 3, "three", false);
		SafeParcelWriter.writeString(parcel, 40, "unknown", false);
		SafeParcelWriter.writeString(parcel, 4, "four", false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		c_2 texts = c_2.CREATOR.a(rewound(parcel));
		assertEquals("three", texts.d());
		assertEquals("four", texts.c());
	}

	/** The object in the parcel claims 10 bytes, ending inside its first 12-byte field. */
	private static Parcel shortened(Parcel parcel) {
		// Offset 4 holds the object size after the header tag; data starts at 8, so the declared
		// end becomes 8 + 10 = 18, the end the expected message names.
		parcel.setDataPosition(4);
		parcel.writeInt(10);
		return rewound(parcel);
	}

	@Test
	public void dataRunningPastTheDeclaredEndIsRefused() {
		Parcel flags = Parcel.obtain();
		new a_2(true, false, true, null, null).writeToParcel(flags, 0);
		assertTrue(assertThrows(ParseException.class, () -> a_2.CREATOR.a(shortened(flags)))
				.getMessage().startsWith("Overread allowed size end=18"));

		Parcel texts = Parcel.obtain();
		new c_2(7, -3, "three", null, null, null, true).writeToParcel(texts, 0);
		assertTrue(assertThrows(ParseException.class, () -> c_2.CREATOR.a(shortened(texts)))
				.getMessage().startsWith("Overread allowed size end=18"));
	}
}
