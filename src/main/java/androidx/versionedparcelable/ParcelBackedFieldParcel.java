/*
 * Implements the field parcel over one Android Parcel, which parents and their sub-parcels share
 * and move through. Writes go to the Parcel's current position, and setOutputField records each
 * header start so closeField can patch the size afterwards. Reads walk the headers from offset
 * towards end with the cursor nextRead, which only moves forward. After a field has been passed,
 * it can only be found again by a new instance. Typed reads and writes pass straight to the Parcel
 * and add nothing of their own.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

/**
 * Each field is written as a header of two ints, its size and then its id, followed by its data.
 * The size counts from the header start, so a reader can skip whole fields.
 */
final class ParcelBackedFieldParcel extends FieldParcel
{
    /**
     * Field id to header start; a repeated id overwrites the earlier start, and only the last one
     * is ever patched.
     */
    private final SparseIntArray positionLookup = new SparseIntArray();
    /**
     * -1 means no field is open, so closeField leaves the Parcel unchanged.
     */
    private int currentField = -1;
    /**
     * Position of the next header to inspect; readField adds each skipped field's size, so it
     * never decreases.
     */
    private int nextRead = 0;
    private final Parcel parcel;
    private final int offset;
    /**
     * Exclusive limit for header scanning; a top-level instance uses the Parcel's data size.
     */
    private final int end;
    private final String prefix;

    private ParcelBackedFieldParcel(Parcel parcel, int offset, int end, String prefix)
    {
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        nextRead = offset;
        this.prefix = prefix;
    }

    ParcelBackedFieldParcel(Parcel parcel)
    {
        // Reading starts wherever the Parcel is positioned, which is why readers reset it to 0
        // first.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    @Override
    public final void closeField()
    {
        if (currentField >= 0)
        {
            // Go back to the field header and write the field's size, counted from the header.
            int fieldStart = positionLookup.get(currentField);
            int fieldEnd = parcel.dataPosition();
            // Writing at the saved start overwrites the placeholder in place instead of appending.
            parcel.setDataPosition(fieldStart);
            parcel.writeInt(fieldEnd - fieldStart);
            // Restoring the end lets later writes append after this field; calling closeField
            // again with no writes in between rewrites the same size.
            parcel.setDataPosition(fieldEnd);
        }
    }

    @Override
    protected final FieldParcel createSubParcel()
    {
        // The child's limit is the end of the field being read (nextRead). If no field has been
        // read yet, nextRead still equals the start, and the parent's end is used instead.
        return new ParcelBackedFieldParcel(parcel, parcel.dataPosition(), nextRead == offset ? end : nextRead, prefix + "  ");
    }

    @Override
    public final void setOutputField(int fieldId)
    {
        // Closes the open field first so its size is written before the new header.
        closeField();
        currentField = fieldId;
        positionLookup.put(fieldId, parcel.dataPosition());
        // Placeholder size, overwritten by closeField() once the field's data is written.
        // Example: an int field takes 8 header bytes plus 4 data bytes, so size 12.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final int readInt()
    {
        return parcel.readInt();
    }

    @Override
    public final Parcelable readParcelable()
    {
        // This class's loader is used to find the Parcelable's class when it is recreated.
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final String readString()
    {
        return parcel.readString();
    }

    @Override
    public final byte[] readByteArray()
    {
        // The explicit length written by writeByteArray comes first; the Parcel's own array
        // encoding follows it and fills the preallocated array.
        int length = parcel.readInt();
        if (length < 0)
        {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final boolean readField(int fieldId)
    {
        // Each field is stored as its size followed by its id; skip fields until the id matches.
        int position;
        while (true)
        {
            // Reaching the end means the id is absent. The caller gets false and the position is
            // left inside the parcel.
            if (nextRead >= end)
            {
                position = -1;
                break;
            }
            parcel.setDataPosition(nextRead);
            int size = parcel.readInt();
            int id = parcel.readInt();
            // nextRead moves past the field before the id is compared, so after a match it marks
            // the field's end. createSubParcel uses that as the child's limit. Example: a 24-byte
            // field at 0 leaves nextRead at 24.
            nextRead += size;
            if (id == fieldId)
            {
                // After the two header ints, the position is the field's first data byte.
                position = parcel.dataPosition();
                break;
            }
        }
        if (position == -1)
        {
            return false;
        }
        parcel.setDataPosition(position);
        return true;
    }

    @Override
    public final void writeByteArray(byte[] value)
    {
        if (value != null)
        {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        }
        else
        {
            // A length of -1 marks null, which readByteArray() turns back into null.
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeInt(int value)
    {
        parcel.writeInt(value);
    }

    @Override
    public final void writeParcelable(Parcelable value)
    {
        // Flags 0 writes the object with no special write options.
        parcel.writeParcelable(value, 0);
    }

    @Override
    public final void writeString(String value)
    {
        parcel.writeString(value);
    }
}
