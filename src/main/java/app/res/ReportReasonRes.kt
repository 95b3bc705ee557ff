package app.res

import app.R

/**
 * The reasons offered when reporting a video.
 */
object ReportReasonRes {
    val reasons = R.array.report_video_reasons
}
