/*
 * Immutable parcelable span of years, months, weeks and days, built directly or parsed from an ISO
 * 8601 style period string. Equality and hashing cover all four counts, and the parcel form is
 * those four ints.
 */
package app.links;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class BillingPeriod implements Parcelable {

  public static final Creator<BillingPeriod> CREATOR = new com.google.android.material.timepicker.ModelParcelCreator(4);
  public static final Pattern PERIOD_PATTERN;

  public final int years;
  public final int months;
  public final int weeks;
  public final int days;

  static {
    // CASE_INSENSITIVE lets "p1m" match too; a leading sign applies to the whole period, and each
    // unit may also carry its own sign.
    Pattern pattern = Pattern.compile("([-+]?)P(?:([-+]?\\d+)Y)?(?:([-+]?\\d+)M)?(?:([-+]?\\d+)W)?(?:([-+]?\\d+)D)?", Pattern.CASE_INSENSITIVE);
    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
    PERIOD_PATTERN = pattern;
  }

  public BillingPeriod(int years, int months, int weeks, int days) {
    this.years = years;
    this.months = months;
    this.weeks = weeks;
    this.days = days;
  }

  /**
   * Reads a Play billing period such as "P1M" or "P1W" with PERIOD_PATTERN. Text that does not
   * match gives an empty period.
   */
  public static BillingPeriod parse(String text) {
    java.util.regex.Matcher matcher = PERIOD_PATTERN.matcher(text);
    // matches() needs the whole text to fit, so "P1M extra" falls through to zeros, while a bare
    // "P" matches and yields zeros as well; null text throws NullPointerException from matcher.
    if (!matcher.matches()) {
      return new BillingPeriod(0, 0, 0, 0);
    }
    // An absent or "+" overall sign counts as 1, so "P1M" gives months 1 and "-P2W" gives weeks
    // -2.
    int sign = "-".equals(matcher.group(1)) ? -1 : 1;
    return new BillingPeriod(sign * part(matcher.group(2)), sign * part(matcher.group(3)), sign * part(matcher.group(4)), sign * part(matcher.group(5)));
  }

  private static int part(String group) {
    // A missing unit counts as 0; digits beyond int range make parseInt throw
    // NumberFormatException instead.
    return group == null ? 0 : Integer.parseInt(group);
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof BillingPeriod)) {
      return false;
    }

    BillingPeriod that = (BillingPeriod)other;
    if (this.years != that.years) {
      return false;
    }

    if (this.months != that.months) {
      return false;
    }

    if (this.weeks != that.weeks) {
      return false;
    }

    return this.days == that.days;
  }

  @Override
  public final int hashCode() {
    // For a one-month period this gives ((0*31+1)*31+0)*31+0 = 961.
    return ((((this.years * 0x1F + this.months) * 0x1F + this.weeks) * 0x1F) + this.days);
  }

  @Override
  public final String toString() {
    return "BillingPeriod(years=" + this.years + ", months=" + this.months + ", weeks=" + this.weeks + ", days=" + this.days + ")";
  }

  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The layout is years, months, weeks, days; SubOffer and Trial embed this same layout inside
    // their own parcels.
    out.writeInt(this.years);
    out.writeInt(this.months);
    out.writeInt(this.weeks);
    out.writeInt(this.days);
  }
}
