/*
 * Combines the AdMob and GAM ad settings, each defaulting to an empty instance.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class AdsData(
    val admob: AdmobData = AdmobData(),
    val gam: GamData = GamData(),
)
