/*
 * Turns a VMAP XML string into a list of ad cue points, one per AdBreak, and hands that list or an
 * Error to a callback before returning. parse walks the children of the VMAP root with a pull
 * parser. For each AdBreak it fills a BrightcoveAdCuePointBuilder by descending a chain of private
 * methods, one per nesting level: AdSource, VASTData, VAST, Ad, InLine, Creatives, Creative, then
 * Linear or CompanionAds. All of these methods share one parser and one builder. Each loop-based
 * method is entered on its element's start tag and keeps calling next until the parser sits on
 * that element's end tag, so the caller's next call moves past it. Any exception that escapes
 * these methods abandons the whole document.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.brightcove.defaultPlayerLogger
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.parseTimeStringFormatToMilliseconds
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePoint
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePointBuilder
import com.ixletor.vstb7.player.ad.brightcove.model.WebCompanionAd
import com.ixletor.vstb7.player.triton.internal.vast.util.getAttributeValue
import com.ixletor.vstb7.player.triton.internal.vast.util.getText as readTagText
import com.ixletor.vstb7.player.triton.internal.vast.util.isEndTag
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.isEndTagIgnorePrefix
import com.ixletor.vstb7.player.triton.internal.vast.util.isStartTag
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.isStartTagIgnorePrefix
import com.ixletor.vstb7.player.triton.internal.vast.util.maybeSkipTag
import java.io.ByteArrayInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal object VMAPAdCuePointParser {

	/**
	 * Runs synchronously, so the callback is invoked before this method returns, on the caller's
	 * thread.
	 */
	fun parse(vmapXML: String, callback: Callback<List<BrightcoveAdCuePoint>, Error>) {
		// Breaks are collected into three lists by kind, so the delivered list holds prerolls
		// first, then midrolls, then postrolls, each group in document order.
		val preRollList: MutableList<BrightcoveAdCuePoint> = ArrayList()
		val midRollList: MutableList<BrightcoveAdCuePoint> = ArrayList()
		val postRollList: MutableList<BrightcoveAdCuePoint> = ArrayList()
		// Kotlin's toByteArray encodes as UTF-8; passing a null encoding to setInput below lets
		// the parser detect the encoding itself.
		val inputStream = ByteArrayInputStream(vmapXML.toByteArray())
		var error: Error? = null
		try {
			val parser = XmlPullParserFactory.newInstance().newPullParser()
			// With namespace processing off, element names keep any prefix as written. VMAP-level
			// elements are therefore tested with the IgnorePrefix helpers, while VAST elements are
			// matched by exact name.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
			parser.setInput(inputStream, null)
			defaultPlayerLogger.trace(AdCuePointParseStartMessage)
			// The first reported event must be a VMAP start tag. Any other root goes to the else
			// branch, whose exception is caught below like any other failure.
			val eventType = parser.next()
			if (eventType == XmlPullParser.START_TAG && parser.isStartTagIgnorePrefix("VMAP")) {
				do {
					parser.next()
					if (parser.isStartTagIgnorePrefix("AdBreak")) {
						val builder = BrightcoveAdCuePointBuilder()
						// breakId and timeOffset are required: checkNotNull throws
						// IllegalStateException when either is missing, which fails the whole
						// document, not just this break.
						builder.id(
							checkNotNull(
								parser.getAttributeValue(
									"breakId"
								)
							)
						)
						val timeOffsetStr: String =
							checkNotNull(parser.getAttributeValue("timeOffset"))
						val position: AdContentTimePosition
						// Example: timeOffset "start" gives a preroll at 0.0, "end" gives a
						// postroll marked with -1.0, and any other value, such as "00:00:10.000",
						// is passed to parseTimeStringFormatToMilliseconds as a midroll time.
						if ("start" == timeOffsetStr) {
							position = AdContentTimePosition.PREROLL
							builder.startTimeOffset(0.0)
						} else if ("end" == timeOffsetStr) {
							position = AdContentTimePosition.POSTROLL
							builder.startTimeOffset(-1.0)
						} else {
							position = AdContentTimePosition.MIDROLL
							builder.startTimeOffset(parseTimeStringFormatToMilliseconds(timeOffsetStr))
						}
						// When this returns, the parser sits on the AdBreak end tag, which the
						// loop condition does not match, so the loop goes on to the next sibling.
						parseAdBreakTag(parser, builder)
						val ad: BrightcoveAdCuePoint = builder.build()
						when (position) {
							AdContentTimePosition.PREROLL -> preRollList.add(ad)
							AdContentTimePosition.MIDROLL -> midRollList.add(ad)
							AdContentTimePosition.POSTROLL -> postRollList.add(ad)
							else -> {}
						}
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
			// Every failure, including a missing required attribute or Duration, is logged at
			// trace level and mapped to one fixed Error. Lists filled before the failure are not
			// delivered.
			defaultPlayerLogger.trace(AdCuePointParseErrorMessage(e))
			error = Error.create(265474, "VMAP docuement parsing failed")
		}

		error?.let {
			callback.complete(null, it)
		} ?: run {
			// Example: breaks written in the order end, 00:00:10.000, start are delivered as
			// start, 00:00:10.000, end.
			val list: MutableList<BrightcoveAdCuePoint> = ArrayList()
			list.addAll(preRollList)
			list.addAll(midRollList)
			list.addAll(postRollList)
			callback.complete(list, null)
		}
	}

	/*
	 * <AdBreak>
	 * 		<AdSource>
	 *			<VASTData>
	 *				<VAST>..</VAST>
	 *			</VASTData>
	 *		</AdSource>
	 * </AdBreak>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseAdBreakTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		// Only AdSource children feed the builder; every other event at this level goes to
		// maybeSkipTag until isEndTagIgnorePrefix sees the AdBreak end tag.
		do {
			parser.next()
			if (parser.isStartTagIgnorePrefix("AdSource")) {
				parseAdSourceTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTagIgnorePrefix("AdBreak"))
	}

	/*
	 * <AdSource>
	 * 		<VASTData>
	 *			<VAST>
	 *				<Ad id="">
	 *					<InLine>
	 *						<AdSystem>
	 *						<AdTitle>
	 *						<Description>
	 *						<Creatives>
	 *							<Creative>
	 *								<Linear>
	 *									<Duration>
	 *								</Linear>
	 *							</Creative>
	 *						</Creatives>
	 *						<Extensions>
	 *							...
	 *					</InLine>
	 *				</Ad>
	 *			</VAST>
	 *		</VASTData>
	 * </AdSource>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseAdSourceTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		do {
			parser.next()
			if (parser.isStartTagIgnorePrefix("VASTData")) {
				parseVastDataTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTagIgnorePrefix("AdSource"))
	}

	/*
	 * <VASTData>
	 *		<VAST>
	 *			<Ad id="">
	 *				<InLine>
	 *					...
	 *				</InLine>
	 *			</Ad>
	 *		</VAST>
	 * </VASTData>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseVastDataTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		do {
			parser.next()
			// VAST is tested with isStartTag by exact name, unlike the VASTData element around it,
			// which uses the IgnorePrefix form.
			if (parser.isStartTag("VAST")) {
				parseVastTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTagIgnorePrefix("VASTData"))
	}

	/*
	 * <VAST>
	 *		<Ad id="">
	 *			<InLine>
	 *				...
	 *			</InLine>
	 *		</Ad>
	 * </VAST>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseVastTag(
		parser: XmlPullParser,
		builder: BrightcoveAdCuePointBuilder
	) {
		do {
			parser.next()
			if (parser.isStartTag("Ad")) {
				// This calls id a second time, after the breakId call in parse, now with the Ad
				// element's id. A missing id throws and fails the document.
				builder.id(checkNotNull(parser.getAttributeValue("id")))
				parseAdTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTagIgnorePrefix("VAST"))
	}

	/*
	 * <Ad>
	 *		<InLine>
	 *			<AdSystem>
	 *			<AdTitle>
	 *			<Description>
	 *			<Creatives>
	 *				<Creative>
	 *					<Linear>
	 *						<Duration>
	 *					</Linear>
	 *				</Creative>
	 *			</Creatives>
	 *			<Extensions>
	 *				...
	 *		</InLine>
	 * </Ad>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseAdTag(
		parser: XmlPullParser,
		builder: BrightcoveAdCuePointBuilder
	) {
		do {
			parser.next()
			if (parser.isStartTag("InLine")) {
				parseInlineTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("Ad"))
	}

	/*
	 *  <InLine>
	 *			<AdSystem>
	 *			<AdTitle>
	 *			<Description>
	 *			<Creatives>
	 *				<Creative>
	 *					<Linear>
	 *						<Duration>
	 *					</Linear>
	 *				</Creative>
	 *			</Creatives>
	 *			<Extensions>
	 *				...
	 *		</InLine>
	 */
	@Throws(XmlPullParserException::class, IOException::class, IllegalStateException::class)
	private fun parseInlineTag(
		parser: XmlPullParser,
		builder: BrightcoveAdCuePointBuilder
	) {
		do {
			parser.next()
			// Only Creatives inside InLine are read; the other InLine children named in the
			// comment above go to maybeSkipTag.
			if (parser.isStartTag("Creatives")) {
				parseCreativesTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("InLine"))
	}

	/*
	 * <Creatives>
	 * 		<Creative>
	 * 			 <Linear skipoffset="00:00:05">
	 * 					<Duration>
	 * 					...
	 * 				</Linear>
	 * 		</Creative>
	 * </Creatives>
	 *
	 * <Creatives>
     *		<Creative>
     *			<CompanionAds>
     *  					<Companion
     *  						 ...
     *  						 apiFramework="Static Text">
     *  				 		<IFrameResource>
     *  				 	</Companion>
     *  			</CompanionAds>
     *  	</Creative>
     *   </Creatives>
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseCreativesTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		do {
			parser.next()
			if (parser.isStartTag("Creative")) {
				parseCreativeTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("Creatives"))
	}

	/*
	 * <Creative>
	 * 		 <Linear skipoffset="00:00:05">
	 * 				...
	 * 			</Linear>
	 *		<CompanionAds>
	 *       			<Companion  		...
     *       				apiFramework="Static Text">
     *       				<IFrameResource>
     *       			</Companion>
     *       </CompanionAds>
	 * </Creative>
	 *
	 */
	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseCreativeTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		do {
			parser.next()
			if (parser.isStartTag("Linear")) {
				// skipoffset is optional. When it is absent, neither skipOffset nor isSkippable is
				// called.
				val skipOffsetStr = parser.getAttributeValue("skipoffset")
				skipOffsetStr?.let {
					// A bad skipoffset is logged and swallowed, unlike other failures, so the ad
					// is still built. skipOffset and isSkippable(true) are called only after the
					// value parses, so a bad value sets neither.
					try {
						builder.skipOffset(parseTimeStringFormatToMilliseconds(it))
						builder.isSkippable(true)
					} catch (e: Exception) {
						defaultPlayerLogger.error(AdCuePointSkipOffsetErrorMessage(e))
					}
				}
				// Called while still on the Linear start tag, after its attribute has been read,
				// because parseLinearTag advances past that tag.
				parseLinearTag(parser, builder)
			} else if (parser.isStartTag("CompanionAds")) {
				parseCompanionAdsTag(parser, builder)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("Creative"))
	}

	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseCompanionAdsTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder) {
		do {
			parser.next()
			if (parser.isStartTag("Companion")) {
				// A Companion without apiFramework adds no companion ad. Its start tag is not
				// skipped, so its children reach this loop and go to maybeSkipTag, and its end tag
				// does not end the loop.
				val apiFramework = parser.getAttributeValue("apiFramework")
				apiFramework?.let {
					parseCompanionTag(parser, builder, apiFramework)
				}
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("CompanionAds"))
	}

	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseCompanionTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder, apiFramework: String) {
		do {
			parser.next()
			// Each IFrameResource inside a Companion is passed to companionAd as a WebCompanionAd
			// carrying that Companion's apiFramework.
			if (parser.isStartTag("IFrameResource")) {
				parseIFrameResourceTag(parser, builder, apiFramework)
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("Companion"))
	}

	@Throws(XmlPullParserException::class, IOException::class)
	private fun parseIFrameResourceTag(parser: XmlPullParser, builder: BrightcoveAdCuePointBuilder, apiFramework: String) {
		// If readTagText returns null, checkNotNull throws and the whole document fails.
		val iFrameUrl = checkNotNull(parser.readTagText())
		builder.companionAd(WebCompanionAd(apiFramework, iFrameUrl))
	}

	@Throws(XmlPullParserException::class, IOException::class, IllegalStateException::class)
	private fun parseLinearTag(
		parser: XmlPullParser,
		builder: BrightcoveAdCuePointBuilder
	) {
		do {
			parser.next()
			if (parser.isStartTag("Duration")) {
				// Duration text is required: null text throws IllegalStateException and fails the
				// whole document rather than just this ad.
				val duration: String = checkNotNull(parser.readTagText())
				builder.duration(parseTimeStringFormatToMilliseconds(duration))
			} else {
				parser.maybeSkipTag()
			}
		} while (!parser.isEndTag("Linear"))
	}


}
