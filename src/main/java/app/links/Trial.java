/*
 * Parcelable trial phase holding one BillingPeriod; equality, hash and parcel form all come from
 * that period.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Trial extends BillingItem {

  public static final Creator<Trial> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(6);

  public final BillingPeriod period;

  public Trial(BillingPeriod period) {
    super();
    // Rejects a null period, which hashCode and writeToParcel both dereference.
    Intrinsics.checkNotNullParameter(period, "period");
    this.period = period;
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof Trial)) {
      return false;
    }

    Trial that = (Trial)other;
    if (!Intrinsics.areEqual(this.period, that.period)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Reuses the period's hash, so Trial(BillingPeriod(0, 0, 0, 3)) hashes to 3, while equals
    // still requires both objects to be Trial.
    return this.period.hashCode();
  }

  @Override
  public final String toString() {
    return "Trial(period=" + this.period + ")";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The parcel holds only the period's four ints.
    this.period.writeToParcel(out, flags);
  }
}
