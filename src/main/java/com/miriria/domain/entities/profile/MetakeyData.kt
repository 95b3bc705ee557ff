/*
 * Describes one media item: ids, types, titles, synopsis, thumbnail, mpd and m3u8 strings,
 * list-valued tags and a deeplink URL.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

/**
 * Every field is non-null with no default, so all must be supplied.
 */
@Keep
data class MetakeyData(
    val thumbnail:String,
    val id: String,
    val mediaType: String,
    val mediaSubType: String,
    val sbu: String,
    val fullSynopsis: String,
    val shortTitle: String,
    val fullTitle: String,
    val contentSubject: String,
    val mpd: String,
    val m3u8: String,
    val genres: List<String>,
    val contributors: List<String>,
    val characters: List<String>,
    val hashtags: List<String>,
    val deeplinkUrl:String
)
