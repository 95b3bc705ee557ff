package coupons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R

/** The coupons screen's ways out in the rewards graph. */
class MyCouponsFragmentDirections private constructor() {
    companion object {
        fun toRewards(): NavDirections = ActionOnlyNavDirections(R.id.toRewards)

        fun toHistory(): NavDirections = ActionOnlyNavDirections(R.id.toHistory)
    }
}
