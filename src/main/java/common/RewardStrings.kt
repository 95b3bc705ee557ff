package common

import app.R

/** The earn-points screen's strings. */
object RewardStrings {
    val title = R.string.earn_points_title
}
