/*
 * Immutable tuning preset with an integer id, a name and a list of notes, usable as a value and
 * passed through an Android Parcel. Equality, hashing and text output cover all three fields, and
 * writeToParcel writes them in a fixed order that the reading side must follow.
 */
package app.tuner2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TuningPreset implements Parcelable {

    /**
     * Reading is delegated to ModelParcelCreator selected by 2; it has to read int, string, then
     * string list to match writeToParcel.
     */
    public static final Parcelable.Creator<TuningPreset> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(2);

    public final int id;
    public final String name;
    /**
     * Written with writeStringList, so every element must be a String.
     */
    public final List notes;

    public TuningPreset(int id, String name, List notes) {
        // A null name or notes list fails at construction, which lets hashCode call them without
        // null checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.id = id;
        this.name = name;
        this.notes = notes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TuningPreset)) {
            return false;
        }
        TuningPreset tuningPreset = (TuningPreset) obj;
        // Two presets are equal only when id, name and notes all match; notes are compared by List
        // equality, element by element.
        return this.id == tuningPreset.id
                && Intrinsics.areEqual(this.name, tuningPreset.name)
                && Intrinsics.areEqual(this.notes, tuningPreset.notes);
    }

    @Override
    public final int hashCode() {
        // Example: id 2, name hash h and notes hash n give (2 * 31 + h) * 31 + n.
        int result = this.id * 31;
        result = (this.name.hashCode() + result) * 31;
        return this.notes.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Example output: Tuning(id=2, name=Standard, notes=[E2, A2]).
        StringBuilder sb = new StringBuilder("Tuning(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Field order here defines the parcel layout.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeStringList(this.notes);
    }
}
