/*
 * Reads Brightcove extension data from a VMAP XML string into one BrightcoveExtension and hands
 * it, or an Error, to a callback before returning. parse checks that the root is VMAP, then passes
 * each Extensions element to parseExtensionsTag. That method sets the content URI, the two
 * durations, the session ID and thumbnails on one shared builder. Any exception, including a
 * missing required attribute, discards the builder and reports a single fixed Error.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.brightcove.defaultPlayerLogger
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.parseBrightcoveExtensionsTimeStringFormatToMilliseconds
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveExtension
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveExtensionBuilder
import com.ixletor.vstb7.player.ad.brightcove.model.Thumbnail
import com.ixletor.vstb7.player.triton.internal.vast.util.getAttributeValue
import com.ixletor.vstb7.player.triton.internal.vast.util.getText as readTagText
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.isEndTagIgnorePrefix
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.isStartTagIgnorePrefix
import com.ixletor.vstb7.player.triton.internal.vast.util.maybeSkipTag
import java.io.ByteArrayInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal object VMAPBrightcoveExtensionsParser {

    /**
     * When the document has no Extensions element, build is called on a builder that nothing was
     * set on.
     */
    fun parse(vmapXML: String, callback: Callback<BrightcoveExtension, Error>) {
        val inputStream = ByteArrayInputStream(vmapXML.toByteArray())
        var error: Error? = null
        val builder = BrightcoveExtensionBuilder()
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // Namespace processing is off, so element names keep their prefixes; every element
            // test in this parser uses the IgnorePrefix helpers.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            defaultPlayerLogger.trace(ExtensionsParseStartMessage)
            val eventType = parser.next()
            // A root other than VMAP throws here and is reported through the same catch as any
            // other parse failure.
            if (eventType == XmlPullParser.START_TAG && parser.isStartTagIgnorePrefix("VMAP")) {
                do {
                    parser.next()
                    if (parser.isStartTagIgnorePrefix("Extensions")) {
                        parseExtensionsTag(parser, builder)
                    } else {
                        parser.maybeSkipTag()
                    }
                } while (!parser.isEndTagIgnorePrefix("VMAP"))
            } else {
                throw XmlPullParserException(
                        "Input Stream does not contain a valid VMAP XML: $vmapXML"
                )
            }
        }catch (e:Exception){
            defaultPlayerLogger.trace(ExtensionsParseErrorMessage(e))
            error = Error.create(265474, "VMAP docuement parsing failed")
        }

        error?.let {
            callback.complete(null, it)
        } ?: run {
            callback.complete(builder.build(), null)
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseExtensionsTag(parser: XmlPullParser, builder: BrightcoveExtensionBuilder) {
        // Matched Brightcove and BrightcoveDebug start tags are not skipped, so the loop next
        // visits their children at this same level; unmatched elements go to maybeSkipTag.
        do {
            parser.next()
            if (parser.isStartTagIgnorePrefix("Brightcove")) {
                // contenturi, contentlength and payloadlength are all required, and a missing one
                // throws IllegalStateException and fails the whole parse. The two lengths use the
                // Brightcove-specific time parser, not the one used for VAST durations.
                builder.contentURI(checkNotNull(parser.getAttributeValue("contenturi")))
                builder.contentDuration(parseBrightcoveExtensionsTimeStringFormatToMilliseconds(checkNotNull(parser.getAttributeValue("contentlength"))))
                builder.contentTimelineDuration(parseBrightcoveExtensionsTimeStringFormatToMilliseconds(checkNotNull(parser.getAttributeValue("payloadlength"))))
            }else if (parser.isStartTagIgnorePrefix("BrightcoveDebug")) {
                // sessionID is required on BrightcoveDebug; if it is missing, checkNotNull throws
                // and the whole parse fails.
                builder.sessionID(checkNotNull(parser.getAttributeValue("sessionID")))
            } else if (parser.isStartTagIgnorePrefix("thumbnailURL")) {
                // attributes must be read before the text, which moves the parser on
                val width = checkNotNull(parser.getAttributeValue("width"))
                val height = checkNotNull(parser.getAttributeValue("height"))
                val thumbnailUrl = checkNotNull(parser.readTagText())
                // Width and height are passed on as the raw attribute strings, and thumbnail is
                // called once for each thumbnailURL element.
                builder.thumbnail(Thumbnail(thumbnailUrl, width, height))
            } else {
                parser.maybeSkipTag()
            }
        } while (!parser.isEndTagIgnorePrefix("Extensions"))
    }
}
