/*
 * Parcelable subscription product: id, name and description plus a list of SubOffer entries,
 * compared, hashed and parceled together with the offers.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Sub extends Offer {

  public final String id;
  public final String name;
  public final String desc;
  public final List offers;

  public static final Creator<Sub> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(8);

  /**
   * The given list is stored itself, not copied, so later changes to it show in this Sub.
   */
  public Sub(String id, String name, String desc, ArrayList offers) {
    super();

    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(desc, "desc");

    this.id = id;
    this.name = name;
    this.desc = desc;
    this.offers = offers;
  }

  @Override
  public final String getId() {
    return this.id;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final String getDesc() {
    return this.desc;
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof Sub)) {
      return false;
    }

    Sub that = (Sub)other;
    if (!Intrinsics.areEqual(this.id, that.id)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.name, that.name)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.desc, that.desc)) {
      return false;
    }

    // List equality compares offers pairwise in order, so the same offers in another order make
    // two Subs unequal.
    if (!Intrinsics.areEqual(this.offers, that.offers)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    return ((((this.id.hashCode() * 0x1F) + this.name.hashCode()) * 0x1F + this.desc.hashCode()) * 0x1F) + this.offers.hashCode();
  }

  @Override
  public final String toString() {
    return "Sub(id=" + this.id + ", name=" + this.name + ", desc=" + this.desc + ", offers=" + this.offers + ")";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.id);
    out.writeString(this.name);
    out.writeString(this.desc);

    List offers = this.offers;
    // The count goes first, then each offer inline through SubOffer.writeToParcel with no class
    // tag, so a reader needs the count to know how many SubOffer records follow; an empty list
    // writes only 0.
    out.writeInt(offers.size());

    // Every element must be a SubOffer or the loop throws ClassCastException.
    for (SubOffer offer : (List<SubOffer>)offers) {
      offer.writeToParcel(out, flags);
    }
  }
}
