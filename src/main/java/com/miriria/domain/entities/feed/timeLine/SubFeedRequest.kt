/*
 * Holds five mutable values; only isSubFeed has a default, false, so callers must pass the rest.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep

@Keep
data class SubFeedRequest(
    var isSubFeed:Boolean=false,
    var videoIds:String,
    var sourceName:String,
    var eventType:String,
    var userId :String
)
