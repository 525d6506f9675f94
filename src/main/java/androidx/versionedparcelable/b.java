package androidx.versionedparcelable;

import android.os.Parcelable;

/**
 * A parcel of fields addressed by id, written and read by the same instance. c(id) starts a field
 * and a() closes it; b(id) moves to a field for reading; b() makes a child parcel.
 */
abstract class b
{
    public abstract void a();

    protected abstract b b();

    public abstract void c(int fieldId);

    public abstract int c();

    public abstract String d();

    public abstract byte[] e();

    public abstract Parcelable f();

    public abstract boolean b(int fieldId);

    public abstract void a(byte[] value);

    public abstract void a(int value);

    public abstract void a(Parcelable value);

    public abstract void a(String value);
}
