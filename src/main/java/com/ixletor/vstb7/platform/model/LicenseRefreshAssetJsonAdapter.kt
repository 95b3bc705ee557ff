/*
 * Converts LicenseRefreshAsset to and from JSON with Moshi, handing each property to a per-type
 * adapter built once from the Moshi instance. fromJson walks the object by name index and records
 * in a bitmask which defaulted parameters appeared. It then calls the primary constructor when all
 * of them did, and otherwise a reflected defaults constructor cached in constructorRef. toJson
 * writes all six properties in a fixed order. Required strings fail on a JSON null while reading,
 * and on absence after the object closes.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class LicenseRefreshAssetJsonAdapter(
    moshi: Moshi
): JsonAdapter<LicenseRefreshAsset>() {
    /**
     * Name order sets the indexes that selectName returns, and the when branches in fromJson match
     * them, so reordering here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId",
        "drm", "delivery", "licenseUrl", "licenseRefreshToken", "drmLicenseRetryCount")

    /**
     * One non-null String adapter serves contentId, licenseUrl and licenseRefreshToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentId")

    private val nullableDrmTypeAdapter: JsonAdapter<DrmType?> =
        moshi.adapter(DrmType::class.java, emptySet(), "drm")

    private val nullableDeliveryAdapter: JsonAdapter<Delivery?> =
        moshi.adapter(Delivery::class.java, emptySet(), "delivery")

    /**
     * The boxed Integer type lets a JSON null read as a null retry count instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "drmLicenseRetryCount")

    /**
     * Volatile so a constructor stored by one thread is visible to others; concurrent first calls
     * may each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<LicenseRefreshAsset>? = null

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("LicenseRefreshAsset").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LicenseRefreshAsset {
        var contentId: String? = null
        var drm: DrmType? = null
        var delivery: Delivery? = null
        var licenseUrl: String? = null
        var licenseRefreshToken: String? = null
        var drmLicenseRetryCount: Int? = null
        // Each cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentId", "contentId", reader)
                1 -> {
                    drm = nullableDrmTypeAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value is JSON null, so an explicit null is
                    // passed on rather than replaced by the default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    delivery = nullableDeliveryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> licenseUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("licenseUrl", "licenseUrl", reader)
                4 -> licenseRefreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("licenseRefreshToken", "licenseRefreshToken", reader)
                5 -> {
                    drmLicenseRetryCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffd9 is -1 with bits 1, 2 and 5 cleared (0x26), meaning drm, delivery and
        // drmLicenseRetryCount were all present.
        if (mask == 0xffffffd9.toInt()) {
            return LicenseRefreshAsset(
                contentId ?: throw missingProperty("contentId", "contentId", reader),
                drm,
                delivery,
                licenseUrl ?: throw missingProperty("licenseUrl", "licenseUrl", reader),
                licenseRefreshToken ?: throw missingProperty("licenseRefreshToken", "licenseRefreshToken", reader),
                drmLicenseRetryCount,
            )
        }
        // Some defaulted parameters are missing, so the synthetic defaults constructor fills them in
        val localConstructor = constructorRef
            ?: LicenseRefreshAsset::class.java.getDeclaredConstructor(String::class.java,
                DrmType::class.java, Delivery::class.java, String::class.java, String::class.java,
                Integer::class.java, Integer.TYPE, DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // The mask tells the defaults constructor which arguments to replace. For example, JSON
        // with only drm among the defaulted keys leaves the mask at 0xfffffffd, so delivery and
        // the retry count get their defaults in place of the nulls passed here.
        return localConstructor.newInstance(
            contentId ?: throw missingProperty("contentId", "contentId", reader),
            drm, delivery,
            licenseUrl ?: throw missingProperty("licenseUrl", "licenseUrl", reader),
            licenseRefreshToken ?: throw missingProperty("licenseRefreshToken", "licenseRefreshToken", reader),
            drmLicenseRetryCount,
            mask, null);
    }

    override fun toJson(writer: JsonWriter, value_: LicenseRefreshAsset?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Nullable properties still get their names written; the writer's serializeNulls setting
        // decides whether a null value appears.
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("drm")
        nullableDrmTypeAdapter.toJson(writer, value_.drm)
        writer.name("delivery")
        nullableDeliveryAdapter.toJson(writer, value_.delivery)
        writer.name("licenseUrl")
        stringAdapter.toJson(writer, value_.licenseUrl)
        writer.name("licenseRefreshToken")
        stringAdapter.toJson(writer, value_.licenseRefreshToken)
        writer.name("drmLicenseRetryCount")
        nullableIntAdapter.toJson(writer, value_.drmLicenseRetryCount)
        writer.endObject()
    }
}
