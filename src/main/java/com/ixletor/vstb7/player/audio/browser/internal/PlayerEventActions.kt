/*
 * Defines shared identifiers in a companion object. There are string names for playback-list,
 * seek, volume and metadata commands, for queries, and for player events and notifications, along
 * with string keys for their parameters. It also holds two Float rate limits. Every member is a
 * const val, so the compiler copies each value into the code that uses it, and changing one means
 * recompiling those users. Names match only on exact text, and the values mix hyphens and
 * underscores, so copy a value rather than rebuild it from a pattern.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class PlayerEventActions {
    companion object {

        /**
         * Each value here is distinct; two constants with the same text would be indistinguishable
         * to any receiver comparing strings.
         */
        const val MOVE_PLAYBACK_LIST_ITEMS = "move-playback-list-item"
        const val REPLACE_PLAYBACK_LIST_ITEM = "replace-playback-list-item"
        const val ACTION_PLAYBACK_RATE = "action-playback-rate"
        const val ACTION_PLAYBACK_REMOVE_ITEMS = "action-playback-remove-items"
        const val ACTION_PLAYBACK_ADD_ITEMS = "action-playback-add-items"
        const val ACTION_PLAYBACK_ADD_ITEMS_AT_INDEX = "action-playback-add-items_at_index"
        const val ACTION_ADD_PLAYBACK_ITEM = "action-add-playback-item"
        const val ACTION_ADD_PLAYBACK_ITEM_AT_INDEX = "action-add-playback-item_at_index"
        const val ACTION_PLAYBACK_REMOVE_ITEM = "action-playback-remove-item"

        const val ACTION_PLAYBACK_VOLUME = "action-playback-volume"
        const val ACTION_PLAYBACK_SEEK = "action-playback-seek"
        const val ACTION_PLAYBACK_SEEK_FORWARD = "action-playback-seek-forward"
        const val ACTION_PLAYBACK_SEEK_BACKWARD = "action-playback-seek-backward"
        const val ACTION_PLAYBACK_SEEK_TO_LIVE_EDGE = "action-seek-to-live-edge"
        const val ACTION_SEEK_TO_PARTICULAR_INDEX = "action-seek-to-particular-index"
        const val ACTION_UPDATE_METADATA = "action-update-metadata"

        const val HAS_PREVIOUS_PLAYBACK_ITEM = "has-previous-playback-item"
        const val HAS_NEXT_PLAYBACK_ITEM = "has-next-playback-item"
        const val GET_PREVIOUS_PLAYBACK_ITEM_INDEX = "get-previous-playback-item-index"
        const val GET_ALL_PLAYBACK_ITEMS = "get-all-playback-list-items"
        const val GET_CURRENT_PLAYBACK_ITEM = "get-current-playback-item"
        const val GET_CURRENT_PLAYBACK_ITEM_INDEX = "get-current-playback-item-index"
        const val GET_NEXT_PLAYBACK_ITEM_INDEX = "get-next-playback-item-index"
        const val GET_PLAYBACK_ITEM_COUNT = "get-playback-list-item-count"

        const val GET_PLAYBACK_LIST_ITEM_AT_ITEM = "get-playback-list-item-at-index"

        const val CLEAR_PLAYBACK_LIST = "clear-playback-list"

        /**
         * These are the only non-string members: Float limits of 0.0f and 1.0f, typed to compare
         * with Float rate values without conversion.
         */
        const val MIN_PLAYBACK_RATE = 0.0f
        const val MAX_PLAYBACK_RATE = 1.0f

        const val EVENT_EXO_MEDIA_ITEM_TRANSITION = "event-on-media-item-transition"
        const val EVENT_EXO_ON_TRACK_CHANGED = "event-on-track-changed"

        const val EVENT_EXO_SUPPRESSION_REASON_CHANGED =
            "event-suppression-reason-changed"


        const val EVENT_EXO_PLAYBACK_PARAMETERS_CHANGED =
            "event-on-playback-parameters-changed"

        const val EVENT_EXO_ON_PLAYBACK_ERROR = "event-on-playback-error"

        const val EVENT_EXO_ON_VOLUME_CHANGED = "event-on-volume-changed"

        const val EVENT_EXO_PLAYBACK_STATE_CHANGED = "event_playback_state_changed"

        /**
         * Parameter keys name entries sent with the commands and events above. They also match
         * only on exact text, so any spacing or separator inside a value is part of the key.
         */
        const val PARAM_ANDROID_MEDIA_METADATA = "android-media-metadata"
        const val PARAM_EXO_CURRENT_STATE="exoplayer-current-state"
        const val PARAM_PLAYBACK_DURATION = "playback-duration-ms"
        const val PARAM_EXO_MEDIA_ITEM = "exo- media-item"
        const val PARAM_MEDIA_URL = "media-url"
        const val PARAM_ADD_PLAYBACK_ITEMS = "playback-add-playback-items"
        const val PARAM_ADD_PLAYBACK_ITEM = "playback-add-playback-item"


        /**
         * Rate and pitch keys are separate from PARAM_PLAYBACK_SPEED below, so a value stored
         * under one key is not found under another.
         */
        const val PARAM_PLAYBACK_RATE = "playback-rate"
        const val PARAM_PLAYBACK_PITCH = "playback-pitch"

        const val PARAM_PLAYBACK_VOLUME = "playback-volume"

        const val PARAM_BUNDLE_SIZE = "bundle-size"
        const val PARAM_IS_PLAYING_AUDIO_ONLY_STREAM = "is-playing-audio-only-stream"
        const val PARAM_IS_PLAYING_LIVE = "is-playing-live"

        const val PARAM_MEDIA_ITEM_TRANSITION_REASON = "media-item-transition-reason"

        const val PARAM_PLAYBACK_ERROR = "playback-error"

        const val PARAM_PLAYBACK_SEEK_POSITION = "playback-seek-position"

        const val PARAM_PLAYBACK_SPEED = "playback-speed"

        /**
         * These three index keys are distinct, so one message can carry up to three index values
         * without one overwriting another.
         */
        const val PARAM_INDEX_1 = "index-1"
        const val PARAM_INDEX_2 = "index-2"
        const val PARAM_INDEX_AT = "index-at"
        const val PARAM_MEDIA_FORMAT = "media-format"

        const val PARAM_PLAYBACK_SUPPRESSION_REASON = "suppression-reason"

        const val PARAM_STOP_LIVE_PLAYBACK_ON_PAUSE = "stop-live-playback-on-pause"


        const val PARAM_ON_STREAM_INFO_CHANGED = "on-stream-info"

        /**
         * NOTIFY_ON_STREAM_INFO_CHANGED and PARAM_ON_STREAM_INFO_CHANGED are different strings, so
         * one cannot stand in for the other even though their names are alike.
         */
        const val EVENT_EXO_PLAYBACK_INFO_ON_LOADED = "event-playback-info-on-load"

        const val NOTIFY_PLAYBACK_PROGRESS_UPDATE = "notify-playback-progress-update"

        const val NOTIFY_ON_STREAM_INFO_CHANGED = "notify-on-stream-info-changed"

        /**
         * Raw Events
         */
        const val RAW_EVENT_USER_REQUEST_TO_PLAY = "event-user-request-to-play"
        const val RAW_EVENT_USER_REQUEST_TO_PAUSE = "event-user-request-to-pause"
        const val RAW_EVENT_USER_REQUEST_TO_STOP = "event-user-request-to-stop"

        /**
         * Duration, position and epoch time are separate keys, so a sender may include any subset
         * of them.
         */
        const val PARAM_CONTENT_DURATION = "content-duration"
        const val PARAM_CONTENT_POSITION = "current-position"
        const val PARAM_CONTENT_EPOCH_TIME = "content-epoch-time"

        const val PARAM_IS_DOWNLOADED_CONTENT = "is-downloaded-content"

        const val EVENT_PLAYER_QUEUE_CHANGED = "event-player-queue-changed"
        const val PARAM_INITIAL_START_TIME = "initial-start-time"

        const val PARAM_DOWNLOAD_ID =  "download-id"
    }
}
