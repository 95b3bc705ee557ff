/*
 * Wraps one hashtag's detail data under a single hashtags field.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep

@Keep
data class HashtagDetailDataInfo(val hashtags: HashtagDetailsData)
