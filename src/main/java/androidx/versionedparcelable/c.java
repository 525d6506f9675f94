package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

/**
 * Each field is written as a header of two ints, its size and then its id, followed by its data.
 * The size counts from the header start, so a reader can skip whole fields.
 */
final class c extends b
{
    private final SparseIntArray a = new SparseIntArray();
    private int f = -1;
    private int g = 0;
    private final Parcel b;
    private final int c;
    private final int d;
    private final String e;

    private c(Parcel parcel, int offset, int end, String prefix)
    {
        b = parcel;
        c = offset;
        d = end;
        g = c;
        e = prefix;
    }

    c(Parcel parcel)
    {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    @Override
    public final void a()
    {
        int fieldId = f;
        if (fieldId >= 0)
        {
            // Go back to the field header and write the size of the field's data.
            int k = a.get(fieldId);
            int i = b.dataPosition();
            b.setDataPosition(k);
            b.writeInt(i - k);
            b.setDataPosition(i);
        }
    }

    @Override
    protected final b b()
    {
        // The child's limit is the end of the field being read (g). If no field has been read yet,
        // g still equals the start, and the parent's end is used instead.
        return new c(b, b.dataPosition(), g == c ? d : g, e + "  ");
    }

    @Override
    public final void c(int fieldId)
    {
        // Closes the open field first so its size is written before the new header.
        a();
        f = fieldId;
        a.put(fieldId, b.dataPosition());
        // Placeholder size, overwritten by a() once the field's data is written. Example: an int
        // field takes 8 header bytes plus 4 data bytes, so size 12.
        a(0);
        a(fieldId);
    }

    @Override
    public final int c()
    {
        return b.readInt();
    }

    @Override
    public final Parcelable f()
    {
        return b.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final String d()
    {
        return b.readString();
    }

    @Override
    public final byte[] e()
    {
        int length = b.readInt();
        if (length < 0)
        {
            return null;
        }
        byte[] bytes = new byte[length];
        b.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final boolean b(int fieldId)
    {
        // Each field is stored as its size followed by its id; skip fields until the id matches.
        int position;
        while (true)
        {
            int cursor = g;
            // Reaching the end means the id is absent. The caller gets false and the position is
            // left inside the parcel.
            if (cursor >= d)
            {
                position = -1;
                break;
            }
            b.setDataPosition(cursor);
            int size = b.readInt();
            int id = b.readInt();
            g += size;
            if (id == fieldId)
            {
                position = b.dataPosition();
                break;
            }
        }
        if (position == -1)
        {
            return false;
        }
        b.setDataPosition(position);
        return true;
    }

    @Override
    public final void a(byte[] abyte0)
    {
        if (abyte0 != null)
        {
            b.writeInt(abyte0.length);
            b.writeByteArray(abyte0);
            return;
        }
        else
        {
            // A length of -1 marks null, which e() turns back into null.
            b.writeInt(-1);
            return;
        }
    }

    @Override
    public final void a(int value)
    {
        b.writeInt(value);
    }

    @Override
    public final void a(Parcelable value)
    {
        b.writeParcelable(value, 0);
    }

    @Override
    public final void a(String value)
    {
        b.writeString(value);
    }
}
