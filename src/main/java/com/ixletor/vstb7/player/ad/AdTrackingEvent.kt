package com.ixletor.vstb7.player.ad

/**
 * Tracking events of ad playback. [eventType] is the name the event is broadcast under.
 */
enum class AdTrackingEvent(val eventType: String) {
    AD_BREAK_STARTED_EVENT("ad_break_started"),
    AD_BREAK_ENDED_EVENT("ad_break_ended"),
    AD_BREAK_READY_EVENT("ad_break_ready"),
    AD_BREAK_FETCH_ERROR_EVENT("ad_break_fetch_error"),
    AD_STARTED_EVENT("ad_started"),
    AD_ENDED_EVENT("ad_ended"),
    AD_SKIPPED_EVENT("ad_skipped"),
    AD_PAUSED_EVENT("ad_paused"),
    AD_RESUMED_EVENT("ad_resumed"),
    AD_FIRST_QUARTILE_EVENT("ad_first_quartile"),
    AD_MIDPOINT_EVENT("ad_midpoint"),
    AD_THIRD_QUARTILE_EVENT("ad_third_quartile"),
    AD_CLICKED_EVENT("ad_clicked"),
    AD_TAPPED_EVENT("ad_tapped"),
    AD_ICON_TAPPED_EVENT("ad_icon_tapped"),
    AD_ICON_FALLBACK_IMAGE_CLOSED_EVENT("ad_icon_fallback_image_closed"),
    AD_BUFFERING_EVENT("ad_buffering"),
    AD_CUEPOINTS_CHANGED_EVENT("ad_cuepoints_changed"),
    AD_PERIOD_STARTED_EVENT("ad_period_started"),
    AD_PERIOD_ENDED_EVENT("ad_period_ended"),
    AD_SKIPPABLE_STATE_CHANGED_EVENT("ad_skippable_state_changed"),
    ALL_ADS_LOADED_EVENT("all_ads_loaded"),
    ALL_ADS_COMPLETED_EVENT("all_ads_completed"),
    AD_AUXILIARY_DATA_EVENT("ad_auxiliary_data"),
    AD_UNKNOWN_EVENT("ad_unknown");

    private var eventData: Map<String, String>? = null

    /** Extra data carried by the event (the ad data of an IMA LOG event), or null. */
    val data: Map<String, String>?
        get() = eventData

    fun setData(data: Map<String, String>?) {
        eventData = data
    }
}
