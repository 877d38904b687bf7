/*
 * Parcelable base for SubOffer phase entries, extended by Trial and NoAutoRenew.
 */
package app.links;

import android.os.Parcelable;

public abstract class BillingItem implements Parcelable {
}
