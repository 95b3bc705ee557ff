/*
 * Top-level helpers in the (parser, name) form that the VAST and VMAP parsers call. Most of them
 * hand the parser straight to ExoPlayer's XmlPullParserUtil or to the SDK's parser extensions,
 * imported here under other names.
 */
package com.ixletor.vstb7.util

import com.google.android.exoplayer2.util.XmlPullParserUtil
import com.ixletor.vstb7.player.triton.internal.vast.util.getIntAttributeValue as intAttributeValueOf
import com.ixletor.vstb7.player.triton.internal.vast.util.getText as textOf
import com.ixletor.vstb7.player.triton.internal.vast.util.maybeSkipTag as skipTagOf
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/*
 * XML pull-parser helpers in the (parser, name) form the VAST/VMAP parsers call: the tag checks are
 * ExoPlayer's XmlPullParserUtil, the text/skip/int helpers the SDK's own parser extensions.
 */

fun isStartTag(xpp: XmlPullParser, name: String): Boolean = XmlPullParserUtil.isStartTag(xpp, name)

fun isEndTag(xpp: XmlPullParser, name: String): Boolean = XmlPullParserUtil.isEndTag(xpp, name)

fun isStartTagIgnorePrefix(xpp: XmlPullParser, name: String): Boolean =
    XmlPullParserUtil.isStartTagIgnorePrefix(xpp, name)

/**
 * Unlike the other tag checks, this one is worked out here. An end tag matches when the part of
 * its name after the first colon equals name. A name without a colon is compared whole, because
 * substringAfter then returns it unchanged, so both "vmap:AdBreak" and "AdBreak" match "AdBreak".
 */
fun isEndTagIgnorePrefix(xpp: XmlPullParser, name: String): Boolean =
    XmlPullParserUtil.isEndTag(xpp) && xpp.name.substringAfter(':') == name

fun getAttributeValue(xpp: XmlPullParser, name: String): String? = XmlPullParserUtil.getAttributeValue(xpp, name)

fun getIntAttributeValue(xpp: XmlPullParser, name: String): Int = xpp.intAttributeValueOf(name)

@Throws(IOException::class, XmlPullParserException::class)
fun getText(xpp: XmlPullParser): String? = xpp.textOf()

@Throws(IOException::class, XmlPullParserException::class)
fun maybeSkipTag(xpp: XmlPullParser) = xpp.skipTagOf()
