/*
 * Joins the non-zero parts of a billing period, largest unit first, each through its plural
 * resource with the count as both quantity and format argument. An all-zero period gives an empty
 * string.
 */
@file:JvmName("PeriodFormat")
package app.format

import android.content.Context
import app.links.BillingPeriod
import ru.ee.R

/** A billing period as localized text, e.g. "1 month" or "1 year 2 months". */
fun formatPeriod(period: BillingPeriod, context: Context): String {
    val resources = context.resources
    return listOf(
        R.plurals.period_years to period.years,
        R.plurals.period_months to period.months,
        R.plurals.period_weeks to period.weeks,
        R.plurals.period_days to period.days,
    ).filter { it.second != 0 }
        .joinToString(" ") { (res, count) -> resources.getQuantityString(res, count, count) }
}
