package com.ixletor.vstb7.player.triton.internal.vast.util

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 Utility function to get the attribute’s value, if it exists.
 */

fun XmlPullParser.getAttributeValue(attributeName: String): String? {
    var result: String? = null
    // The first attribute with a matching name wins; null is returned when none matches.
    for (i in 0 until this.attributeCount) {
        if (getAttributeName(i) == attributeName) {
            result = getAttributeValue(i)
            break
        }
    }
    return result
}

/**
 Utility function to get the attribute XML value as Int if it exists.

 @param attributeName Type of attribute to get the value from.

 @return The value of the attribute in Int. Returns 0 if the int conversion fails.
 */

fun XmlPullParser.getIntAttributeValue(attributeName: String): Int {
    // A missing attribute and a non-numeric value both give 0, so callers cannot tell them apart
    // from a literal "0".
    var result = 0
    val attributeValue = getAttributeValue(attributeName)
    if (attributeValue != null) {
        try {
            result = Integer.parseInt(attributeValue)
        } catch (e: NumberFormatException) {
            // Invalid integer.
        }
    }
    return result
}

/**
 Utility function to get the XML text if it exists.
 */

@Throws(IOException::class, XmlPullParserException::class)
fun XmlPullParser.getText(): String? {
    // On text, the parser moves on to the following tag; otherwise it is left on whatever event
    // came next, such as the end tag of an empty element.
    val result: String? = if (next() == XmlPullParser.TEXT) {
        text.also {
            nextTag()
        }
    } else null

    // Strips all leading and trailing characters at or below space, including control characters.
    return result?.trim { it <= ' ' }
}

/**
 Utility function to check if the current XML parser’s position is at an end tag.
 */

val XmlPullParser.isEndTag: Boolean
    get() = eventType == XmlPullParser.END_TAG

/**
 Utility function to check if the current XML parser’s position is at a specific end tag.
 */

fun XmlPullParser.isEndTag(name: String): Boolean {
    return isEndTag && this.name == name
}

/**
 Utility function to check if the current XML parser’s position is at a start tag.
 */

val XmlPullParser.isStartTag: Boolean
    get() = eventType == XmlPullParser.START_TAG

/**
 Utility function to check if the current XML parser’s position is at a specific start tag.
 */

fun XmlPullParser.isStartTag(name: String): Boolean {
    return isStartTag && this.name == name
}

/**
 Utility function to skip a tag if required.
 */

@Throws(XmlPullParserException::class, IOException::class)
fun XmlPullParser.maybeSkipTag() {
    if (!isStartTag) {
        return
    }
    // Starting on a start tag, this stops on its matching end tag, skipping all nested children.
    var depth = 1
    while (depth != 0) {
        next()
        if (isStartTag) {
            depth++
        } else if (isEndTag) {
            depth--
        }
    }
}
