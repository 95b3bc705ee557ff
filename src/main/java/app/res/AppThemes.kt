package app.res

import app.R

/**
 * Dialog themes of the feed's sheets.
 */
object AppThemes {
    val reportSheet = R.style.FeedReportSheetTheme
    val bottomSheet = R.style.FeedReportSheetTheme
    val popupTheme = R.style.FeedReportSheetTheme
}
