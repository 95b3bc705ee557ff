// Stand-in for the video platform's HTTP services (com.ixletor.vstb7: OAuth token, device registration,
// content/partner authorization, licence refresh, DRM licences, bookmarks, favourites, heartbeat, stream
// concurrency) and the Amazon Publisher Services bid endpoint, which cannot be had. The JDK's HttpServer on
// 127.0.0.1 with one handler that keeps state in memory (clients, issued tokens,
// registered devices, per-user bookmarks/favourites, streams) and answers from it in the platform's
// {"header":{source,code,message,system_time,errors},"data":...} envelope.
// Licence checks stay in force: content and partner authorization answer "not entitled" unless
// grantEntitlement(contentId) was called (only tests do); DRM licence requests and licence refreshes are
// always refused. APS bids are a plain stand-in answering one slot per impression. WebVTT thumbnail tracks
// (thumbnails/<contentId>.vtt?duration=&interval=) are computed; VAST documents (vast/<adId>.xml) are
// built from the ads registered with addAd.
//
// Entry: PlatformServer().start(): String (base URL "http://127.0.0.1:PORT/"); every endpoint the SDK is
// configured with is that URL (token endpoint: <url>oauth/token, APS: <url>aps/bid). shutdown() stops it.
package platformbackend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class PlatformServer(
    private val clientId: String = "stand-in-client",
    private val clientSecret: String = "stand-in-secret",
    private val tokenLifetimeSeconds: Int = 3600,
) {
    /** Envelope codes of refusals (header.code; 0 is success). */
    companion object {
        const val CODE_OK = 0
        const val CODE_NOT_ENTITLED = 403001
        const val CODE_NOT_FOUND = 404001
        const val CODE_BAD_REQUEST = 400001
        const val CODE_DEVICE_UNKNOWN = 401002
        const val CODE_LICENCE_REFUSED = 403002
    }

    private class Device(val uniqueId: String, val deviceId: String, val secret: String)
    private class Record(val fields: MutableMap<String, Any?>, var updated: Long)

    private val lock = Any()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val baseUrl = "http://127.0.0.1:${server.address.port}/"

    /** One received request: method, path (no leading slash), decoded query, headers, body. */
    private class RecordedRequest(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        private val headers: Map<String, String>,
        val bodyText: String,
    ) {
        fun getHeader(name: String): String? = headers[name.lowercase()]
    }

    /** One answer: status, content type and body. */
    private class MockResponse(val status: Int, val contentType: String, val body: String)
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val anyAdapter = moshi.adapter(Any::class.java)

    private val accessTokens = mutableSetOf<String>()
    private val devices = mutableMapOf<String, Device>()          // by deviceId
    private val entitled = mutableSetOf<String>()                  // content ids
    private val bookmarks = mutableMapOf<String, MutableMap<String, Record>>() // user -> item -> record
    private val favourites = mutableMapOf<String, MutableMap<String, Record>>()
    private val streams = mutableMapOf<String, MutableMap<String, Any?>>()     // deviceId -> stream
    private val heartbeats = mutableListOf<Map<String, Any?>>()
    private val ads = mutableMapOf<String, Pair<String, Int>>()                // adId -> title, seconds
    private var clock = 0L

    /** Grants entitlement to [contentId]: content and partner authorization then answer for it. */
    fun grantEntitlement(contentId: String) = synchronized(lock) { entitled.add(contentId) }

    /** Registers an ad whose VAST document the server then serves. */
    fun addAd(adId: String, title: String, durationSeconds: Int) = synchronized(lock) { ads[adId] = title to durationSeconds }

    /** Streams currently open (by device id). */
    fun openStreams(): Set<String> = synchronized(lock) { streams.keys.toSet() }

    /** OAuth access tokens issued so far. */
    fun issuedTokenCount(): Int = synchronized(lock) { accessTokens.size }

    /** Heartbeats received so far. */
    fun heartbeatCount(): Int = synchronized(lock) { heartbeats.size }

    fun start(): String {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val request = RecordedRequest(
                exchange.requestMethod,
                uri.rawPath.removePrefix("/"),
                query,
                exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.first() },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            val answer = synchronized(lock) { route(request) }
            val bytes = answer.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", answer.contentType)
            exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
        return baseUrl
    }

    fun shutdown() = server.stop(0)

    // ---- answers ----

    private fun json(status: Int, body: Any?): MockResponse =
        MockResponse(status, "application/json", anyAdapter.toJson(body))

    private fun envelope(data: Any? = null, code: Int = CODE_OK, message: String = "OK", withData: Boolean = true): MockResponse {
        val header = mapOf(
            "source" to "platform-stand-in",
            "code" to code,
            "message" to message,
            "system_time" to System.currentTimeMillis(),
            "errors" to if (code == CODE_OK) emptyList() else listOf(mapOf("code" to code, "description" to message)),
        )
        val body = if (withData && data != null) mapOf("header" to header, "data" to data) else mapOf("header" to header)
        return json(200, body)
    }

    private fun refuse(code: Int, message: String) = envelope(code = code, message = message, withData = false)

    private fun unauthorized(): MockResponse = json(
        401, mapOf("header" to mapOf("source" to "platform-stand-in", "code" to "401", "message" to "Unauthorized",
            "errors" to listOf(mapOf("code" to "401", "description" to "Unauthorized"))))
    )

    private fun bodyMap(request: RecordedRequest): Map<String, Any?> =
        request.bodyText.takeIf { it.isNotBlank() }?.let { mapAdapter.fromJson(it) } ?: emptyMap()

    // ---- routing ----

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.path
        val method = request.method
        when {
            path == "oauth/token" && method == "POST" -> return token(request)
            path == "aps/bid" && method == "POST" -> return apsBid(request)
            path.startsWith("drm/") -> return MockResponse(403, "text/plain", "licence refused")
            // Every GET under content/ gets the same bare MPD root with no period or media,
            // whatever the content id, where a real origin serves each title's own DASH manifest.
            path.startsWith("content/") && method == "GET" -> return MockResponse(200, "application/dash+xml", "<MPD/>")
            path.startsWith("thumbnails/") && path.endsWith(".vtt") && method == "GET" -> return thumbnails(path, request.query)
            path.startsWith("vast/") && path.endsWith(".xml") && method == "GET" -> return vast(path.removePrefix("vast/").removeSuffix(".xml"))
        }
        // Everything else is an authorized platform call.
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ")
        // Tokens are matched only against the issued set, which nothing prunes, so a token keeps
        // working past the tokenExpiresInSeconds it was issued with; a real OAuth resource server
        // refuses a token once its lifetime is over.
        if (bearer == null || bearer !in accessTokens) return unauthorized()
        val user = request.getHeader("X-Authorization")
        if (user.isNullOrEmpty()) return unauthorized()
        return when {
            path == "device/app/register" && method == "POST" -> register(request)
            path == "media/content/authorize" && method == "POST" -> contentAuthorize(request)
            path == "partner/content/authorize" && method == "POST" -> partnerAuthorize(request)
            path == "media/license/refresh" && method == "POST" ->
                deviceOf(request)?.let { refuse(CODE_LICENCE_REFUSED, "licence refresh refused") }
                    ?: refuse(CODE_DEVICE_UNKNOWN, "device not registered")
            path.startsWith("user/bookmark/") -> records(bookmarks.getOrPut(user) { mutableMapOf() }, path.removePrefix("user/bookmark/"), method, request, request.query)
            path.startsWith("user/favorite/") -> records(favourites.getOrPut(user) { mutableMapOf() }, path.removePrefix("user/favorite/"), method, request, request.query)
            path == "user/heartbeat/update" && method == "POST" -> heartbeat(request)
            path == "user/stream/create" && method == "PUT" -> {
                val body = bodyMap(request)
                val deviceId = body["deviceId"] as? String ?: return refuse(CODE_BAD_REQUEST, "deviceId missing")
                streams[deviceId] = body.toMutableMap()
                envelope(withData = false)
            }
            path.startsWith("user/stream/delete/") && method == "DELETE" -> {
                val deviceId = path.removePrefix("user/stream/delete/")
                if (streams.remove(deviceId) != null) envelope(withData = false) else refuse(CODE_NOT_FOUND, "no stream for $deviceId")
            }
            else -> json(404, mapOf("code" to "404", "errorCode" to 404, "type" to "NotFound", "message" to "no route $method /$path"))
        }
    }

    private fun token(request: RecordedRequest): MockResponse {
        val basic = request.getHeader("Authorization")?.removePrefix("Basic ")
        val credentials = basic?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
        val form = request.bodyText
        if (credentials != "$clientId:$clientSecret" || !form.contains("grant_type=client_credentials")) {
            return unauthorized()
        }
        val accessToken = UUID.randomUUID().toString()
        accessTokens.add(accessToken)
        return envelope(mapOf("accessToken" to accessToken, "tokenExpiresInSeconds" to tokenLifetimeSeconds, "tokenType" to "Bearer"))
    }

    private fun register(request: RecordedRequest): MockResponse {
        val id = bodyMap(request)["UniqueId"] as? String ?: return refuse(CODE_BAD_REQUEST, "UniqueId missing")
        val device = devices.values.firstOrNull { it.uniqueId == id }
            ?: Device(id, "dev-" + UUID.randomUUID(), UUID.randomUUID().toString().replace("-", "")).also { devices[it.deviceId] = it }
        return envelope(mapOf("secret" to device.secret, "expiry" to 300L, "deviceId" to device.deviceId))
    }

    /** The device whose secret signed the X-Device-Id JWS (HS256), or null. */
    private fun deviceOf(request: RecordedRequest): Device? {
        val jws = request.getHeader("X-Device-Id") ?: return null
        val parts = jws.split(".")
        if (parts.size != 3) return null
        val payload = runCatching { mapAdapter.fromJson(String(Base64.getUrlDecoder().decode(parts[1]))) }.getOrNull() ?: return null
        val device = devices[payload["deviceId"] as? String] ?: return null
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(device.secret.toByteArray(), "HmacSHA256")) }
        val expected = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()))
        return device.takeIf { expected == parts[2] }
    }

    private fun contentAuthorize(request: RecordedRequest): MockResponse {
        val device = deviceOf(request) ?: return refuse(CODE_DEVICE_UNKNOWN, "device not registered")
        val body = bodyMap(request)
        val contentId = body["contentId"] as? String ?: return refuse(CODE_BAD_REQUEST, "contentId missing")
        if (body["deviceId"] != device.deviceId) return refuse(CODE_DEVICE_UNKNOWN, "device mismatch")
        if (contentId !in entitled) return refuse(CODE_NOT_ENTITLED, "not entitled to $contentId")
        val base = baseUrl
        return envelope(
            mapOf(
                "contentId" to contentId,
                "contentUrl" to "${base}content/$contentId/manifest.mpd",
                "licenseUrl" to "${base}drm/license",
                "mediaFormat" to (body["mediaFormat"] ?: "dash"),
                "drm" to (body["drm"] ?: "none"),
                "heartbeatFlag" to true,
                "heartbeatToken" to "hb-" + device.deviceId + "-" + contentId,
                "heartbeatFreq" to 10000L,
            )
        )
    }

    private fun partnerAuthorize(request: RecordedRequest): MockResponse {
        val device = deviceOf(request) ?: return refuse(CODE_DEVICE_UNKNOWN, "device not registered")
        val contentId = bodyMap(request)["contentId"] as? String ?: return refuse(CODE_BAD_REQUEST, "contentId missing")
        if (contentId !in entitled) return refuse(CODE_NOT_ENTITLED, "not entitled to $contentId")
        val base = baseUrl
        return envelope(
            mapOf(
                "contentId" to contentId,
                "deeplinkUrl" to "${base}partner/open/$contentId",
                "deeplinkToken" to "pt-" + device.deviceId + "-" + contentId,
            )
        )
    }

    private fun heartbeat(request: RecordedRequest): MockResponse {
        val token = request.getHeader("X-Heartbeat") ?: return refuse(CODE_BAD_REQUEST, "X-Heartbeat missing")
        heartbeats.add(bodyMap(request))
        return envelope(mapOf("heartbeatToken" to token))
    }

    /** Bookmarks and favourites: create/lookup/list/count/delete over one user's records. */
    private fun records(
        store: MutableMap<String, Record>,
        action: String,
        method: String,
        request: RecordedRequest,
        query: Map<String, String?>,
    ): MockResponse = when {
        action == "count" && method == "GET" -> envelope(mapOf("count" to store.size))
        action == "list" && method == "GET" -> {
            val pageNumber = query["pageNumber"]?.toIntOrNull() ?: 1
            val pageSize = query["pageSize"]?.toIntOrNull() ?: store.size.coerceAtLeast(1)
            if (query["sort"] != null && query["sort"] != "ut") {
                refuse(CODE_BAD_REQUEST, "unknown sort ${query["sort"]}")
            } else if (query["order"] != null && query["order"] !in setOf("asc", "desc")) {
                refuse(CODE_BAD_REQUEST, "unknown order ${query["order"]}")
            } else {
                val sorted = store.values.sortedBy { it.updated }.let { if (query["order"] == "asc") it else it.reversed() }
                envelope(sorted.drop((pageNumber - 1).coerceAtLeast(0) * pageSize).take(pageSize).map { it.fields + ("ut" to it.updated) })
            }
        }
        action.startsWith("lookup/") && method == "GET" -> {
            val record = store[action.removePrefix("lookup/")]
            if (record == null) refuse(CODE_NOT_FOUND, "no record for ${action.removePrefix("lookup/")}")
            else envelope(record.fields + ("ut" to record.updated))
        }
        action == "create" && method == "PUT" -> {
            val body = bodyMap(request)
            val itemId = body["itemId"] as? String
            if (itemId == null) refuse(CODE_BAD_REQUEST, "itemId missing")
            else {
                store[itemId] = Record(body.filterValues { it != null }.toMutableMap(), ++clock)
                envelope(withData = false)
            }
        }
        action.startsWith("delete/") && method == "DELETE" -> {
            if (store.remove(action.removePrefix("delete/")) != null) envelope(withData = false)
            else refuse(CODE_NOT_FOUND, "no record for ${action.removePrefix("delete/")}")
        }
        else -> refuse(CODE_BAD_REQUEST, "unsupported $method $action")
    }

    /** A WebVTT track with one cue per interval over the duration, each naming a sprite tile. */
    private fun thumbnails(path: String, query: Map<String, String>): MockResponse {
        val contentId = path.removePrefix("thumbnails/").removeSuffix(".vtt")
        val durationMs = (query["duration"]?.toLongOrNull() ?: 60L) * 1000
        val intervalMs = (query["interval"]?.toLongOrNull() ?: 10L) * 1000
        fun time(ms: Long) = "%02d:%02d.%03d".format(ms / 60000, ms / 1000 % 60, ms % 1000)
        val cues = (0 until durationMs step intervalMs).mapIndexed { index, start ->
            val end = minOf(start + intervalMs, durationMs)
            "${time(start)} --> ${time(end)}\n${baseUrl}thumbnails/$contentId/sprite.jpg#xywh=${index * 160},0,160,90"
        }
        return MockResponse(200, "text/vtt", "WEBVTT\n\n" + cues.joinToString("\n\n") + "\n")
    }

    /** A VAST 3.0 InLine document for a registered ad. */
    private fun vast(adId: String): MockResponse {
        val (title, seconds) = ads[adId] ?: return MockResponse(404, "text/plain", "no ad $adId")
        val xml = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="$adId"><InLine><AdSystem>stand-in</AdSystem><AdTitle>$title</AdTitle>
<Impression>${baseUrl}ads/$adId/impression</Impression>
<Creatives><Creative><Linear><Duration>00:00:%02d</Duration>
<MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360">${baseUrl}ads/$adId.mp4</MediaFile></MediaFiles>
</Linear></Creative></Creatives></InLine></Ad></VAST>""".format(seconds)
        return MockResponse(200, "application/xml", xml)
    }

    /** APS: one seat bid per impression, its slot named after the impression's slotId. */
    @Suppress("UNCHECKED_CAST")
    private fun apsBid(request: RecordedRequest): MockResponse {
        val body = bodyMap(request)
        val imps = body["imp"] as? List<Map<String, Any?>> ?: return json(400, mapOf("code" to "400", "errorCode" to 400, "type" to "BadRequest", "message" to "imp missing"))
        val seatBids = imps.mapIndexed { index, imp ->
            val slotId = ((imp["video"] as? Map<String, Any?>)?.get("ext") as? Map<String, Any?>)?.get("slotId") ?: "slot$index"
            mapOf("bid" to listOf(mapOf("impid" to (imp["id"] ?: "$index"), "ext" to mapOf("targeting" to mapOf("amznslots" to listOf("${slotId}_bid"))))))
        }
        return json(
            200, mapOf(
                "id" to body["id"],
                "cur" to "USD",
                "instrPixelURL" to baseUrl + "aps/pixel",
                "ext" to mapOf("amznregion" to listOf("loopback"), "amznbrmId" to listOf("brm-${imps.size}")),
                "seatbid" to seatBids,
            )
        )
    }
}
