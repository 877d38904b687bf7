/*
 * Parcelable state that writes an inherited parcelable followed by string keys paired with
 * Bundles, and rebuilds the pairs when it is read back. writeToParcel writes a count, a key array
 * and a Bundle array in that order. The Parcel constructor lets the superclass read first, then
 * reads the same three values and puts key i with Bundle i.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import k.m3_2;

import r.l_2;

import t0.b_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new m3_2(9);
    public final l_2 w;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.w = new l_2();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.w + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.u, flags);
        l_2 states = this.w;
        // Key i and Bundle i come from the same index, so the two arrays stay parallel.
        int size = states.w;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = (String) states.h(index);
            bundles[index] = (Bundle) states.j(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Both arrays are sized from the count just read, so their lengths match what was written.
        this.w = new l_2(readInt);
        for (int i = 0; i < readInt; i++) {
            this.w.put(keys[i], bundles[i]);
        }
    }
}
