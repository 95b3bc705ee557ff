// Stand-in for the short-video SDK's server (the backend behind app/api and app/remote), which cannot be
// had. It runs on the JDK's HttpServer on loopback, keeps its state in memory (BackendStore) and answers
// from it in the JSON shapes the app's DTOs read; the direct-message socket is served by SocketIoEndpoint.
// GET v1/sdk/initialize (the SDK key check) always refuses.
//
// Entry: BackendServer.start(): String returns the base URL ("http://127.0.0.1:PORT/", trailing slash;
// the app's Retrofit paths are relative "v1/..." and one is root-absolute "/v1/...", both resolve from the
// host root). The same URL is the socket URL (socket.io path /socket.io/). stop() shuts it down.
// main() runs it alone and prints the URL.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackendServer {
    /** Body statusCode values (also the HTTP status of error answers). */
    const val DATA_FOUND = 200
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED_USER = 401
    const val INCORRECT_PASSWORD = 403
    const val NOT_FOUND = 404
    const val ALREADY_EXISTS = 409
    const val NOT_ENOUGH_POINTS = 422
    const val SDK_KEY_REFUSED = 403

    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private var socket: SocketIoEndpoint? = null
    internal var store: BackendStore? = null
        private set

    /** The running server's base URL, or null when stopped. */
    @JvmStatic
    var baseUrl: String? = null
        private set

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with a fresh seed and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val st = BackendStore { baseUrl ?: "" }
        val io = SocketIoEndpoint(st)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val threads = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = threads
        s.createContext("/") { ex -> exchange(st, io, ex) }
        s.start()
        val url = "http://127.0.0.1:${s.address.port}/"
        server = s; pool = threads; socket = io; store = st; baseUrl = url
        synchronized(st) { st.seed() }
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        val s = server ?: return
        socket?.shutdown()
        server = null; baseUrl = null; store = null; socket = null
        s.stop(0)
        pool?.shutdownNow(); pool = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull()?.toIntOrNull() ?: 0)
        println(url)
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        Thread.currentThread().join()
    }

    // ---- plumbing ----------------------------------------------------------------------------------

    internal class Resp(val code: Int, val type: String?, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    internal class Req(
        val method: String,
        val url: HttpUrl,
        val body: com.google.gson.JsonObject,
        val raw: ByteArray,
        val contentType: String?,
        val me: String?,
    ) {
        val path: String = url.encodedPath.trimEnd('/')
        fun q(name: String): String = url.queryParameter(name).orEmpty()
        fun limit(): Int = q("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20
        /** offset is the 1-based page number the app sends (0 reads as the first page). */
        fun pageNo(): Int = q("offset").toIntOrNull()?.takeIf { it > 0 } ?: 1
    }

    private fun json(code: Int, body: Any): Resp =
        Resp(code, "application/json; charset=utf-8", tree(body).toString().toByteArray(Charsets.UTF_8))

    private fun ok(vararg extra: Pair<String, Any?>): Resp = json(200, obj(
        "statusCode" to DATA_FOUND, "statusMessage" to "Data found", "status" to "success", "success" to true, *extra))

    private fun fail(code: Int, message: String): Resp = json(code, obj(
        "statusCode" to code, "statusMessage" to message, "status" to "failure", "success" to false, "message" to message))

    private fun <T> pageOf(items: List<T>, r: Req): List<T> = items.drop((r.pageNo() - 1) * r.limit()).take(r.limit())

    /** A paged list; [both] also puts it under "data" for DTOs that read it there. */
    private fun list(items: List<Any?>, r: Req, both: Boolean = false, vararg extra: Pair<String, Any?>): Resp {
        val p = pageOf(items, r)
        return ok("result" to p, "data" to if (both) p else null, "page" to r.pageNo(), "perPage" to r.limit(),
            "total" to items.size, *extra)
    }

    /** The signed-in user a request carries; a `guest_token` header is a guest, never a user's session (a signed-out SDK sends its stored token there). */
    private fun currentUser(st: BackendStore, h: (String) -> String?, url: HttpUrl): String? {
        val candidates = listOfNotNull(
            h("Authorization")?.removePrefix("Bearer")?.trim(), h("access_token"), url.queryParameter("token"),
        ).filter { it.isNotBlank() && it != "null" }
        for (c in candidates) {
            st.tokens[c]?.let { if (st.users.containsKey(it)) return it }
            if (st.users.containsKey(c)) return c
        }
        return null
    }

    private fun exchange(st: BackendStore, io: SocketIoEndpoint, ex: HttpExchange) {
        val res = try {
            val port = (ex.localAddress?.port ?: 0)
            val url = ("http://127.0.0.1:$port" + ex.requestURI.rawPath +
                (ex.requestURI.rawQuery?.let { "?$it" } ?: "")).toHttpUrl()
            val bytes = ex.requestBody.use { it.readBytes() }
            handle(st, io, ex.requestMethod.uppercase(), url, bytes, { ex.requestHeaders.getFirst(it) })
        } catch (e: Exception) {
            fail(500, "Server error: ${e.message}")
        }
        try {
            res.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            res.type?.let { ex.responseHeaders.set("Content-Type", it) }
            val body = if (ex.requestMethod.equals("HEAD", true)) ByteArray(0) else res.body
            ex.sendResponseHeaders(res.code, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
        } catch (e: java.io.IOException) {
            // the client went away
        } finally {
            ex.close()
        }
    }

    private fun handle(st: BackendStore, io: SocketIoEndpoint, method: String, url: HttpUrl, bytes: ByteArray,
                       header: (String) -> String?): Resp {
        if (url.encodedPath.startsWith("/socket.io")) return io.handle(method, url, bytes)
        return synchronized(st) {
            val r = Req(method, url, parseBody(String(bytes, Charsets.UTF_8)), bytes, header("Content-Type"),
                currentUser(st, header, url))
            route(st, io, r)
        }
    }

    // ---- routes ------------------------------------------------------------------------------------

    private fun route(st: BackendStore, io: SocketIoEndpoint, r: Req): Resp {
        val p = r.path
        val m = r.method
        if (m == "GET" && p.startsWith("/media/")) return media(st, p)
        if (m == "PUT" && p.startsWith("/upload/")) return upload(st, r)
        if (m == "PUT" && p.startsWith("/v1/notification")) return markNotificationRead(st, r)
        return when ("$m $p") {
            // -- SDK key check: its replacement always refuses
            "GET /v1/sdk/initialize" -> fail(SDK_KEY_REFUSED, "Invalid SDK key")
            // -- sign-in / sign-up
            "POST /v1/user/signup" -> signUp(st, r)
            "POST /v1/user/signin" -> signIn(st, r)
            "POST /v1/social-login" -> socialLogin(st, r)
            "POST /v1/client/signin" -> clientSignIn(st, r)
            "GET /v1/user/community/check" -> st.userByEmail(r.q("email")).let {
                ok("result" to mapOf("accountCreated" to (it != null), "communityAccess" to true))
            }
            "POST /v1/user/refreshToken" -> refreshToken(st, r)
            "GET /v1/user/email/forgot-password" -> forgotPassword(st, r)
            // -- profile
            "PUT /v1/user/profile" -> editProfile(st, r)
            "GET /v1/user/profile/userDetails" -> userDetails(st, r)
            "GET /v1/user/username" -> ok("result" to mapOf("available" to isUserNameFree(st, r.q("keyword"), r.me)))
            "GET /v1/user/username/suggest" -> suggestUserName(st, r)
            "POST /v1/user/changePassword" -> changePassword(st, r)
            "POST /v1/user/editProfileImage" -> editProfileImage(st, r)
            "GET /v1/user/profile/videoList" -> userVideos(st, r)
            "GET /v1/activity-timeline/userDetails" -> timelineUserDetails(st, r)
            "GET /v1/activity-timeline/lists" -> timelineLists(st, r)
            "GET /v1/user/profile/following" -> followList(st, r, following = true)
            "GET /v1/user/profile/followers" -> followList(st, r, following = false)
            "POST /v1/user/follow" -> follow(st, r)
            "POST /v1/user/block" -> block(st, r)
            "GET /v1/user/blockdetail/list" -> blockedDetails(st, r)
            "GET /v1/user/blocked/list" -> blockedIds(st, r)
            "DELETE /v1/user" -> deleteAccount(st, r)
            "GET /v1/user/list" -> needUser(r) { me ->
                list(st.users.values.filter { it.userId != me && !st.isBlockedBetween(me, it.userId) }
                    .map { st.userJson(it, me) }, r, both = true)
            }
            "PUT /v1/user/profile/firebaseToken" -> firebaseToken(st, r)
            "POST /v1/user/profile/MetaIds" -> metaIds(st, r)
            "POST /v1/user/Meta_info" -> metaInfo(st, r)
            "GET /v1/company/aboutUs" -> companyPage(st, "aboutUs")
            "GET /v1/company/privacyPolicy" -> companyPage(st, "privacyPolicy")
            "GET /v1/company/termsAndConditions" -> companyPage(st, "termsAndConditions")
            "GET /v2/user/config" -> config(st, r)
            // -- feeds
            "GET /v1/creator/fetchVideoList" -> feed(st, r, st.visibleVideos(r.me))
            "GET /v1/creator/video/following" -> needUser(r) { me ->
                val followed = st.followingOf(me).toSet()
                feed(st, r, st.visibleVideos(me).filter { it.userId in followed })
            }
            "GET /v1/content/carousel/feed" -> carousel(st, r)
            "GET /v2/hashtag/videos" -> feed(st, r, videosWithTag(st, r.me, r.q("hashtagName")))
            "GET /v1/creator/getVideosByProductId" -> feed(st, r, st.visibleVideos(r.me).filter { r.q("productId") in it.productIds })
            "GET /v1/creator/fetchVideoListBySoundId" -> feed(st, r, st.visibleVideos(r.me).filter { it.soundId == r.q("soundId") })
            "GET /v1/creator/videos/recent" -> feed(st, r, st.visibleVideos(r.me))
            "GET /v1/creator/video/details" -> videoDetails(st, r)
            "POST /v1/creator/fetchVideoList/likes" -> needUser(r) { me ->
                ok("result" to r.body.strList("videoIds").filter { st.likes[it]?.contains(me) == true })
            }
            "POST /v1/creator/like" -> like(st, r)
            "POST /v1/activity-timeline/eventAction" -> eventAction(st, r)
            "POST /v1/creator/report", "POST /v1/creator/report/" -> report(st, r)
            "DELETE /v1/creator/deletePost" -> deletePost(st, r)
            // -- comments
            "POST /v1/activity-timeline/comment" -> postComment(st, r)
            "POST /v1/creator/v2/comment" -> postCommentV2(st, r)
            "GET /v1/activity-timeline/comment" -> topicComments(st, r)
            "GET /v1/activity-timeline/commentReply" -> replies(st, r)
            "PUT /v1/activity-timeline/comment" -> editComment(st, r)
            "DELETE /v1/activity-timeline/comment" -> deleteComment(st, r)
            "POST /v1/activity-timeline/getCommentByPostId" -> commentByPostId(st, r)
            // -- creator / upload
            "GET /v1/sound/list" -> list(soundsMatching(st, r.q("search")).map { st.soundJson(it) }, r, both = true)
            "GET /v1/creator/stickers" -> list(listOf("heart", "star", "fire").mapIndexed { i, n ->
                mapOf("stickerId" to "st$i", "stickerName" to n, "coverImage" to "${st.base()}media/images/sticker-$n.png", "default" to (i == 0))
            }, r)
            "GET /v1/creator/categories" -> list(st.categories.values.filter { it.name.contains(r.q("search"), true) }
                .map { mapOf("_id" to it.categoryId, "categoryId" to it.categoryId, "categoryName" to it.name, "coverImage" to it.coverImage) }, r)
            "GET /v1/creator/video/reposted" -> needUser(r) { me ->
                ok("result" to mapOf("reposted" to st.videos.values.any { it.userId == me && it.originalVideoId == r.q("videoId") }))
            }
            "GET /v1/creator/signedUrl" -> signedUrl(st, r)
            "PUT /v1/creator/updatePost" -> updatePost(st, r)
            "POST /v2/creator/uploadVideo" -> uploadVideo(st, r)
            // -- discover
            "GET /v1/discover/allVideos" -> search(st, r)
            "GET /v1/discover/video/freshArrival" -> widget(st, r, "fresh-arrival", "Fresh arrivals", "video",
                searchVideos(st, r.me, r.q("search")).map { videoItem(st, it, r.me, fresh = true) })
            "GET /v1/discover/topProfiles" -> widget(st, r, "top-profiles", "Top creators", "two_line_circular",
                topProfiles(st, r.me, r.q("search")).map { profileItem(st, it) })
            "GET /v1/discover/videos" -> widget(st, r, "category-${r.q("categoryId")}", st.categories[r.q("categoryId")]?.name ?: "Videos",
                "video", st.visibleVideos(r.me).filter { r.q("categoryId").isEmpty() || it.categoryId == r.q("categoryId") }
                    .map { videoItem(st, it, r.me) })
            "GET /v1/discover/categories" -> widget(st, r, "categories", "Categories", "category",
                st.categories.values.filter { r.q("categoryId").isEmpty() || it.categoryId == r.q("categoryId") }.map { categoryItem(st, it) })
            "GET /v1/discover/categories/allCategories" -> ok("message" to "Data found", "data" to
                st.categories.values.filter { it.name.contains(r.q("search"), true) }.map { c ->
                    mapOf("categoryId" to c.categoryId, "categoryName" to c.name, "videos" to st.visibleVideos(r.me)
                        .filter { it.categoryId == c.categoryId }.map { v -> st.videoJson(v, r.me) + ("id" to v.videoId) + ("follow" to false) })
                })
            "GET /v1/hashtag/list" -> list(st.hashtags.values.filter { it.title.contains(r.q("search").removePrefix("#"), true) }
                .map { st.hashtagJson(it) - "taggedVideos" }, r, both = true)
            "GET /v1/hashtag/trending" -> list(st.hashtags.values.filter { it.title.contains(r.q("search").removePrefix("#"), true) }
                .sortedByDescending { h -> st.videos.values.filter { v -> v.hashtags.any { it.equals(h.title, true) } }.sumOf { it.views } }
                .map { st.hashtagJson(it) - "taggedVideos" }, r, both = true)
            "GET /v2/sound/list" -> list(soundsMatching(st, r.q("search")).map { st.soundJson(it) }, r, both = true)
            "GET /v1/challenges/list" -> list(challenges(st, r.q("title")).map { challengeJson(st, it, r.me) }, r, both = true)
            "GET /v1/challenges/trending" -> list(challenges(st, r.q("search"))
                .sortedByDescending { h -> st.videos.values.count { v -> v.hashtags.any { it.equals(h.title, true) } } }
                .map { challengeJson(st, it, r.me) }, r, both = true)
            "GET /v1/content/curated" -> ok("result" to rails(st, r.me, r.q("placement")).let { pageOf(it, r) },
                "perPage" to r.limit(), "total" to rails(st, r.me, r.q("placement")).size)
            "GET /v1/content/curated/id" -> curatedById(st, r)
            // -- hashtags, challenges, leaderboards, sounds
            "GET /v2/hashtag" -> hashtagDetail(st, r)
            "GET /v1/hashtag/recent" -> recentHashtags(st, r)
            "GET /v1/challenges/detail" -> challengeDetail(st, r)
            "GET /v1/challenges/widgetDetailByProductId" -> widgetByProduct(st, r)
            "GET /v2/challenges/leader-board" -> leaderboard(st, r)
            "GET /v1/challenges/myRank" -> myRank(st, r)
            "GET /v1/user/leaderBoard" -> st.hashtags[r.q("hashtagId")]?.let { ok("result" to it.rules) }
                ?: fail(NOT_FOUND, "Challenge not found")
            "GET /v2/sound/details" -> st.sounds[r.q("soundId")]?.let { ok("result" to st.soundJson(it)) }
                ?: fail(NOT_FOUND, "Sound not found")
            // -- notifications
            "GET /v1/notification/all" -> notifications(st, r)
            // -- rewards
            "GET /v1/coupon/Lists" -> needUser(r) { me ->
                list(st.coupons.values.map { st.couponJson(it) }, r)
            }
            "GET /v1/reward/pointHistory" -> needUser(r) { me -> // the user's redemptions, as the history screen shows them
                list(st.points.filter { it.userId == me && it.couponId.isNotEmpty() }.sortedByDescending { it.at }.map { st.pointJson(it) }, r)
            }
            "GET /v1/coupon/getCouponCode" -> redeem(st, r)
            "GET /v1/reward/myCoupons" -> needUser(r) { me ->
                list(st.points.filter { it.userId == me && it.couponId.isNotEmpty() }.sortedByDescending { it.at }.map { st.pointJson(it) }, r)
            }
            // -- direct messages
            "GET /v1/direct-message/list" -> dmList(st, r)
            "GET /v1/direct-message/detail" -> dmDetail(st, r)
            "DELETE /v1/direct-message" -> needUser(r) { me ->
                val room = st.rooms[r.body.str("roomId").orEmpty()]?.takeIf { me in it.members }
                    ?: return@needUser fail(NOT_FOUND, "Room not found")
                room.deletedFor += me
                ok("message" to "Conversation deleted")
            }
            "POST /v1/direct-message/markRead" -> needUser(r) { me ->
                val room = st.rooms[r.body.str("roomId").orEmpty()]?.takeIf { me in it.members }
                    ?: return@needUser fail(NOT_FOUND, "Room not found")
                val now = System.currentTimeMillis()
                st.messages.filter { it.roomId == room.roomId && it.receiverUserId == me && it.readAt == 0L }.forEach { it.readAt = now }
                ok()
            }
            // -- analytics
            "POST /v1/activity-timeline/analytics/events" -> {
                val name = r.body.str("eventName") ?: return fail(BAD_REQUEST, "eventName is required")
                st.analytics += name to (r.body.get("data")?.toString() ?: "{}")
                ok()
            }
            else -> fail(NOT_FOUND, "No route for $m $p")
        }
    }

    private inline fun needUser(r: Req, block: (String) -> Resp): Resp =
        r.me?.let(block) ?: fail(UNAUTHORIZED_USER, "Sign in required")

    // ---- users ---------------------------------------------------------------------------------------

    private fun signInResult(st: BackendStore, u: User): Resp {
        val (token, refresh) = st.newSession(u.userId)
        val data = mapOf(
            "userId" to u.userId, "_id" to u.userId, "fullName" to u.fullName, "userName" to u.userName, "email" to u.email,
            "description" to u.description, "profileImageUrl" to u.profileImageUrl, "token" to token, "accessToken" to token,
            "refreshToken" to refresh, "blockedUser" to st.blocks.filter { it.first == u.userId }.map { it.second },
            "blockedByUser" to st.blocks.filter { it.second == u.userId }.map { it.first }, "creator" to u.creator,
            "followingList" to st.followingOf(u.userId), "userType" to "registered", "verified" to u.verified,
        )
        return ok("result" to data, "data" to data)
    }

    private fun isUserNameFree(st: BackendStore, name: String, me: String?): Boolean {
        val other = st.userByName(name.trim())
        return name.isNotBlank() && (other == null || other.userId == me)
    }

    private fun signUp(st: BackendStore, r: Req): Resp {
        val email = r.body.str("email")?.trim().orEmpty()
        val password = r.body.str("password").orEmpty()
        if (email.isEmpty() || password.isEmpty()) return fail(BAD_REQUEST, "Email and password are required")
        if (st.userByEmail(email) != null) return fail(ALREADY_EXISTS, "An account with this email already exists")
        var name = r.body.str("userName")?.trim().orEmpty().ifEmpty { email.substringBefore('@') }
        if (!isUserNameFree(st, name, null)) return fail(ALREADY_EXISTS, "This username is taken")
        val u = User(st.nextId("u"), name, r.body.str("fullName").orEmpty().ifEmpty { name }, email, password,
            metaKeys = r.body.str("metaKeys").orEmpty(), deviceId = r.body.str("deviceId").orEmpty(),
            deviceType = r.body.str("deviceType").orEmpty())
        st.users[u.userId] = u
        return ok("message" to "Account created", "result" to mapOf("userId" to u.userId, "userName" to u.userName))
    }

    private fun signIn(st: BackendStore, r: Req): Resp {
        val email = r.body.str("email")?.trim().orEmpty()
        val password = r.body.str("password").orEmpty()
        if (email.isEmpty()) return fail(BAD_REQUEST, "Email is required")
        var u = st.userByEmail(email) ?: st.userByName(email)
        if (u == null) {
            if (r.body.bool("autoCreate") != true) return fail(NOT_FOUND, "No account with this email")
            var name = email.substringBefore('@')
            while (st.userByName(name) != null) name += "1"
            u = User(st.nextId("u"), name, r.body.str("fullName").orEmpty().ifEmpty { name }, email, password,
                profileImageUrl = r.body.str("profileImageUrl").orEmpty(), metaKeys = r.body.str("metaKeys").orEmpty())
            st.users[u.userId] = u
        } else if (u.password != password) {
            return fail(INCORRECT_PASSWORD, "Incorrect password")
        }
        r.body.str("deviceId")?.let { u.deviceId = it }
        r.body.str("deviceType")?.let { u.deviceType = it }
        r.body.str("firebaseToken")?.let { u.firebaseToken = it }
        return signInResult(st, u)
    }

    private fun socialLogin(st: BackendStore, r: Req): Resp {
        val email = r.body.str("email")?.trim().orEmpty()
        if (email.isEmpty()) return fail(BAD_REQUEST, "Email is required")
        val u = st.userByEmail(email) ?: run {
            var name = r.body.str("userName").orEmpty().ifEmpty { email.substringBefore('@') }
            while (st.userByName(name) != null) name += "1"
            User(st.nextId("u"), name, r.body.str("fullName").orEmpty().ifEmpty { name }, email, "",
                profileImageUrl = r.body.str("profileImageUrl").orEmpty(), metaKeys = r.body.str("metaKeys").orEmpty())
                .also { st.users[it.userId] = it }
        }
        return signInResult(st, u)
    }

    /** A client token is good only when it is a session this server issued. */
    private fun clientSignIn(st: BackendStore, r: Req): Resp {
        val uid = st.tokens[r.body.str("accessToken").orEmpty()] ?: return fail(UNAUTHORIZED_USER, "Unknown client token")
        return signInResult(st, st.users[uid] ?: return fail(NOT_FOUND, "User not found"))
    }

    private fun refreshToken(st: BackendStore, r: Req): Resp {
        val t = r.body.str("token") ?: r.body.str("refreshToken") ?: ""
        val uid = st.refreshTokens[t] ?: st.tokens[t] ?: return fail(NOT_FOUND, "Unknown token")
        val (token, refresh) = st.newSession(uid)
        val data = mapOf("token" to token, "accessToken" to token, "guestToken" to token, "guest_token" to token, "refreshToken" to refresh)
        return ok("result" to data, "data" to data)
    }

    private fun forgotPassword(st: BackendStore, r: Req): Resp {
        val u = st.userByEmail(r.q("email").trim()) ?: return fail(NOT_FOUND, "No account with this email")
        st.notifications += Notification(st.nextId("n"), u.userId, u.userId, "password_reset", u.userId, "user",
            "A password reset link was sent to ${u.email}")
        return ok("message" to "Reset link sent")
    }

    private fun editProfile(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val u = st.users.getValue(me)
        val name = r.body.str("userName")?.trim()
        if (!name.isNullOrEmpty() && !isUserNameFree(st, name, me)) return@needUser fail(ALREADY_EXISTS, "This username is taken")
        if (!name.isNullOrEmpty()) u.userName = name
        r.body.str("fullName")?.let { u.fullName = it }
        r.body.str("description")?.let { u.description = it }
        r.body.str("profileImageUrl")?.let { u.profileImageUrl = it }
        r.body.str("metaKeys")?.let { u.metaKeys = it }
        st.userJson(u, me).let { ok("result" to it, "data" to it, "userProfile" to it) }
    }

    private fun userDetails(st: BackendStore, r: Req): Resp {
        val id = r.q("userId").ifEmpty { r.me.orEmpty() }
        val u = st.users[id] ?: st.userByName(id) ?: return fail(NOT_FOUND, "User not found")
        if (st.isBlockedBetween(r.me, u.userId)) return fail(NOT_FOUND, "User not found")
        return st.userJson(u, r.me).let { ok("result" to it, "data" to it, "userProfile" to it) }
    }

    private fun suggestUserName(st: BackendStore, r: Req): Resp {
        val stem = r.q("email").substringBefore('@').filter { it.isLetterOrDigit() || it == '_' }.ifEmpty { "user" }
        var name = stem
        var i = 1
        while (st.userByName(name) != null) name = stem + i++
        return ok("result" to name, "data" to name)
    }

    private fun changePassword(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val u = st.users.getValue(me)
        if (u.password != r.body.str("oldPassword").orEmpty()) return@needUser fail(INCORRECT_PASSWORD, "Incorrect password")
        val np = r.body.str("newPassword").orEmpty()
        if (np.isEmpty()) return@needUser fail(BAD_REQUEST, "New password is required")
        u.password = np
        ok("message" to "Password changed")
    }

    private fun editProfileImage(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val b64 = r.body.str("baseString64").orEmpty().substringAfter("base64,")
        val bytes = try { Base64.getMimeDecoder().decode(b64) } catch (e: IllegalArgumentException) { null }
        if (bytes == null || bytes.isEmpty()) return@needUser fail(BAD_REQUEST, "Image is required")
        val key = "profile-$me-${st.nextId("i")}.png"
        st.uploads[key] = "image/png" to bytes
        val u = st.users.getValue(me)
        u.profileImageUrl = "${st.base()}media/uploads/$key"
        ok("result" to mapOf("imageUrl" to u.profileImageUrl))
    }

    private fun userVideos(st: BackendStore, r: Req): Resp {
        val id = r.q("userId").ifEmpty { r.me.orEmpty() }
        if (!st.users.containsKey(id) || st.isBlockedBetween(r.me, id)) return fail(NOT_FOUND, "User not found")
        return feed(st, r, st.visibleVideos(r.me).filter { it.userId == id })
    }

    /** The private profile's counts: the user's own likes, comments and shares, the acts each count's list shows. */
    private fun timelineUserDetails(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val u = st.users.getValue(me)
        val d = mapOf("_id" to me, "userId" to me, "fullName" to u.fullName, "userName" to u.userName,
            "profileImageUrl" to u.profileImageUrl, "status" to "active",
            "likeCount" to acts(st, me, "like").size, "commentCount" to acts(st, me, "comment").size,
            "shareCount" to acts(st, me, "share").size)
        ok("result" to d, "data" to d)
    }

    /** A user's acts named by event (none or the user's id: all), on videos that stand, latest first, one per video and
     *  event; a like counts while it stands. */
    private fun acts(st: BackendStore, who: String, ev: String): List<Event> =
        st.events.filter { it.userId == who && (who == ev || ev.isEmpty() || it.event.equals(ev, true)) && it.assetId in st.videos &&
            (it.event != "like" || st.likes[it.assetId]?.contains(who) == true) }
            .sortedByDescending { it.at }.distinctBy { it.assetId + it.event }

    /** Activity lists: event names a user's own acts (like, comment, share, view...); a user id lists that user's acts. */
    private fun timelineLists(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val ev = r.q("event")
        val who = if (st.users.containsKey(ev)) ev else me
        val acts = acts(st, who, ev)
        val items = acts.mapNotNull { e ->
            val v = st.videos[e.assetId] ?: return@mapNotNull null
            mapOf("assetId" to v.videoId, "event" to e.event, "categoryId" to v.categoryId, "labels" to v.labels,
                "viewCount" to v.views, "createdAt" to st.iso(e.at), "metakeys" to st.videoJson(v, me))
        }
        list(items, r, both = true)
    }

    private fun followList(st: BackendStore, r: Req, following: Boolean): Resp {
        val id = r.q("userId").ifEmpty { r.me.orEmpty() }
        if (!st.users.containsKey(id)) return fail(NOT_FOUND, "User not found")
        val ids = if (following) st.followingOf(id) else st.followersOf(id)
        return list(ids.mapNotNull { st.users[it] }.filter { !st.isBlockedBetween(r.me, it.userId) }.map { st.userJson(it, r.me) }, r, both = true)
    }

    private fun follow(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val target = r.body.str("followingId").orEmpty()
        if (!st.users.containsKey(target)) return@needUser fail(NOT_FOUND, "User not found")
        if (target == me) return@needUser fail(BAD_REQUEST, "You cannot follow yourself")
        if (st.isBlockedBetween(me, target)) return@needUser fail(BAD_REQUEST, "User is blocked")
        val on = (r.body.int("isFollow") ?: 1) != 0
        if (on) {
            if (st.follows.add(me to target)) {
                st.award(me, "follow")
                st.notify(target, me, "follow", me, "user", "${st.users.getValue(me).userName} started following you")
            }
        } else st.follows.remove(me to target)
        ok("message" to if (on) "Followed" else "Unfollowed", "result" to mapOf("follow" to if (on) 1 else 0))
    }

    private fun block(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val target = r.body.str("blockUserId").orEmpty()
        if (!st.users.containsKey(target) || target == me) return@needUser fail(NOT_FOUND, "User not found")
        if (r.body.bool("block") != false) {
            st.blocks += me to target
            st.follows.remove(me to target); st.follows.remove(target to me)
        } else st.blocks.remove(me to target)
        ok("message" to "Done")
    }

    private fun blockedDetails(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        ok("result" to mapOf(
            "blockedUser" to st.blocks.filter { it.first == me }.mapNotNull { st.users[it.second] }.map { st.userJson(it) },
            "blockedByUser" to st.blocks.filter { it.second == me }.mapNotNull { st.users[it.first] }.map { st.userJson(it) }))
    }

    private fun blockedIds(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        ok("result" to mapOf("blockedUser" to st.blocks.filter { it.first == me }.map { it.second },
            "blockedByUser" to st.blocks.filter { it.second == me }.map { it.first }))
    }

    private fun deleteAccount(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        st.users.remove(me)
        st.tokens.values.removeAll { it == me }; st.refreshTokens.values.removeAll { it == me }
        st.follows.removeAll { it.first == me || it.second == me }
        st.blocks.removeAll { it.first == me || it.second == me }
        val gone = st.videos.values.filter { it.userId == me }.map { it.videoId }.toSet()
        gone.forEach { st.videos.remove(it); st.likes.remove(it) }
        st.likes.values.forEach { it.remove(me) }
        st.comments.filter { it.userId == me || it.assetId in gone }.forEach { it.deleted = true }
        st.notifications.removeAll { it.userId == me }
        ok("message" to "Account deleted")
    }

    private fun firebaseToken(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val u = st.users.getValue(me)
        u.firebaseToken = r.body.str("firebaseToken").orEmpty()
        r.body.str("deviceId")?.let { u.deviceId = it }
        r.body.str("deviceType")?.let { u.deviceType = it }
        ok("message" to "Token saved", "result" to u.firebaseToken)
    }

    private fun metaIds(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        ok("result" to mapOf(
            "blockedUser" to if (r.body.bool("blockIds") != false) st.blocks.filter { it.first == me }.map { it.second } else null,
            "blockedByUser" to if (r.body.bool("blockIds") != false) st.blocks.filter { it.second == me }.map { it.first } else null,
            "following" to if (r.body.bool("followingIds") != false) st.followingOf(me) else null,
            "redeemedCopouns" to if (r.body.bool("couponIds") != false)
                st.points.filter { it.userId == me && it.couponId.isNotEmpty() }.map { it.couponId }.distinct() else null))
    }

    private fun metaInfo(st: BackendStore, r: Req): Resp {
        val ids = r.body.strList("ids")
        val vs = ids.mapNotNull { st.videos[it] }.filter { !st.isBlockedBetween(r.me, it.userId) }.map { st.videoJson(it, r.me) }
        return ok("result" to mapOf("videos" to vs), "page" to 1, "perPage" to vs.size, "total" to vs.size)
    }

    private fun companyPage(st: BackendStore, page: String): Resp =
        ok("result" to mapOf("url" to "${st.base()}media/pages/$page.html", page to "${st.base()}media/pages/$page.html"))

    private fun config(st: BackendStore, r: Req): Resp = ok("result" to mapOf(
        "share" to "${st.base()}share/", "download" to "enabled", "inviteOnlyCreation" to false,
        "distributionLinks" to mapOf("android" to "${st.base()}app/android", "ios" to "${st.base()}app/ios", "web" to st.base()),
        "rewardDefinition" to REWARD_POINTS.map { (ev, p) ->
            // Served under the event names the rewards screens read (events.RewardEventType).
            mapOf("event" to (REWARD_EVENT_NAMES[ev] ?: ev), "eventType" to "count", "userType" to "all", "eventCount" to 1, "pointsEarned" to p, "isActiv" to true)
        },
        "rewards" to mapOf("enable" to true, "enabled" to true, "showOnDiscover" to true), "liveStreamEnable" to false, "dmEnable" to true,
        "partialUgcEnabled" to true, "ugcEnabled" to true, "like" to true, "comment" to true,
        "verifiedProfiles" to mapOf("enable" to true, "enabled" to true),
        "followingList" to (r.me?.let { st.followingOf(it) } ?: emptyList<String>()),
    ))

    // ---- videos ----------------------------------------------------------------------------------------

    private fun feed(st: BackendStore, r: Req, vs: List<Video>): Resp =
        list(vs.map { st.videoJson(it, r.me) }, r, both = true)

    private fun videosWithTag(st: BackendStore, me: String?, tag: String): List<Video> {
        val t = tag.removePrefix("#")
        val title = st.hashtags[t]?.title ?: t
        return st.visibleVideos(me).filter { v -> v.hashtags.any { it.equals(title, true) } }
    }

    /** The carousel feed: id/type name what it follows (a video's neighbours, a hashtag, a sound, a user, a category). */
    private fun carousel(st: BackendStore, r: Req): Resp {
        val id = r.q("id")
        val all = st.visibleVideos(r.me)
        val vs = when (r.q("type").lowercase()) {
            "hashtag", "challenge" -> videosWithTag(st, r.me, st.hashtags[id]?.title ?: id)
            "sound" -> all.filter { it.soundId == id }
            "user", "profile" -> all.filter { it.userId == id }
            "category" -> all.filter { it.categoryId == id }
            "product" -> all.filter { id in it.productIds }
            else -> all.sortedByDescending { it.videoId == id }
        }
        return feed(st, r, vs)
    }

    private fun videoDetails(st: BackendStore, r: Req): Resp {
        val v = st.videos[r.q("videoId")]?.takeIf { !st.isBlockedBetween(r.me, it.userId) } ?: return fail(NOT_FOUND, "Video not found")
        val all = st.comments.filter { it.assetId == v.videoId && it.parentRef == null && !it.deleted }
        val j = st.videoJson(v, r.me)
        return ok("result" to mapOf("videoData" to j), "page" to r.pageNo(), "perPage" to r.limit(), "total" to all.size)
    }

    private fun like(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val v = st.videos[r.body.str("videoId").orEmpty()] ?: return@needUser fail(NOT_FOUND, "Video not found")
        if (!v.likeEnabled) return@needUser fail(BAD_REQUEST, "Likes are turned off for this video")
        val set = st.likes.getOrPut(v.videoId) { linkedSetOf() }
        if (setLike(st, v, me, r.body.bool("status") != false)) st.events += Event(me, "like", v.videoId)
        json(200, obj("statusCode" to DATA_FOUND, "statusMessage" to "Data found", "status" to "success", "success" to true,
            "message" to "Done", "data" to mapOf("likeCount" to set.size), "result" to mapOf("likeCount" to set.size)))
    }

    /** A like (or its taking back) from home (creator/like) or the timeline (eventAction): a new like earns its points
     *  and tells the owner. True for a new like. */
    private fun setLike(st: BackendStore, v: Video, me: String, on: Boolean): Boolean {
        val set = st.likes.getOrPut(v.videoId) { linkedSetOf() }
        if (!on) { set.remove(me); return false }
        if (!set.add(me)) return false
        st.award(me, "like")
        st.notify(v.userId, me, "like", v.videoId, "video", "${st.users.getValue(me).userName} liked your video")
        return true
    }

    private fun eventAction(st: BackendStore, r: Req): Resp {
        val event = r.body.str("event").orEmpty()
        val assetId = r.body.str("assetId").orEmpty()
        if (event.isEmpty() || assetId.isEmpty()) return fail(BAD_REQUEST, "event and assetId are required")
        val e = event.lowercase()
        // A product click may name the product itself as its asset.
        val v = st.videos[assetId] ?: if ("product" in e && assetId in st.products) null else return fail(NOT_FOUND, "Video not found")
        val who = r.me ?: "guest"
        if (v != null) when {
            "view" in e || "play" in e || "watch" in e -> v.views++
            "share" in e -> { v.shares++; r.me?.let { st.award(it, "share") } }
            "download" in e -> { if (!v.downloadEnabled) return fail(BAD_REQUEST, "Downloads are turned off for this video"); v.downloads++ }
            "like" in e -> {
                val me = r.me ?: return fail(UNAUTHORIZED_USER, "Sign in required")
                if (!v.likeEnabled) return fail(BAD_REQUEST, "Likes are turned off for this video")
                setLike(st, v, me, "unlike" !in e)
            }
        }
        st.events += Event(who, event, assetId)
        val productId = r.body.str("productId") ?: r.body.str("product-id")
        val ref = st.events.size
        return json(200, obj("statusCode" to DATA_FOUND, "message" to "Event recorded", "status" to "success", "success" to true,
            "result" to mapOf("assetId" to assetId, "event" to event, "productId" to productId, "userId" to who,
                "eventRefId" to (r.body.int("eventRefId") ?: ref))))
    }

    private fun report(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val asset = r.body.str("assetId").orEmpty()
        val target = r.body.str("userId").orEmpty()
        val reason = r.body.str("reason").orEmpty()
        if (asset.isEmpty() && target.isEmpty()) return@needUser fail(BAD_REQUEST, "Nothing to report")
        if (reason.isEmpty()) return@needUser fail(BAD_REQUEST, "A reason is required")
        val type = r.body.str("type") ?: if (r.body.has("postId")) "comment" else "video"
        st.reports += Report(me, asset, target, reason, type)
        val d = mapOf("userId" to target, "actingUserId" to me, "assetId" to asset, "reason" to reason,
            "event" to (r.body.str("event") ?: "report"), "type" to type, "postId" to r.body.str("postId").orEmpty())
        json(200, obj("statusCode" to DATA_FOUND, "statusMessage" to "Reported", "status" to "success", "success" to true,
            "result" to d, "data" to d) .also { o -> d.forEach { (k, v) -> o.add(k, tree(v)) } })
    }

    private fun deletePost(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val v = st.videos[r.body.str("videoId").orEmpty()] ?: return@needUser fail(NOT_FOUND, "Video not found")
        if (v.userId != me) return@needUser fail(BAD_REQUEST, "Only the owner can delete this video")
        st.videos.remove(v.videoId); st.likes.remove(v.videoId)
        st.comments.filter { it.assetId == v.videoId }.forEach { it.deleted = true }
        ok("message" to "Deleted")
    }

    // ---- comments --------------------------------------------------------------------------------------

    private fun findComment(st: BackendStore, postId: String?, ref: String?): Comment? {
        val id = postId?.takeIf { it.isNotEmpty() && it != "null" } ?: ref
        return st.comments.firstOrNull { !it.deleted && (it.postId == id || it.ref.toString() == id) }
    }

    private fun addComment(st: BackendStore, me: String, assetId: String, text: String, parentId: String?): Any {
        val v = st.videos[assetId] ?: return fail(NOT_FOUND, "Video not found")
        if (!v.commentEnabled) return fail(BAD_REQUEST, "Comments are turned off for this video")
        if (text.isBlank()) return fail(BAD_REQUEST, "Comment is empty")
        if (st.isBlockedBetween(me, v.userId)) return fail(BAD_REQUEST, "User is blocked")
        val parent = if (parentId.isNullOrEmpty() || parentId == "null") null
        else findComment(st, parentId, parentId) ?: return fail(NOT_FOUND, "Comment not found")
        val c = Comment(st.nextCommentRef(), v.videoId, v.topicId, me, parent?.let { it.parentRef ?: it.ref }, text.trim())
        st.comments += c
        st.events += Event(me, "comment", v.videoId)
        st.award(me, "comment")
        val who = st.users.getValue(me).userName
        st.notify(v.userId, me, "comment", v.videoId, "video", "$who commented on your video")
        parent?.let { st.notify(it.userId, me, "reply", v.videoId, "video", "$who replied to your comment") }
        return c
    }

    private fun postComment(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        when (val c = addComment(st, me, r.body.str("assetId").orEmpty(), r.body.str("description").orEmpty(), r.body.str("postId"))) {
            is Comment -> ok("result" to st.commentJson(c))
            else -> c as Resp
        }
    }

    private fun postCommentV2(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val asset = r.body.str("assetId").orEmpty().ifEmpty {
            st.videos.values.firstOrNull { it.topicId == r.body.str("topicId") }?.videoId.orEmpty()
        }
        when (val c = addComment(st, me, asset, r.body.str("raw").orEmpty(), null)) {
            is Comment -> st.commentJson(c).let { ok("result" to it, "data" to it) }
            else -> c as Resp
        }
    }

    private fun topicComments(st: BackendStore, r: Req): Resp {
        val topic = r.q("topicId")
        val all = st.comments.filter { !it.deleted && it.parentRef == null && (it.topicId == topic || it.assetId == topic) &&
            !st.isBlockedBetween(r.me, it.userId) }
        val sorted = if (r.q("sort") == "true") all.sortedBy { it.createdAt } else all.sortedByDescending { it.createdAt }
        return list(sorted.map { st.commentJson(it) }, r, false,
            "CommentCount" to st.comments.count { !it.deleted && (it.topicId == topic || it.assetId == topic) })
    }

    private fun replies(st: BackendStore, r: Req): Resp {
        val parent = findComment(st, r.q("postId"), r.q("postId")) ?: return fail(NOT_FOUND, "Comment not found")
        val all = st.comments.filter { it.parentRef == parent.ref && (!it.deleted || r.q("deleted") == "1") &&
            !st.isBlockedBetween(r.me, it.userId) }.sortedBy { it.createdAt }
        return list(all.map { st.commentJson(it) }, r, false, "CommentCount" to all.size)
    }

    private fun editComment(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val c = findComment(st, r.body.str("postId"), r.body.str("commentRefId")) ?: return@needUser fail(NOT_FOUND, "Comment not found")
        if (c.userId != me) return@needUser fail(BAD_REQUEST, "Only the author can edit this comment")
        val text = r.body.str("description").orEmpty()
        if (text.isBlank()) return@needUser fail(BAD_REQUEST, "Comment is empty")
        c.description = text.trim(); c.updatedAt = System.currentTimeMillis()
        ok("result" to mapOf("postId" to c.postId, "raw" to c.description))
    }

    private fun deleteComment(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val c = findComment(st, r.body.str("postId"), r.body.str("commentRefId")) ?: return@needUser fail(NOT_FOUND, "Comment not found")
        val owner = st.videos[c.assetId]?.userId
        if (c.userId != me && owner != me) return@needUser fail(BAD_REQUEST, "Only the author can delete this comment")
        c.deleted = true
        st.comments.filter { it.parentRef == c.ref }.forEach { it.deleted = true }
        ok("result" to st.commentJson(c))
    }

    private fun commentByPostId(st: BackendStore, r: Req): Resp {
        val id = r.body.str("postId") ?: r.body.str("commentId") ?: r.body.str("commentRefId")
        val c = findComment(st, id, id) ?: return fail(NOT_FOUND, "Comment not found")
        val parent = c.parentRef?.let { p -> st.comments.firstOrNull { it.ref == p } }
        val d = if (parent != null) mapOf("parentComment" to st.commentJson(parent), "replyComment" to st.commentJson(c))
        else mapOf("parentComment" to st.commentJson(c))
        return ok("result" to d)
    }

    // ---- creator / upload ------------------------------------------------------------------------------

    private fun signedUrl(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val type = r.q("type").ifEmpty { "video" }
        val ext = when { "image" in type || "thumb" in type -> "png"; else -> "mp4" }
        val key = "$me-${st.nextId("up")}.$ext"
        ok("result" to mapOf("uploadUrl" to "${st.base()}upload/$key", "url" to "${st.base()}media/uploads/$key"))
    }

    private fun upload(st: BackendStore, r: Req): Resp {
        val key = r.path.removePrefix("/upload/")
        if (key.isEmpty() || key.contains('/')) return fail(BAD_REQUEST, "Bad upload key")
        val bytes = r.raw
        st.uploads[key] = (r.contentType ?: "application/octet-stream") to bytes
        return Resp(200, null, ByteArray(0), mapOf("ETag" to "\"${bytes.contentHashCode()}\""))
    }

    private fun media(st: BackendStore, p: String): Resp {
        val key = p.substringAfterLast('/')
        if (p.startsWith("/media/uploads/")) {
            val (type, bytes) = st.uploads[key] ?: return fail(NOT_FOUND, "No such file")
            return Resp(200, type, bytes)
        }
        if (p.startsWith("/media/pages/")) {
            val name = key.removeSuffix(".html")
            return Resp(200, "text/html; charset=utf-8",
                "<html><body><h1>$name</h1><p>Stand-in page served by the local backend.</p></body></html>".toByteArray())
        }
        if (p.startsWith("/media/videos/")) {
            val id = key.substringBefore('.')
            val v = st.videos[id] ?: return fail(NOT_FOUND, "No such video")
            v.downloads++
        }
        val (type, bytes) = when {
            p.startsWith("/media/videos/") -> "audio/wav" to VIDEO_MEDIA
            key.endsWith(".png") -> "image/png" to PNG
            key.endsWith(".mp3") -> "audio/mpeg" to ByteArray(1024)
            else -> "video/mp4" to ByteArray(2048)
        }
        return Resp(200, type, bytes)
    }

    /**
     * A video's media: 10 s of a quiet 440 Hz tone, 16-bit mono PCM at 8 kHz in a WAV file, which a player
     * plays wherever a raw-audio decoder is (this host has no video decoder). Its URL keeps ".mp4": the
     * player finds the format from the content type and the bytes.
     */
    internal val VIDEO_MEDIA: ByteArray by lazy {
        val rate = 8000
        val samples = rate * 10
        val wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1)
            .putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) wav.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 3000).toInt().toShort())
        wav.array()
    }

    private fun parseTags(text: String): List<String> =
        Regex("#(\\w+)").findAll(text).map { it.groupValues[1] }.distinctBy { it.lowercase() }.toList()

    private fun uploadVideo(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val b = r.body
        val s3 = b.str("s3Url").orEmpty().ifEmpty { b.objList("contentUrl").firstOrNull()?.strList("urls")?.firstOrNull().orEmpty() }
        if (s3.isEmpty()) return@needUser fail(BAD_REQUEST, "s3Url is required")
        val original = b.str("originalVideoId").orEmpty()
        if (b.bool("repost") == true && st.videos[original] == null) return@needUser fail(NOT_FOUND, "Original video not found")
        val title = b.str("title").orEmpty()
        val desc = b.str("description").orEmpty()
        val tags = parseTags("$title $desc")
        tags.forEach { t -> if (st.hashtagByTitle(t) == null) { val id = st.nextId("h"); st.hashtags[id] = Hashtag(id, t, "", "", "", createdBy = me) } }
        val productIds = b.objList("products").map { p ->
            val id = p.str("id").orEmpty().ifEmpty { st.nextId("p") }
            st.products.getOrPut(id) {
                Product(id, p.str("productName").orEmpty(), p.int("mrp") ?: 0, p.int("discountPrice") ?: 0,
                    p.str("imageUrl").orEmpty(), p.str("shoppableLink").orEmpty(), p.str("callToAction") ?: "Shop now")
            }
            id
        }
        val v = Video(st.nextId("v"), me, title, desc, topicId = st.nextId(""), hashtags = tags,
            categoryId = b.str("categoryId").orEmpty(), soundId = b.str("soundId").orEmpty(), productIds = productIds,
            s3Url = s3, thumbnailUrl = b.str("thumbnailUrl").orEmpty(), contentType = b.str("contentType").orEmpty().ifEmpty { "video" },
            visibility = b.str("visibility").orEmpty().ifEmpty { "public" }, labels = b.strList("labels"),
            taggedUserIds = b.strList("taggedUsers").filter { st.users.containsKey(it) },
            commentEnabled = b.bool("commentEnabled") ?: true, likeEnabled = b.bool("likeEnabled") ?: true,
            shareEnabled = b.bool("shareEnabled") ?: true, downloadEnabled = b.bool("downloadEnabled") ?: true,
            originalVideoId = if (b.bool("repost") == true) original else "")
        st.videos[v.videoId] = v
        st.award(me, "upload")
        st.followersOf(me).forEach { st.notify(it, me, "upload", v.videoId, "video", "${st.users.getValue(me).userName} posted a new video") }
        ok("message" to "Uploaded", "result" to st.videoJson(v, me))
    }

    private fun updatePost(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val v = st.videos[r.body.str("videoId").orEmpty()] ?: return@needUser fail(NOT_FOUND, "Video not found")
        if (v.userId != me) return@needUser fail(BAD_REQUEST, "Only the owner can edit this video")
        r.body.str("title")?.let { v.title = it }
        r.body.str("description")?.let { v.description = it; v.hashtags = parseTags(v.title + " " + it) }
        r.body.str("categoryId")?.let { v.categoryId = it }
        if (r.body.has("labels")) v.labels = r.body.strList("labels")
        if (r.body.has("taggedUsers")) v.taggedUserIds = r.body.strList("taggedUsers").filter { st.users.containsKey(it) }
        r.body.bool("commentEnabled")?.let { v.commentEnabled = it }
        r.body.bool("likeEnabled")?.let { v.likeEnabled = it }
        r.body.bool("shareEnabled")?.let { v.shareEnabled = it }
        r.body.bool("downloadEnabled")?.let { v.downloadEnabled = it }
        v.updatedAt = System.currentTimeMillis()
        ok("message" to "Updated")
    }

    // ---- discover -----------------------------------------------------------------------------------------

    private fun soundsMatching(st: BackendStore, q: String) =
        st.sounds.values.filter { q.isEmpty() || it.title.contains(q, true) || it.artist.contains(q, true) }

    private fun searchVideos(st: BackendStore, me: String?, q: String): List<Video> {
        val t = q.trim().removePrefix("#")
        return st.visibleVideos(me).filter { v ->
            t.isEmpty() || v.title.contains(t, true) || v.description.contains(t, true) || v.hashtags.any { it.contains(t, true) } ||
                st.users[v.userId]?.userName?.contains(t, true) == true
        }
    }

    private fun topProfiles(st: BackendStore, me: String?, q: String) = st.users.values
        .filter { !st.isBlockedBetween(me, it.userId) && (q.isEmpty() || it.userName.contains(q, true) || it.fullName.contains(q, true)) }
        .sortedByDescending { st.followersOf(it.userId).size }

    private fun search(st: BackendStore, r: Req): Resp {
        val q = r.q("search")
        val vs = pageOf(searchVideos(st, r.me, q), r)
        val hs = st.hashtags.values.filter { q.isEmpty() || it.title.contains(q.removePrefix("#"), true) }
        val us = topProfiles(st, r.me, q)
        val result = mapOf("videos" to vs.map { st.videoJson(it, r.me) }, "hashtags" to hs.map { st.hashtagJson(it) },
            "users" to us.map { st.userJson(it, r.me) }, "sounds" to soundsMatching(st, q).map { st.soundJson(it) })
        return ok("result" to result, "data" to result, "page" to r.pageNo(), "perPage" to r.limit(),
            "total" to searchVideos(st, r.me, q).size)
    }

    private fun challenges(st: BackendStore, q: String) = st.hashtags.values.filter { it.isChallenge && (q.isEmpty() || it.title.contains(q.removePrefix("#"), true)) }

    private fun challengeJson(st: BackendStore, h: Hashtag, me: String?): Map<String, Any?> =
        st.hashtagJson(h) + ("videos" to videosWithTag(st, me, h.title).map { st.videoJson(it, me) })

    private fun videoItem(st: BackendStore, v: Video, me: String?, fresh: Boolean = false): Map<String, Any?> = mapOf(
        "assetId" to v.videoId, "id" to v.videoId, "contentType" to "video", "displayName" to v.title, "description" to v.description,
        "thumbnail" to v.thumbnailUrl, "url" to v.s3Url, "likeCount" to st.likeCount(v), "viewCount" to v.views,
        "playCount" to v.views.toString(), "duration" to "15",
        (if (fresh) "freshArrivalVideo" else "video") to st.videoJson(v, me), "video" to st.videoJson(v, me))

    private fun hashtagItem(st: BackendStore, h: Hashtag): Map<String, Any?> = st.hashtagJson(h).let { hashtag -> mapOf(
        "assetId" to h.hashtagId, "id" to h.hashtagId, "contentType" to "hashtag", "displayName" to h.title,
        "description" to h.description, "thumbnail" to h.image, "bannerUrl" to h.bannerImage, "hashtag" to hashtag,
        "videoCount" to hashtag["videoCount"]) }

    private fun challengeItem(st: BackendStore, h: Hashtag, me: String?): Map<String, Any?> = mapOf(
        "assetId" to h.hashtagId, "id" to h.hashtagId, "contentType" to "challenge", "displayName" to h.title,
        "description" to h.description, "thumbnail" to h.image, "bannerUrl" to h.bannerImage,
        "challenge" to challengeJson(st, h, me), "hashtag" to st.hashtagJson(h))

    private fun profileItem(st: BackendStore, u: User): Map<String, Any?> = mapOf(
        "assetId" to u.userId, "id" to u.userId, "contentType" to "profile", "displayName" to u.userName,
        "firstName" to u.fullName.substringBefore(' '), "lastName" to u.fullName.substringAfter(' ', ""),
        "thumbnail" to u.profileImageUrl, "followers" to st.followersOf(u.userId).size, "profile" to st.userJson(u),
        // the fields a user search's rows read (RailItemDto)
        "userId" to u.userId, "userName" to u.userName, "fullName" to u.fullName, "profileImage" to u.profileImageUrl,
        "followersCount" to st.followersOf(u.userId).size.toString(), "verified" to u.verified)

    private fun categoryItem(st: BackendStore, c: Category): Map<String, Any?> = mapOf(
        "assetId" to c.categoryId, "id" to c.categoryId, "contentType" to "category", "displayName" to c.name, "thumbnail" to c.coverImage,
        "category" to mapOf("_id" to c.categoryId, "categoryId" to c.categoryId, "categoryName" to c.name, "coverImage" to c.coverImage,
            "categoryVideoCount" to st.videos.values.count { it.categoryId == c.categoryId }))

    private fun widgetJson(id: String, name: String, type: String, items: List<Any?>, position: Int = 0, placement: String = "discover") = mapOf(
        "railId" to id, "railName" to name, "type" to type,
        "contentType" to when (type) { "two_line_circular" -> "profile"; "banner" -> "challenge"; else -> type },
        "placement" to placement, "position" to position, "itemCount" to items.size, "thumbnailUrl" to "",
        "itemList" to items.mapIndexed { i, it ->
            @Suppress("UNCHECKED_CAST") ((it as Map<String, Any?>) + ("ordering" to i)) })

    private fun widget(st: BackendStore, r: Req, id: String, name: String, type: String, items: List<Any?>): Resp =
        json(200, obj("statusCode" to DATA_FOUND, "statusMessage" to "Data found", "status" to "success", "success" to true)
            .also { o -> widgetJson(id, name, type, pageOf(items, r)).forEach { (k, v) -> o.add(k, tree(v)) } })

    /** The curated rails, built from the current state on each call. */
    private fun rails(st: BackendStore, me: String?, placement: String): List<Map<String, Any?>> {
        val pl = placement.ifEmpty { "discover" }
        st.categories[placement]?.let { return categoryRails(st, me, it) }
        val vs = st.visibleVideos(me)
        return listOf(
            widgetJson("rail-banner", "Featured challenges", "banner", challenges(st, "").map { challengeItem(st, it, me) }, 0, pl),
            widgetJson("rail-trending", "Trending videos", "video", vs.sortedByDescending { it.views }.map { videoItem(st, it, me) }, 1, pl),
            widgetJson("rail-hashtags", "Popular hashtags", "hashtag", st.hashtags.values.filter { !it.isChallenge }.map { hashtagItem(st, it) }, 2, pl),
            widgetJson("rail-challenges", "Challenges", "challenge", challenges(st, "").map { challengeItem(st, it, me) }, 3, pl),
            widgetJson("rail-profiles", "Top creators", "two_line_circular", topProfiles(st, me, "").map { profileItem(st, it) }, 4, pl),
            widgetJson("rail-categories", "Categories", "category", st.categories.values.map { categoryItem(st, it) }, 5, pl),
        ).filter { (it["itemCount"] as Int) > 0 }
    }

    /** A category's page (the placement names the category): its videos, and the hashtags, challenges and creators of them. */
    private fun categoryRails(st: BackendStore, me: String?, c: Category): List<Map<String, Any?>> {
        val vs = st.visibleVideos(me).filter { it.categoryId == c.categoryId }
        val tags = vs.flatMap { it.hashtags }.distinctBy { it.lowercase() }.mapNotNull { st.hashtagByTitle(it) }
        val id = c.categoryId
        return listOf(
            widgetJson("$id-videos", "${c.name} videos", "video", vs.sortedByDescending { it.views }.map { videoItem(st, it, me) }, 0, id),
            widgetJson("$id-hashtags", "${c.name} hashtags", "hashtag", tags.filter { !it.isChallenge }.map { hashtagItem(st, it) }, 1, id),
            widgetJson("$id-challenges", "${c.name} challenges", "challenge", tags.filter { it.isChallenge }.map { challengeItem(st, it, me) }, 2, id),
            widgetJson("$id-creators", "${c.name} creators", "two_line_circular",
                vs.map { it.userId }.distinct().mapNotNull { st.users[it] }.map { profileItem(st, it) }, 3, id),
        ).filter { (it["itemCount"] as Int) > 0 }
    }

    private fun curatedById(st: BackendStore, r: Req): Resp {
        val rail = rails(st, r.me, "").firstOrNull { it["railId"] == r.q("railId") }
            ?: st.hashtags[r.q("railId")]?.let { h ->
                widgetJson(h.hashtagId, h.title, "video", videosWithTag(st, r.me, h.title).map { videoItem(st, it, r.me) })
            } ?: return fail(NOT_FOUND, "Rail not found")
        val items = rail["itemList"] as List<*>
        val paged = rail + ("itemList" to pageOf(items, r)) + ("itemCount" to items.size)
        return ok("result" to paged, "page" to r.pageNo(), "perPage" to r.limit(), "total" to items.size)
    }

    // ---- hashtags, challenges, leaderboards ----------------------------------------------------------------

    private fun hashtagDetail(st: BackendStore, r: Req): Resp {
        val h = st.hashtagByTitle(r.q("name")) ?: return fail(NOT_FOUND, "Hashtag not found")
        r.me?.let { me -> st.hashtagViews.getOrPut(me) { mutableListOf() }.apply { remove(h.hashtagId); add(0, h.hashtagId) } }
        return ok("result" to mapOf("hashtag" to st.hashtagJson(h)))
    }

    private fun recentHashtags(st: BackendStore, r: Req): Resp {
        val ids = r.me?.let { st.hashtagViews[it] }.orEmpty()
        val h = (ids.mapNotNull { st.hashtags[it] } + st.hashtags.values.sortedByDescending { it.createdAt }).distinct()
        val first = h.firstOrNull() ?: return fail(NOT_FOUND, "No hashtags")
        return ok("result" to st.hashtagJson(first), "data" to h.map { st.hashtagJson(it) })
    }

    private fun challengeDetail(st: BackendStore, r: Req): Resp {
        val h = st.hashtags[r.q("hashtagId")] ?: st.hashtagByTitle(r.q("hashtagId")) ?: return fail(NOT_FOUND, "Challenge not found")
        val vs = videosWithTag(st, r.me, h.title)
        return ok("result" to mapOf("challenge" to st.hashtagJson(h), "videos" to pageOf(vs, r).map { st.videoJson(it, r.me) }),
            "page" to r.pageNo(), "perPage" to r.limit(), "total" to vs.size)
    }

    private fun widgetByProduct(st: BackendStore, r: Req): Resp {
        val h = st.hashtags.values.firstOrNull { r.q("productId") in it.productIds && it.isChallenge }
        return json(200, obj("statusCode" to DATA_FOUND, "statusMessage" to "Data found", "status" to "success", "success" to true,
            "result" to mapOf("widgetEnabled" to (h != null), "creatorEnabled" to (h != null),
                "challengeInfo" to h?.let { st.hashtagJson(it) + ("createdTimestamp" to it.createdAt) },
                "widgetTitle" to mapOf("en" to (h?.let { "Join #${it.title}" } ?: ""), "ar" to "", "fr" to ""),
                "creatorTitle" to mapOf("en" to "Create", "ar" to "", "fr" to ""))))
    }

    private fun ranked(st: BackendStore, r: Req, h: Hashtag): List<Pair<Int, Video>> {
        val from = r.q("fromDate").toLongOrNull() ?: Long.MIN_VALUE
        val to = r.q("toDate").toLongOrNull() ?: Long.MAX_VALUE
        return videosWithTag(st, null, h.title).filter { it.createdAt in from..to }
            .sortedWith(compareByDescending<Video> { st.likeCount(it) }.thenByDescending { it.views }.thenBy { it.createdAt })
            .mapIndexed { i, v -> (i + 1) to v }
    }

    private fun leaderboard(st: BackendStore, r: Req): Resp {
        val h = st.hashtags[r.q("hashtagId")]?.takeIf { it.isChallenge } ?: return fail(NOT_FOUND, "Challenge not found")
        return ok("result" to mapOf("challengeId" to h.hashtagId,
            "rankings" to ranked(st, r, h).map { (rank, v) -> st.videoJson(v, r.me) + ("rank" to rank) }))
    }

    private fun myRank(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val h = st.hashtags[r.q("hashtagId")]?.takeIf { it.isChallenge } ?: return@needUser fail(NOT_FOUND, "Challenge not found")
        val mine = ranked(st, r, h).firstOrNull { it.second.userId == me } ?: return@needUser fail(NOT_FOUND, "No entry in this challenge yet")
        ok("result" to st.videoJson(mine.second, me) + ("rank" to mine.first))
    }

    // ---- notifications ----------------------------------------------------------------------------------------

    private fun notifications(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val mine = st.notifications.filter { it.userId == me && !st.isBlockedBetween(me, it.actingUserId) }.sortedByDescending { it.createdAt }
        val page = pageOf(mine, r)
        val grouped = page.groupBy { st.day(it.createdAt) }.map { (d, ns) ->
            mapOf("date" to d, "notifications" to ns.map { n ->
                mapOf("id" to n.id, "_id" to n.id, "assetId" to n.assetId, "assetType" to n.assetType, "event" to n.event,
                    "actingUserId" to n.actingUserId, "userId" to n.userId, "discription" to n.text,
                    "actingUserProfileImage" to st.users[n.actingUserId]?.profileImageUrl.orEmpty(),
                    "isRead" to n.read.toString(), "createdAt" to n.createdAt,
                    "videoThumbnail" to st.videos[n.assetId]?.thumbnailUrl.orEmpty())
            })
        }
        ok("result" to grouped, "total" to mine.size, "unread" to mine.count { !it.read })
    }

    private fun markNotificationRead(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val id = r.body.str("id").orEmpty().ifEmpty { r.path.substringAfterLast('/') }
        val read = r.body.str("isRead")?.let { it == "true" || it == "1" } ?: true
        val targets = if (id == "all" || id.isEmpty()) st.notifications.filter { it.userId == me }
        else st.notifications.filter { it.userId == me && it.id == id }
        if (targets.isEmpty() && id != "all") return@needUser fail(NOT_FOUND, "Notification not found")
        targets.forEach { it.read = read }
        ok("result" to mapOf("id" to id, "isRead" to read.toString()))
    }

    // ---- rewards ----------------------------------------------------------------------------------------------

    /** Redeeming takes the coupon's points; a user with too few points is refused. */
    private fun redeem(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val c = st.coupons[r.q("couponId")] ?: return@needUser fail(NOT_FOUND, "Coupon not found")
        val now = System.currentTimeMillis()
        if (now !in c.startDate..c.endDate) return@needUser fail(BAD_REQUEST, "This coupon is not available")
        val balance = st.pointsOf(me)
        if (balance < c.points) return@needUser fail(NOT_ENOUGH_POINTS, "Not enough points: $balance of ${c.points}")
        val code = c.id.uppercase() + "-" + st.nextId("").takeLast(4) + me.takeLast(2).uppercase()
        st.points += PointEntry(st.nextId("pt"), me, -c.points, "redeemed", c.id, code)
        ok("result" to mapOf("couponCode" to code))
    }

    // ---- direct messages --------------------------------------------------------------------------------------

    private fun dmList(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val rooms = st.rooms.values.filter { me in it.members && me !in it.deletedFor }
            .filter { room -> st.messages.any { it.roomId == room.roomId } }
            .filter { room -> room.members.none { it != me && st.isBlockedBetween(me, it) } }
            .sortedByDescending { it.updatedAt }
        val items = rooms.map { room ->
            val last = st.messages.filter { it.roomId == room.roomId }.maxByOrNull { it.createdAt }
            mapOf("_id" to room.roomId, "roomId" to room.roomId,
                "roomName" to room.members.filter { it != me }.mapNotNull { st.users[it]?.userName }.joinToString(),
                "description" to "", "status" to "active", "businessId" to "biz-1", "projectId" to "proj-1", "__v" to 0,
                "createdAt" to room.createdAt, "updatedAt" to room.updatedAt,
                "members" to room.members.mapNotNull { st.users[it] }.map { st.userJson(it) },
                "unreadCount" to st.messages.count { it.roomId == room.roomId && it.receiverUserId == me && it.readAt == 0L },
                "lastMessage" to last?.let { st.messageJson(it) })
        }
        val p = pageOf(items, r)
        ok("message" to "Data found", "result" to p, "page" to r.pageNo(), "perPage" to r.limit(), "total" to items.size)
    }

    private fun dmDetail(st: BackendStore, r: Req): Resp = needUser(r) { me ->
        val room = st.rooms[r.q("roomId")]?.takeIf { me in it.members } ?: run {
            val other = listOf(r.q("receiverUserId"), r.q("senderUserId")).firstOrNull { it.isNotEmpty() && it != me }
                ?: return@needUser fail(NOT_FOUND, "Room not found")
            if (!st.users.containsKey(other)) return@needUser fail(NOT_FOUND, "User not found")
            st.roomFor(me, other)
        }
        val all = st.messages.filter { it.roomId == room.roomId }.sortedByDescending { it.createdAt }
        val p = pageOf(all, r)
        ok("message" to "Data found", "result" to p.map { st.messageJson(it) }, "page" to r.pageNo(), "perPage" to r.limit(),
            "total" to all.size, "roomId" to room.roomId)
    }

    /** Stores a message sent over the socket and returns it with its room, or an error text. */
    internal fun sendMessage(st: BackendStore, me: String?, payload: com.google.gson.JsonObject): Any {
        val sender = me ?: payload.str("senderUserId")?.takeIf { st.users.containsKey(it) } ?: return "Sign in required"
        val receiver = payload.str("receiverUserId").orEmpty()
        if (!st.users.containsKey(receiver) || receiver == sender) return "Unknown receiver"
        if (st.isBlockedBetween(sender, receiver)) return "User is blocked"
        val text = payload.str("message").orEmpty()
        if (text.isBlank()) return "Message is empty"
        val room = st.roomFor(sender, receiver)
        room.deletedFor.clear()
        val m = Message(st.nextId("m"), room.roomId, sender, receiver, text, payload.str("streamId").orEmpty())
        st.messages += m
        room.updatedAt = m.createdAt
        return m
    }

    /** A 1x1 grey PNG: the placeholder for every seeded image. */
    private val PNG: ByteArray = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYM2cOAASNAj9RGP6EAAAAAElFTkSuQmCC")
}
