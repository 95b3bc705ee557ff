/*
 * Holds the element names, attribute names and value tokens that VASTAdParser matches against the
 * XML. The JvmName keeps the Java facade class named VASTAdParserKt instead of the default
 * VASTAdParserKtKt.
 */
@file:JvmName("VASTAdParserKt")

package com.ixletor.vstb7.player.triton.internal.vast

/**
 * Tag names are compared exactly, case included, so the spelling here must match the input.
 */
const val VAST_ELEMENT_TAG = "VAST"

const val VAST_VERSION_ATTRIBUTE = "version"

const val AD_ELEMENT_TAG = "Ad"

const val ERROR_ELEMENT_TAG = "Error"

const val AD_TITLE_ELEMENT_TAG = "AdTitle"

const val IMPRESSION_ELEMENT_TAG = "Impression"

/**
 * The L is a capital, and since the match is exact, Inline would not match.
 */
const val INLINE_ELEMENT_TAG = "InLine"

const val WRAPPER_ELEMENT_TAG = "Wrapper"

const val LINEAR_ELEMENT_TAG = "Linear"

const val VAST_AD_TAG_URI_ELEMENT_TAG = "VASTAdTagURI"

const val CREATIVES_ELEMENT_TAG = "Creatives"

const val CREATIVE_ELEMENT_TAG = "Creative"

const val COMPANION_ELEMENT_TAG = "Companion"

/**
 * These hold the same text as the MediaFile width and height constants but are kept separate, so
 * changing one leaves the other element's lookup alone.
 */
const val COMPANION_ELEMENT_WIDTH_ATTRIBUTE = "width"

const val COMPANION_ELEMENT_HEIGHT_ATTRIBUTE = "height"

const val COMPANION_ADS_ELEMENT_TAG = "CompanionAds"

const val DURATION_ELEMENT_TAG = "Duration"

const val MEDIA_FILES_ELEMENT_TAG = "MediaFiles"

const val MEDIA_FILE_ELEMENT_TAG = "MediaFile"

const val VIDEO_CLICKS_ELEMENT_TAG = "VideoClicks"

const val VIDEO_CLICK_THROUGH_ELEMENT_TAG = "ClickThrough"

const val VIDEO_CLICK_TRACKING_ELEMENT_TAG = "ClickTracking"

const val STATIC_RESOURCE_ELEMENT_TAG = "StaticResource"

const val HTML_RESOURCE_ELEMENT_TAG = "HTMLResource"

const val IFRAME_RESOURCE_ELEMENT_TAG = "IFrameResource"

const val ALT_TEXT_ELEMENT_TAG = "AltText"

const val COMPANION_CLICK_THROUGH_ELEMENT_TAG = "CompanionClickThrough"

const val COMPANION_CLICK_TRACKING_ELEMENT_TAG = "CompanionClickTracking"

/**
 * VASTAdParser reads this element only inside a Companion.
 */
const val COMPANION_TRACKING_EVENTS_ELEMENT_TAG = "TrackingEvents"

const val TRACKING_EVENTS_TRACKING_ELEMENT_TAG = "Tracking"

const val TRACKING_ELEMENT_EVENT_ATTRIBUTE = "event"

const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE = "type"

/**
 * Matched with startsWith against the MediaFile type attribute, so video/mp4 and video/webm both
 * qualify.
 */
const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_VIDEO = "video"

const val MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_AUDIO = "audio"

const val MEDIA_FILE_ELEMENT_HEIGHT_ATTRIBUTE = "height"

const val MEDIA_FILE_ELEMENT_WIDTH_ATTRIBUTE = "width"

const val MEDIA_FILE_ELEMENT_DELIVERY_ATTRIBUTE = "delivery"

/**
 * Every occurrence in an IFrameResource URL is replaced by the target token below.
 */
const val IFRAME_RESOURCE_URL_PARAM_REPLACE_ORIGINAL_TOKEN = "fmt=iframe"

const val IFRAME_RESOURCE_URL_PARAM_REPLACE_TARGET_TOKEN = "fmt=htmlpage"
