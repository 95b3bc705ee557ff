/*
 * Groups shared compile-time values in a companion object, so callers read them as Constants.NAME
 * without creating an instance. The values are string keys, Long time values and content-type
 * strings.
 */
package com.ixletor.playback.utils

class Constants {

    companion object {

        const val OBSERVED_BANDWIDTH = "observedBandwidth"
        const val BANDWIDTH_ESTIMATE = "bandwidthEstimate"
        const val SWITCH_TO_LANDSCAPE = "switchToLandscape"
        const val UP_NEXT_SELECTED = "upNextSelected"

        /**
         * Time values are Longs. The mobile and episode long-step values equal this 10_000
         * default, while the movie long step is 15_000.
         */
        const val PLAYER_INCREMENT_DECREMENT_TIME = 10_000L
        const val PLAYER_INCREMENT_DECREMENT_TIME_MOBILE = 10_000L
        const val PLAYER_MOVIE_LONG_INCREMENT_DECREMENT_TIME = 15_000L
        const val PLAYER_EPISODE_LONG_INCREMENT_DECREMENT_TIME = 10_000L
        /**
         * The trailer long step is 1000, a tenth of the default step.
         */
        const val PLAYER_TRAILER_LONG_INCREMENT_DECREMENT_TIME = 1000L
        /**
         * Written as seconds times 1000, so 15 * 1000L gives 15000.
         */
        const val PLAYER_RATING_HIDE_TIME = 15 * 1000L
        const val PLAYER_CONTROLS_HIDE_TIME = 5 * 1000L
        const val PLAYER_CONTROLS_HIDE_TIME_2SEC = 2 * 1000L
        const val PLAYER_ASPECT = "resizeAspect"
        const val PLAYER_ASPECT_FILE = "resizeAspectFill"
        /**
         * Shares the 10_000 value of the default step.
         */
        const val UP_NEXT_TIMER = 10_000L

        const val ADD_PLAY_NEXT = "addPlayNext"
        const val REMOVE_PLAY_NEXT = "removePlayNext"
        const val UP_NEXT_LIST_SELECTED = "upNextListSelected"

        const val OPEN_PLAYER_SETTINGS = "openPlayerSettings"
        const val ON_VIDEO_QUALITY_SELECTED = "onVideoQualitySelected"
        const val ON_BACK_PRESS = "onNativeBackPress"
        const val ON_PLAYER_CONTROL_LOCK_PRESS = "onPlayerControlLock"

        const val ON_PLAYER_NETWORK_CHANGE = "onPlayerNetworkChange"

        /**
         * Content-type strings are lowercase except LIVE, so a case-sensitive comparison matches
         * that one only in uppercase.
         */
        const val MOVIE = "movie"
        const val SHORT = "shortvideo"
        const val TRAILER = "trailer"
        const val TV_SEASON = "tvseason"
        const val WEB_SEASON = "webseason"
        const val TV_EPISODE = "tvepisode"
        const val WEB_EPISODE = "webepisode"
        const val LIVE = "LIVE"
        const val WEB_SERIES="webseries"
        const val TV_SERIES="tvseries"
        const val SUGGESTED_MOVIES="suggestedMovies"
        const val EPISODE_LIST="episodeList"


        const val SKIP_SELECTED = "skipOptionSelected"
    }
}
