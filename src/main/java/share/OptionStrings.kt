/*
 * Lists the date format patterns the picker offers. options returns the same array instance, not a
 * copy, so a change made through either name shows in both.
 */
package share

/** The date formats offered by the unit settings' date picker; the first is the stored default. */
object OptionStrings {
    val dateFormats = arrayOf(
        "MMM dd, yyyy", "dd MMM, yyyy", "MMMM dd, yyyy", "dd MMMM yyyy", "EEE, MMM dd", "EEE, dd MMM", "MM/dd/yyyy",
        "dd/MM/yyyy", "yyyy/MM/dd", "MM-dd-yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd.MM.yyyy"
    )

    val options: Array<String>
        get() = dateFormats
}
