/*
 * Turns a VAST XML string into a VASTAd by walking it with a pull parser, and reports the outcome
 * through a callback. parse checks the root element, then hands each recognized child to the parse
 * function for that element. Every container function loops the same way: it advances one event,
 * dispatches the start tags it knows, passes anything else to maybeSkipTag, and stops at its own
 * end tag. All functions write into the single VASTAdBuilder created in parse, while each
 * Companion and each MediaFile gets its own small builder that is added once filled. Any exception
 * raised during the walk, including a failed checkNotNull, becomes one error for the whole
 * document.
 */
package com.ixletor.vstb7.player.triton.internal.vast

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import com.ixletor.vstb7.player.triton.internal.vast.model.VASTAd
import com.ixletor.vstb7.player.triton.internal.vast.model.VASTAdBuilder
import com.ixletor.vstb7.player.triton.internal.vast.model.VASTCompanionBuilder
import com.ixletor.vstb7.player.triton.internal.vast.model.VASTMediaFileBuilder
import com.ixletor.vstb7.player.triton.internal.vast.model.VASTTrackingEvent
import com.ixletor.vstb7.player.triton.internal.vast.util.getAttributeValue
import com.ixletor.vstb7.player.triton.internal.vast.util.getIntAttributeValue
// Aliased so the util's element text reader is not shadowed by XmlPullParser.getText()
import com.ixletor.vstb7.player.triton.internal.vast.util.getText as getElementText
import com.ixletor.vstb7.player.triton.internal.vast.util.isEndTag
import com.ixletor.vstb7.player.triton.internal.vast.util.isStartTag
import com.ixletor.vstb7.player.triton.internal.vast.util.maybeSkipTag

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal object VASTAdParser {
    /**
     * Runs synchronously on the caller's thread, and the result arrives through callback rather
     * than as a return value.
     */
    fun parse(vastXML: String, callback: Callback<VASTAd, com.ixletor.vstb7.error.Error>) {
        // Only the catch block sets this, and whether it is set decides which callback branch runs
        // at the end.
        var vastParseError: com.ixletor.vstb7.error.Error? = null
        val vastAdBuilder = VASTAdBuilder()
        // The string is encoded to UTF-8 bytes here, and the null encoding passed to setInput
        // below leaves encoding detection to the parser.
        val inputStream = vastXML.byteInputStream(Charsets.UTF_8)
        try {
            val pullParser = XmlPullParserFactory.newInstance().newPullParser()
            // With namespace processing off, element names are compared exactly as written, prefix
            // included, so a prefixed tag such as v:Ad would not match the constants.
            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            pullParser.setInput(inputStream, null)

            defaultPlayerLogger.trace { "VAST document parsing START" }
            // The first event after the document start must be a start tag named VAST. Anything
            // else throws, and the catch below turns it into an error whose message carries the
            // whole input XML.
            if (XmlPullParser.START_TAG != pullParser.next() || VAST_ELEMENT_TAG != pullParser.name) throw XmlPullParserException("Input Stream does not contain a valid VAST XML: $vastXML")
            // The version is only logged, and parsing runs the same way for every version.
            val version = pullParser.getAttributeValue(null, VAST_VERSION_ATTRIBUTE)
            defaultPlayerLogger.trace { "VAST specification version: $version" }

            // next() runs before each check, so the loop starts with the event after the VAST
            // start tag and ends once it reaches the VAST end tag. Container functions return with
            // the parser on their own end tag, and this loop steps past it.
            do {
                pullParser.next()
                when {
                    // Every Ad element feeds the same builder, so there is no separate result per
                    // Ad.
                    pullParser.isStartTag(AD_ELEMENT_TAG) -> parseAdTag(pullParser, vastAdBuilder)
                    // Only an Error element directly under VAST is read here. An Error nested
                    // inside InLine or Wrapper goes to maybeSkipTag in those loops.
                    pullParser.isStartTag(ERROR_ELEMENT_TAG) -> parseErrorTag(pullParser, vastAdBuilder)
                    else -> pullParser.maybeSkipTag()
                }
            } while (!pullParser.isEndTag(VAST_ELEMENT_TAG))
        } catch(parserException: Exception) {
            // Catching Exception covers XML syntax errors as well as the IllegalStateException
            // thrown by any checkNotNull below, so one missing required value fails the whole
            // document.
            val message = parserException.message
            defaultPlayerLogger.trace { "VAST document parsing error: $message" }
            // 264962: error code reported for VAST parsing failures
            vastParseError = Error.create(264962, message ?: "Unknown Error Occurred")
        }
        // build() runs outside the try, so anything it throws reaches the caller instead of the
        // callback.
        vastParseError?.let { vastParseError -> callback.complete(null, vastParseError) } ?: callback.complete(vastAdBuilder.build(), null)
    }

    /**
     * An Ad may hold InLine or Wrapper content, and both write into the same builder.
     */
    private fun parseAdTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(INLINE_ELEMENT_TAG) -> parseInlineTag(pullParser, vastAdBuilder)
                pullParser.isStartTag(WRAPPER_ELEMENT_TAG) -> parseWrapperTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(AD_ELEMENT_TAG))
    }

    private fun parseInlineTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                // AdTitle text is required, and null text ends the whole parse with an error.
                pullParser.isStartTag(AD_TITLE_ELEMENT_TAG) -> vastAdBuilder.adTitle(checkNotNull(pullParser.getElementText()))
                pullParser.isStartTag(IMPRESSION_ELEMENT_TAG) -> parseImpressionTag(pullParser, vastAdBuilder)
                pullParser.isStartTag(CREATIVES_ELEMENT_TAG) -> parseCreativesTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(INLINE_ELEMENT_TAG))
    }

    /**
     * From a Wrapper, only the ad tag URI and the impression URLs are read. Its other children,
     * creatives included, are skipped.
     */
    private fun parseWrapperTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(VAST_AD_TAG_URI_ELEMENT_TAG) -> parseVASTAdTagURITag(pullParser, vastAdBuilder)
                pullParser.isStartTag(IMPRESSION_ELEMENT_TAG) -> parseImpressionTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(WRAPPER_ELEMENT_TAG))
    }

    private fun parseCreativesTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(CREATIVE_ELEMENT_TAG) -> parseCreativeTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(CREATIVES_ELEMENT_TAG))
    }

    /**
     * A Creative may hold both Linear and CompanionAds, and both are read into the shared ad
     * builder.
     */
    private fun parseCreativeTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(LINEAR_ELEMENT_TAG) -> parseLinearTag(pullParser, vastAdBuilder)
                pullParser.isStartTag(COMPANION_ADS_ELEMENT_TAG) -> parseCompanionAdsTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(CREATIVE_ELEMENT_TAG))
    }

    private fun parseCompanionAdsTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(COMPANION_ELEMENT_TAG) -> {
                    val companionBuilder = VASTCompanionBuilder().apply {
                        // Width and height are read now, while the parser still sits on the
                        // Companion start tag, because parseCompanionTag moves past it with its
                        // first next().
                        companionWidth(pullParser.getIntAttributeValue(COMPANION_ELEMENT_WIDTH_ATTRIBUTE))
                        companionHeight(pullParser.getIntAttributeValue(COMPANION_ELEMENT_HEIGHT_ATTRIBUTE))
                    }
                    parseCompanionTag(pullParser, companionBuilder, vastAdBuilder)
                }
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(COMPANION_ADS_ELEMENT_TAG))
    }

    private fun parseCompanionTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(IFRAME_RESOURCE_ELEMENT_TAG) -> parseIFrameResourceTag(pullParser, companionBuilder)
                pullParser.isStartTag(HTML_RESOURCE_ELEMENT_TAG) -> parseHTMLResourceTag(pullParser, companionBuilder)
                pullParser.isStartTag(STATIC_RESOURCE_ELEMENT_TAG) -> parseStaticResourceTag(pullParser, companionBuilder)
                pullParser.isStartTag(ALT_TEXT_ELEMENT_TAG) -> parseAltTextTag(pullParser, companionBuilder)
                pullParser.isStartTag(COMPANION_CLICK_THROUGH_ELEMENT_TAG) -> parseCompanionClickThroughTag(pullParser, companionBuilder)
                pullParser.isStartTag(COMPANION_CLICK_TRACKING_ELEMENT_TAG) -> parseCompanionClickTrackingTag(pullParser, companionBuilder)
                pullParser.isStartTag(COMPANION_TRACKING_EVENTS_ELEMENT_TAG) -> parseCompanionTrackingEventsTag(pullParser, companionBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(COMPANION_ELEMENT_TAG))
        // The companion is added only after its end tag is reached, so everything its children set
        // is included.
        vastAdBuilder.addCompanion(companionBuilder.build())
    }

    private fun parseLinearTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                // The Duration text is stored as written, without being converted to a number.
                pullParser.isStartTag(DURATION_ELEMENT_TAG) -> vastAdBuilder.videoDuration(checkNotNull(pullParser.getElementText()))
                pullParser.isStartTag(MEDIA_FILES_ELEMENT_TAG) -> parseMediaFilesTag(pullParser, vastAdBuilder)
                pullParser.isStartTag(VIDEO_CLICKS_ELEMENT_TAG) -> parseVideoClicksTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(LINEAR_ELEMENT_TAG))
    }

    private fun parseMediaFilesTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(MEDIA_FILE_ELEMENT_TAG) -> parseMediaFileTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(MEDIA_FILES_ELEMENT_TAG))
    }

    /**
     * Fills in two macros of the error URI: for example, code=[ERRORCODE]&t=[TD_DURATION] becomes
     * code=202&t=0. Each replace covers every occurrence, and any other macro stays as it is.
     */
    internal fun parseErrorTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        vastAdBuilder.errorURI(
            checkNotNull(pullParser.getElementText())
                .replace("[TD_DURATION]", "0")
                .replace("[ERRORCODE]", "202")
        )
    }

    /**
     * Attributes are only available while XmlPullParser sits on a start tag, so every attribute is
     * read before the element text, which is read last.
     */
    private fun parseMediaFileTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        val vastMediaFileBuilder = VASTMediaFileBuilder()
        // A missing type attribute fails the whole parse, whereas an unsupported type only drops
        // this one file.
        val mediaFileType = checkNotNull(pullParser.getAttributeValue(MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE)).also { mediaFileType ->
            vastMediaFileBuilder.videoMimeType(mediaFileType)
            when {
                // The type prefix picks the case, and the match is case-sensitive: video/mp4 reads
                // width and height, audio/mpeg reads neither, and application/x-mpegURL is logged
                // and skipped.
                mediaFileType.startsWith(MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_VIDEO) -> {
                    vastMediaFileBuilder.videoWidth(pullParser.getIntAttributeValue(MEDIA_FILE_ELEMENT_WIDTH_ATTRIBUTE))
                    vastMediaFileBuilder.videoHeight(pullParser.getIntAttributeValue(MEDIA_FILE_ELEMENT_HEIGHT_ATTRIBUTE))
                }
                mediaFileType.startsWith(MEDIA_FILE_ELEMENT_MIME_TYPE_ATTRIBUTE_WITH_AUDIO) -> {
                    // audio files have no dimensions to read
                }
                else -> {
                    defaultPlayerLogger.trace { "Unsupported MIME type: $mediaFileType" }
                    pullParser.maybeSkipTag()
                    // This returns from parseMediaFileTag itself, so an unsupported file never
                    // reaches addMediaFile, and parseMediaFilesTag carries on with the next
                    // element.
                    return
                }
            }
        }
        // Delivery and the URL text are required for every accepted file, and a missing value for
        // either fails the whole parse.
        checkNotNull(pullParser.getAttributeValue(MEDIA_FILE_ELEMENT_DELIVERY_ATTRIBUTE)).let { deliveryProtocol -> vastMediaFileBuilder.videoDeliveryProtocol(deliveryProtocol) }
        checkNotNull(pullParser.getElementText()).let { mediaFileURL -> vastMediaFileBuilder.videoMediaFileURL(mediaFileURL) }
        vastAdBuilder.addMediaFile(vastMediaFileBuilder.build())
    }

    private fun parseVideoClicksTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        do {
            pullParser.next()
            when {
                // ClickThrough sets a single URL through videoClickThroughURL, while each
                // ClickTracking element is passed separately to addVideoClickTrackingURL.
                pullParser.isStartTag(VIDEO_CLICK_THROUGH_ELEMENT_TAG) -> vastAdBuilder.videoClickThroughURL(checkNotNull(pullParser.getElementText()))
                pullParser.isStartTag(VIDEO_CLICK_TRACKING_ELEMENT_TAG) -> parseClickTrackingTag(pullParser, vastAdBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(VIDEO_CLICKS_ELEMENT_TAG))
    }

    /**
     * Static, HTML and IFrame resources all go to companionResourceURI, so the builder is not told
     * which kind of resource it received.
     */
    private fun parseStaticResourceTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionResourceURI(checkNotNull(pullParser.getElementText()))
    }

    private fun parseVASTAdTagURITag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        vastAdBuilder.vastAdTagURL(checkNotNull(pullParser.getElementText()))
    }

    private fun parseClickTrackingTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        vastAdBuilder.addVideoClickTrackingURL(checkNotNull(pullParser.getElementText()))
    }

    /**
     * Called from both InLine and Wrapper, and the Impression text is required.
     */
    private fun parseImpressionTag(pullParser: XmlPullParser, vastAdBuilder: VASTAdBuilder) {
        vastAdBuilder.addImpressionTrackingURL(checkNotNull(pullParser.getElementText()))
    }

    /**
     * Rewrites the format parameter in the IFrame URL: for example, a?fmt=iframe&id=1 becomes
     * a?fmt=htmlpage&id=1. URLs without the token pass through unchanged.
     */
    private fun parseIFrameResourceTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionResourceURI(
            checkNotNull(pullParser.getElementText()).replace(IFRAME_RESOURCE_URL_PARAM_REPLACE_ORIGINAL_TOKEN, IFRAME_RESOURCE_URL_PARAM_REPLACE_TARGET_TOKEN)
        )
    }

    private fun parseHTMLResourceTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionResourceURI(checkNotNull(pullParser.getElementText()))
    }

    private fun parseAltTextTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionAltText(checkNotNull(pullParser.getElementText()))
    }

    private fun parseCompanionClickThroughTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionClickThroughURL(checkNotNull(pullParser.getElementText()))
    }

    private fun parseCompanionClickTrackingTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.companionClickTrackingURL(checkNotNull(pullParser.getElementText()))
    }

    /**
     * Reads only the TrackingEvents inside a Companion. parseLinearTag has no branch for
     * TrackingEvents, so those elements fall to maybeSkipTag.
     */
    private fun parseCompanionTrackingEventsTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        do {
            pullParser.next()
            when {
                pullParser.isStartTag(TRACKING_EVENTS_TRACKING_ELEMENT_TAG) -> parseTrackingEventsTrackingTag(pullParser, companionBuilder)
                else -> pullParser.maybeSkipTag()
            }
        } while (!pullParser.isEndTag(COMPANION_TRACKING_EVENTS_ELEMENT_TAG))
    }

    /**
     * Only the element text is used, as eventURL, and no other argument is passed to
     * VASTTrackingEvent.
     */
    private fun parseTrackingEventsTrackingTag(pullParser: XmlPullParser, companionBuilder: VASTCompanionBuilder) {
        companionBuilder.addCompanionTrackingEvent(VASTTrackingEvent(
            eventURL = checkNotNull(pullParser.getElementText())
        ))
    }
}
