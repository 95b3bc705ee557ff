/*
 * Turns a VAST XML string into one built ad, using an XmlPullParser, and reports the result
 * through a callback. parse creates one builder and one parser per call, then walks the document
 * through nested helper methods. Each helper loops over the children of one element until it sees
 * that element's end tag, and each passes the same builder down, so every tag writes into it.
 * Media-file and companion tags get their own short-lived builders, whose products are added to
 * the ad builder. Any exception thrown along the way is caught in parse and turned into an error
 * result, including the IllegalStateException raised when required text or a required attribute is
 * null.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.player.triton.internal.vast.model.VASTTrackingEvent

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

object VASTAdParser {
    /**
     * Runs synchronously and calls callback.complete once. On success it passes the built ad and a
     * null error; if anything in the try block threw, it passes null and an Error. A partly filled
     * builder is dropped on failure, so one bad required field discards the whole document.
     */
    fun parse(vastXML: String, callback: Callback<VASTAd?, Error?>) {
        var error: Error? = null
        val builder = VASTAdBuilder()
        val vastInputStream: InputStream =
            ByteArrayInputStream(vastXML.toByteArray(Charsets.UTF_8))
        try {
            val xppf = XmlPullParserFactory.newInstance()
            val xpp = xppf.newPullParser()
            // With namespace processing off, element names are compared as written, prefix
            // included, so a prefixed tag such as v:Ad would not match "Ad".
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser work out the encoding from the stream itself, which
            // holds the UTF-8 bytes made above.
            xpp.setInput(vastInputStream, null)
            defaultVASTLogger.trace { "VAST document parsing START" }
            // Only the first event is checked: if it is not a start tag named VAST, the document
            // is rejected through the catch block below.
            val eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG &&
                "VAST" == xpp.name
            ) {
                val version = xpp.getAttributeValue(null, "version")
                defaultVASTLogger.trace { "VAST specification version: $version" }
                // Each pass advances one event, hands a start tag to its handler, and stops once
                // the parser sits on the VAST end tag. The end check comes after dispatch because
                // handlers return positioned on their own end tag, not on VAST's.
                while (true) {
                    xpp.next()
                    when {
                        // Every Ad child writes into the same builder, so a document with several
                        // Ad elements merges them into one result.
                        isStartTag(xpp, "Ad") -> {
                            parseAdTag(xpp, builder)
                        }
                        isStartTag(xpp, "Error") -> {
                            parseErrorTag(xpp, builder)
                        }
                        else -> {
                            maybeSkipTag(xpp)
                        }
                    }
                    if (isEndTag(xpp, "VAST")) {
                        break
                    }
                }
            } else {
                throw XmlPullParserException(
                    "Input Stream does not contain a valid VAST XML: $vastXML"
                )
            }
        } catch (e: Exception) {
            val message = e.message
            defaultVASTLogger.trace { "VAST document parsing error: $message" }
            // An exception with no message still produces an error, carrying this fixed fallback
            // text.
            val errorMessage = message ?: "Unknown Error Occurred"
            error = Error.create(265986, errorMessage)
        }
        if (error != null) {
            callback.complete(null, error)
        } else {
            callback.complete(builder.build(), null)
        }
    }

    /**
     * Handles both InLine and Wrapper children; any other child goes to maybeSkipTag. Returns with
     * the parser on the Ad end tag, which the caller's loop then checks against VAST and steps
     * past.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseAdTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "InLine") -> {
                    parseInlineTag(xpp, adBuilder)
                }
                isStartTag(xpp, "Wrapper") -> {
                    parseWrapperTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Ad")) {
                break
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun parseInlineTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "AdTitle") -> {
                    // checkNotNull turns a missing title into an IllegalStateException, which
                    // fails the whole parse rather than leaving the title empty.
                    adBuilder.adTitle(checkNotNull(getText(xpp)))
                }
                isStartTag(xpp, "Impression") -> {
                    parseImpressionTag(xpp, adBuilder)
                }
                isStartTag(xpp, "Creatives") -> {
                    parseCreativesTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "InLine")) {
                break
            }
        }
    }

    /**
     * A wrapper contributes only its impression URLs and its VASTAdTagURI; every other child
     * inside it is skipped.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseWrapperTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "Impression") -> {
                    parseImpressionTag(xpp, adBuilder)
                }
                isStartTag(xpp, "VASTAdTagURI") -> {
                    parseVASTAdTagURITag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Wrapper")) {
                break
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseImpressionTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        // Impressions are added, not set, so each Impression tag under InLine or Wrapper adds one
        // more URL to the builder.
        adBuilder.addImpressionTrackingURL(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseVASTAdTagURITag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        adBuilder.vastAdTagURL(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCreativesTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "Creative") -> {
                    parseCreativeTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Creatives")) {
                break
            }
        }
    }

    /**
     * Linear and CompanionAds under the same Creative both feed the shared ad builder; a Creative
     * holding neither adds nothing.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCreativeTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "Linear") -> {
                    parseLinearTag(xpp, adBuilder)
                }
                isStartTag(xpp, "CompanionAds") -> {
                    parseCompanionAdsTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Creative")) {
                break
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun parseLinearTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "Duration") -> {
                    // The duration text is passed on unparsed; any format checking is left to the
                    // builder.
                    adBuilder.videoDuration(checkNotNull(getText(xpp)))
                }
                isStartTag(xpp, "MediaFiles") -> {
                    parseMediaFilesTag(xpp, adBuilder)
                }
                isStartTag(xpp, "VideoClicks") -> {
                    parseVideoClicksTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Linear")) {
                break
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseMediaFilesTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "MediaFile") -> {
                    parseMediaFileTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "MediaFiles")) {
                break
            }
        }
    }

    /**
     * Attributes are read first because XmlPullParser exposes them only while positioned on the
     * start tag. Video types set width and height, audio types set neither, and any other type is
     * logged and skipped with no media file added. For example, type "image/png" adds nothing,
     * while "audio/mpeg" adds a file with no size.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseMediaFileTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        val builder = VASTMediaFileBuilder()
        // A MediaFile without a type attribute throws here and fails the whole parse.
        val videoMimeType = checkNotNull(getAttributeValue(xpp, "type"))
        builder.videoMimeType(videoMimeType)
        when {
            videoMimeType.startsWith("video") -> {
                builder.videoWidth(getIntAttributeValue(xpp, "width"))
                builder.videoHeight(getIntAttributeValue(xpp, "height"))
            }
            videoMimeType.startsWith("audio") -> {
            }
            else -> {
                defaultVASTLogger.trace { "Unsupported MIME type: $videoMimeType" }
                maybeSkipTag(xpp)
                return
            }
        }
        // delivery is required for both video and audio files.
        builder.videoDeliveryProtocol(checkNotNull(getAttributeValue(xpp, "delivery")))
        builder.videoMediaFileURL(checkNotNull(getText(xpp)))
        // Built only after every required field passed checkNotNull, so a file missing one never
        // reaches the ad builder.
        adBuilder.addMediaFile(builder.build())
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun parseVideoClicksTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "ClickThrough") -> {
                    adBuilder.videoClickThroughURL(checkNotNull(getText(xpp)))
                }
                isStartTag(xpp, "ClickTracking") -> {
                    parseClickTrackingTag(xpp, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "VideoClicks")) {
                break
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseClickTrackingTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        adBuilder.addVideoClickTrackingURL(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCompanionAdsTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "Companion") -> {
                    val builder = VASTCompanionBuilder()
                    // Size and apiFramework are read now, while the parser is still on the
                    // Companion start tag, because parseCompanionTag advances past it before
                    // reading children. apiFramework is optional and is only set when present.
                    builder.companionWidth(getIntAttributeValue(xpp, "width"))
                    builder.companionHeight(getIntAttributeValue(xpp, "height"))
                    getAttributeValue(xpp, "apiFramework")?.let {
                        builder.companionAPIFramework(it)
                    }
                    parseCompanionTag(xpp, builder, adBuilder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "CompanionAds")) {
                break
            }
        }
    }

    /**
     * Fills the companion builder from the children and adds exactly one companion to the ad once
     * the Companion end tag is reached. IFrame, HTML and Static resources all go to the same
     * resource URI setter.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCompanionTag(
        xpp: XmlPullParser,
        builder: VASTCompanionBuilder,
        adBuilder: VASTAdBuilder
    ) {
        while (true) {
            xpp.next()
            when {
                isStartTag(xpp, "IFrameResource") -> {
                    parseIFrameResourceTag(xpp, builder)
                }
                isStartTag(xpp, "HTMLResource") -> {
                    parseHTMLResourceTag(xpp, builder)
                }
                isStartTag(xpp, "StaticResource") -> {
                    parseStaticResourceTag(xpp, builder)
                }
                isStartTag(xpp, "AltText") -> {
                    parseAltTextTag(xpp, builder)
                }
                isStartTag(xpp, "CompanionClickThrough") -> {
                    parseCompanionClickThroughTag(xpp, builder)
                }
                isStartTag(xpp, "CompanionClickTracking") -> {
                    parseCompanionClickTrackingTag(xpp, builder)
                }
                isStartTag(xpp, "TrackingEvents") -> {
                    parseCompanionTrackingEventsTag(xpp, builder)
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
            if (isEndTag(xpp, "Companion")) {
                break
            }
        }
        adBuilder.addCompanion(builder.build())
    }

    /**
     * Example: text "ad?fmt=iframe&id=7" becomes "ad?fmt=htmlpage&id=7". Every occurrence is
     * replaced with exact case matching, and text without it is left unchanged.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseIFrameResourceTag(xpp: XmlPullParser, builder: VASTCompanionBuilder) {
        // Force the iframe format to htmlpage in the resource URI.
        builder.companionResourceURI(checkNotNull(getText(xpp)).replace("fmt=iframe", "fmt=htmlpage", false))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseHTMLResourceTag(xpp: XmlPullParser, builder: VASTCompanionBuilder) {
        builder.companionResourceURI(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseStaticResourceTag(xpp: XmlPullParser, builder: VASTCompanionBuilder) {
        builder.companionResourceURI(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseAltTextTag(xpp: XmlPullParser, builder: VASTCompanionBuilder) {
        builder.companionAltText(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCompanionClickThroughTag(
        xpp: XmlPullParser,
        builder: VASTCompanionBuilder
    ) {
        builder.companionClickThroughURL(checkNotNull(getText(xpp)))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCompanionClickTrackingTag(
        xpp: XmlPullParser,
        builder: VASTCompanionBuilder
    ) {
        builder.companionClickTrackingURL(checkNotNull(getText(xpp)))
    }

    /**
     * Same loop as the other handlers, written as a do-while. Each Tracking child becomes one
     * event holding only its text as URI; attributes of Tracking are not read.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCompanionTrackingEventsTag(xpp: XmlPullParser, builder: VASTCompanionBuilder) {
        do {
            xpp.next()
            when {
                isStartTag(xpp, "Tracking") -> builder.addCompanionTrackingEvent(
                    VASTTrackingEvent(trackingResourceURI = checkNotNull(getText(xpp)))
                )
                else -> maybeSkipTag(xpp)
            }
        } while (!isEndTag(xpp, "TrackingEvents"))
    }

    /**
     * Being internal, it is reachable from other code in the module, not only from parse. It sets
     * the error URI on the builder.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    internal fun parseErrorTag(xpp: XmlPullParser, adBuilder: VASTAdBuilder) {
        // Placeholders are filled with fixed values before storing, e.g.
        // "e?c=[ERRORCODE]&d=[TD_DURATION]" becomes "e?c=202&d=0".
        val errorUri = checkNotNull(getText(xpp)).replace("[TD_DURATION]", "0").replace("[ERRORCODE]", "202")
        adBuilder.errorURI(errorUri)
    }
}
