/*
 * Parcelable one-time product with id, name, description and price, all required non-null;
 * equality, hashing and parceling each cover these four fields in the same order.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Inapp extends Offer {

  public final String id;
  public final String name;
  public final String desc;
  public final String price;

  public static final Creator<Inapp> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(7);

  /**
   * Each checkNotNullParameter throws NullPointerException naming the parameter, so hashCode can
   * call hashCode on every field without a guard.
   */
  public Inapp(String id, String name, String desc, String price) {
    super();

    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(desc, "desc");
    Intrinsics.checkNotNullParameter(price, "price");

    this.id = id;
    this.name = name;
    this.desc = desc;
    this.price = price;
  }

  @Override
  public final String getDesc() {
    return this.desc;
  }

  @Override
  public final String getId() {
    return this.id;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof Inapp)) {
      return false;
    }

    Inapp that = (Inapp)other;
    // Fields are compared in declaration order and the first mismatch returns false; distinct
    // Inapps holding equal strings are equal.
    if (!Intrinsics.areEqual(this.id, that.id)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.name, that.name)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.desc, that.desc)) {
      return false;
    }

    if (!Intrinsics.areEqual(this.price, that.price)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Multiply-by-31 fold over the same fields equals compares, so equal objects hash alike; int
    // overflow simply wraps.
    return ((((this.id.hashCode() * 0x1F) + this.name.hashCode()) * 0x1F + this.desc.hashCode()) * 0x1F) + this.price.hashCode();
  }

  @Override
  public final String toString() {
    return "Inapp(id=" + this.id + ", name=" + this.name + ", desc=" + this.desc + ", price=" + this.price + ")";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // A reader must take the four strings back in this same order.
    out.writeString(this.id);
    out.writeString(this.name);
    out.writeString(this.desc);
    out.writeString(this.price);
  }
}
