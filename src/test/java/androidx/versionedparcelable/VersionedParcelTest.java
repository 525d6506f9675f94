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
public class VersionedParcelTest
{
    @Test
    public void fieldsReadBackById()
    {
        Parcel parcel = Parcel.obtain();
        c out = new c(parcel);
        out.c(1);
        out.a(7);
        out.c(2);
        out.a("text");
        out.c(3);
        out.a(new byte[] {1, 2});
        out.c(4);
        out.a((byte[]) null);
        out.c(5);
        out.a(new Point(3, 4));
        out.a();

        parcel.setDataPosition(0);
        c in = new c(parcel);
        assertTrue(in.b(2));
        assertEquals("text", in.d());
        assertTrue(in.b(3));
        assertArrayEquals(new byte[] {1, 2}, in.e());
        assertTrue(in.b(4));
        assertNull(in.e());
        assertTrue(in.b(5));
        assertEquals(new Point(3, 4), in.f());

        parcel.setDataPosition(0);
        in = new c(parcel);
        assertTrue(in.b(1));
        assertEquals(7, in.c());
    }

    @Test
    public void absentIdAndChildParcelEndingAtItsField()
    {
        Parcel parcel = Parcel.obtain();
        c out = new c(parcel);
        out.c(1);
        b child = out.b();
        child.c(10);
        child.a(42);
        child.a();
        out.c(2);
        out.a(7);
        out.a();

        parcel.setDataPosition(0);
        c in = new c(parcel);
        assertTrue(in.b(1));
        b inner = in.b();
        assertTrue(inner.b(10));
        assertEquals(42, inner.c());
        // Field 2 lies past the end of field 1, so the child does not find it.
        assertFalse(inner.b(2));
        assertTrue(in.b(2));
        assertEquals(7, in.c());
        assertFalse(in.b(3));
    }
}
