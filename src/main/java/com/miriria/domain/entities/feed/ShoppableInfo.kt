package com.miriria.domain.entities.feed

import androidx.annotation.Keep

/**
 * The shoppable video currently shown, as the feed publishes it in FeedState.shoppable.
 */
@Keep
class ShoppableInfo
