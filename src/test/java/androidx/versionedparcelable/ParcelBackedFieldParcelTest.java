/*
 * Round-trip tests under Robolectric: a writer fills one Parcel field by field, then a fresh
 * reader at position 0 seeks values by id. The first test covers every typed value, including a
 * null byte array and a Parcelable. The second covers a nested sub-parcel limited to its field and
 * ids that are never found.
 */
package androidx.versionedparcelable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelBackedFieldParcelTest
{
    @Test
    public void fieldsReadBackById()
    {
        Parcel parcel = Parcel.obtain();
        ParcelBackedFieldParcel out = new ParcelBackedFieldParcel(parcel);
        out.setOutputField(1);
        out.writeInt(7);
        out.setOutputField(2);
        out.writeString("text");
        out.setOutputField(3);
        out.writeByteArray(new byte[] {1, 2});
        out.setOutputField(4);
        out.writeByteArray(null);
        out.setOutputField(5);
        out.writeParcelable(new Point(3, 4));
        // Only setOutputField closes the previous field, so without this call field 5 would keep
        // its placeholder size 0.
        out.closeField();

        // The reader's start comes from the data position, which is at the end after writing.
        parcel.setDataPosition(0);
        ParcelBackedFieldParcel in = new ParcelBackedFieldParcel(parcel);
        assertTrue(in.readField(2));
        assertEquals("text", in.readString());
        assertTrue(in.readField(3));
        assertArrayEquals(new byte[] {1, 2}, in.readByteArray());
        assertTrue(in.readField(4));
        assertNull(in.readByteArray());
        assertTrue(in.readField(5));
        assertEquals(new Point(3, 4), in.readParcelable());

        // A new reader is needed because readField only scans forward and field 1 lies behind
        // field 5.
        parcel.setDataPosition(0);
        in = new ParcelBackedFieldParcel(parcel);
        assertTrue(in.readField(1));
        assertEquals(7, in.readInt());
    }

    @Test
    public void absentIdAndChildParcelEndingAtItsField()
    {
        Parcel parcel = Parcel.obtain();
        ParcelBackedFieldParcel out = new ParcelBackedFieldParcel(parcel);
        out.setOutputField(1);
        // The child is made while field 1 is open, so field 10 is stored inside field 1 and
        // counted when setOutputField(2) closes it.
        FieldParcel child = out.createSubParcel();
        child.setOutputField(10);
        child.writeInt(42);
        child.closeField();
        out.setOutputField(2);
        out.writeInt(7);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelBackedFieldParcel in = new ParcelBackedFieldParcel(parcel);
        assertTrue(in.readField(1));
        // readField(1) left the parent's cursor at the end of field 1, so that becomes the child's
        // limit.
        FieldParcel inner = in.createSubParcel();
        assertTrue(inner.readField(10));
        assertEquals(42, inner.readInt());
        // Field 2 lies past the end of field 1, so the child does not find it.
        assertFalse(inner.readField(2));
        assertTrue(in.readField(2));
        assertEquals(7, in.readInt());
        // The scan reaches the end without a match, so the result is false.
        assertFalse(in.readField(3));
    }
}
