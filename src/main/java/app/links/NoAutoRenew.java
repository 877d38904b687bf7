/*
 * Stateless phase marker: every instance equals every other, all share one fixed hash code, and
 * each parcels as a single int.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NoAutoRenew extends BillingItem {

  /**
   * Shared instance; the implicit public constructor still exists, so equality is by type rather
   * than identity.
   */
  public static final NoAutoRenew INSTANCE = new NoAutoRenew();
  public static final Creator<NoAutoRenew> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(5);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof NoAutoRenew)) {
      return false;
    }

    NoAutoRenew that = (NoAutoRenew)other;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1990746467;
  }

  @Override
  public final String toString() {
    return "NoAutoRenew";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Only one int is written because the class has no fields to store.
    out.writeInt(1);
  }
}
