/*
 * Parcelable row model that pairs a TuningPreset with its selected flag, premium flag and rating;
 * equality, hashing and the text form cover all four fields.
 */
package app.tuning2;

import android.os.Parcel;
import android.os.Parcelable;

import app.tuner2.TuningPreset;
import kotlin.jvm.internal.Intrinsics;

public final class TuningItem implements Parcelable {
    public static final Parcelable.Creator<TuningItem> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(3);
    public final boolean isPremium;
    public final int rating;
    public final boolean selected;
    public final TuningPreset tuning;

    public TuningItem(TuningPreset tuningPreset, boolean selected, boolean isPremium, int rating) {
        // tuning must be non-null, since hashCode dereferences it.
        Intrinsics.checkNotNullParameter(tuningPreset, "tuning");
        this.tuning = tuningPreset;
        this.selected = selected;
        this.isPremium = isPremium;
        this.rating = rating;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TuningItem)) {
            return false;
        }
        TuningItem tuningItem = (TuningItem) obj;
        if (!Intrinsics.areEqual(this.tuning, tuningItem.tuning)) {
            return false;
        }
        if (this.selected != tuningItem.selected) {
            return false;
        }
        if (this.isPremium != tuningItem.isPremium) {
            return false;
        }
        return this.rating == tuningItem.rating;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, folded in with
        // the usual 31 multiplier.
        return (((((this.tuning.hashCode() * 31) + (this.selected ? 1231 : 1237)) * 31) + (this.isPremium ? 1231 : 1237)) * 31) + this.rating;
    }

    public final String toString() {
        return "TuningItem(tuning=" + this.tuning + ", selected=" + this.selected + ", isPremium=" + this.isPremium + ", rating=" + this.rating + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeParcelable(this.tuning, flags);
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeInt(this.isPremium ? 1 : 0);
        parcel.writeInt(this.rating);
    }
}
