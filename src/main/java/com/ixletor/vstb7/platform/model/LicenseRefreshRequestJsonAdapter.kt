/*
 * Converts LicenseRefreshRequest to and from JSON with Moshi, in the same shape as the asset
 * adapter but with seven properties. Four of them have defaults: deviceName, deviceId, drm and
 * delivery. fromJson tracks in a bitmask which of these keys appeared and uses the primary
 * constructor only when all four did. Otherwise a reflected defaults constructor, cached in
 * constructorRef, fills in the rest. toJson writes all seven names in declaration order.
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
class LicenseRefreshRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LicenseRefreshRequest>() {
    /**
     * Index order here must match the when branches in fromJson and the bit positions used for the
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName",
        "deviceId", "contentId", "drm", "delivery", "licenseUrl", "licenseRefreshToken")

    /**
     * Shared by all five non-null String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceName")

    private val nullableDrmTypeAdapter: JsonAdapter<DrmType?> =
        moshi.adapter(DrmType::class.java, emptySet(), "drm")

    private val nullableDeliveryAdapter: JsonAdapter<Delivery?> =
        moshi.adapter(Delivery::class.java, emptySet(), "delivery")

    /**
     * Volatile publication of the cached constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LicenseRefreshRequest>? = null

    /**
     * Capacity 43 is the exact length: a 21-character prefix, a 21-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LicenseRefreshRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LicenseRefreshRequest {
        var deviceName: String? = null
        var deviceId: String? = null
        var contentId: String? = null
        var drm: DrmType? = null
        var delivery: Delivery? = null
        var licenseUrl: String? = null
        var licenseRefreshToken: String? = null
        // Each cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names give -1 and are skipped; repeated keys overwrite earlier values.
            when (reader.selectName(options)) {
                0 -> {
                    // deviceName has a default but cannot be null, so a JSON null fails here
                    // instead of falling back to the default.
                    deviceName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceName",
                        "deviceName", reader)

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId",
                        "deviceId", reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> contentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentId",
                    "contentId", reader)

                3 -> {
                    drm = nullableDrmTypeAdapter.fromJson(reader)
                    // This clears bit 3, not 2, because bit positions follow constructor parameter
                    // order; contentId sits at position 2, has no default and never clears a bit.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    delivery = nullableDeliveryAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> licenseUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("licenseUrl",
                    "licenseUrl", reader)

                6 -> licenseRefreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("licenseRefreshToken",
                    "licenseRefreshToken", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -28 is 0xffffffe4, which is -1 with bits 0, 1, 3 and 4 cleared. Equality guarantees
        // deviceName and deviceId were read as non-null, which makes the casts below succeed.
        if (mask == -28) {
            return LicenseRefreshRequest(deviceName as String, deviceId as String,
                contentId ?: throw missingProperty("contentId", "contentId", reader), drm,
                delivery,
                licenseUrl ?: throw missingProperty("licenseUrl", "licenseUrl", reader),
                licenseRefreshToken ?: throw missingProperty("licenseRefreshToken", "licenseRefreshToken", reader))
        }
        // Some defaulted parameters are missing, so the synthetic defaults constructor fills them in
        val localConstructor = constructorRef
            ?: LicenseRefreshRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, DrmType::class.java,
                Delivery::class.java, String::class.java, String::class.java, Integer.TYPE,
                DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // For example, JSON without deviceId leaves the mask at -26 (bit 1 still set), so the
        // defaults constructor substitutes PlatformClient.Default.id for the null passed here.
        return localConstructor.newInstance(deviceName, deviceId,
            contentId ?: throw missingProperty("contentId", "contentId", reader), drm,
            delivery, licenseUrl ?: throw missingProperty("licenseUrl", "licenseUrl", reader),
            licenseRefreshToken ?: throw missingProperty("licenseRefreshToken", "licenseRefreshToken", reader),
            mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: LicenseRefreshRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Nullable drm and delivery go through their adapters even when null; the writer's
        // serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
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
        writer.endObject()
    }
}
