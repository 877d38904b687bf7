/*
 * Parcelable subscription offer: a token that also serves as its id, a price, a BillingPeriod and
 * a list of phase items returned by getPhases. Equality, hashing and parceling use all four
 * fields.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;
import java.util.List;

public final class SubOffer implements Parcelable {

  public final String token;
  public final String price;
  public final BillingPeriod period;
  public final List labels;

  public static final Creator<SubOffer> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(9);

  /**
   * All four arguments are null-checked, and the labels list is stored as given rather than
   * copied.
   */
  public SubOffer(String token, String price, BillingPeriod period, AbstractList labels) {
    super();

    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(price, "price");
    Intrinsics.checkNotNullParameter(period, "period");
    Intrinsics.checkNotNullParameter(labels, "labels");

    this.token = token;
    this.price = price;
    this.period = period;
    this.labels = labels;
  }

  /**
   * The offer's id in the product sheet is its token.
   */
  public final String getId() {
    return this.token;
  }

  public final List<BillingItem> getPhases() {
    // Returns the stored list under a BillingItem element type without checking its contents.
    return this.labels;
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof SubOffer)) {
      return false;
    }

    SubOffer that = (SubOffer)other;
    if (!Intrinsics.areEqual(this.token, that.token)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.price, that.price)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.period, that.period)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.labels, that.labels)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the period's own hash; a one-week period contributes ((0*31+0)*31+1)*31+0 = 31 here.
    return ((((this.token.hashCode() * 0x1F) + this.price.hashCode()) * 0x1F + this.period.hashCode()) * 0x1F) + this.labels.hashCode();
  }

  @Override
  public final String toString() {
    return "SubOffer(token=" + this.token + ", price=" + this.price + ", period=" + this.period + ", labels=" + this.labels + ")";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.token);
    out.writeString(this.price);
    // The period goes in inline as its four ints, with no tag, right after the two strings.
    this.period.writeToParcel(out, flags);

    List labels = this.labels;
    out.writeInt(labels.size());

    for (Parcelable label : (List<Parcelable>)labels) {
      // writeParcelable stores each label's class name with its data, so Trial and NoAutoRenew
      // entries can share one list.
      out.writeParcelable(label, flags);
    }
  }
}
