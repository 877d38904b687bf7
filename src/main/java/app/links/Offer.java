/*
 * Parcelable base for products exposing id, name and description; Inapp and Sub extend it.
 */
package app.links;

import android.os.Parcelable;

public abstract class Offer implements Parcelable {

  public abstract String getId();

  public abstract String getName();

  public abstract String getDesc();
}
