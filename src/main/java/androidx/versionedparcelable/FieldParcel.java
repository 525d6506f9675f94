/*
 * Declares the contract shared by parcel implementations: values are grouped into numbered fields,
 * and each typed read must follow the same order as the matching writes within a field. Readers
 * first position themselves with readField and get false when the id is absent. Sub-parcels let
 * nested values get their own field numbering.
 */
package androidx.versionedparcelable;

import android.os.Parcelable;

/**
 * A parcel of fields addressed by id, written and read by the same instance. setOutputField(id)
 * starts a field and closeField() closes it; readField(id) moves to a field for reading;
 * createSubParcel() makes a child parcel.
 */
abstract class FieldParcel
{
    public abstract void closeField();

    protected abstract FieldParcel createSubParcel();

    public abstract void setOutputField(int fieldId);

    public abstract int readInt();

    public abstract String readString();

    public abstract byte[] readByteArray();

    public abstract Parcelable readParcelable();

    public abstract boolean readField(int fieldId);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
