// Stand-in for the short-video SDK's server (see BackendServer): the state it keeps and answers from,
// with the small seed it builds itself. All access goes through BackendServer under one lock.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

internal class User(
    val userId: String,
    var userName: String,
    var fullName: String,
    var email: String,
    var password: String,
    var description: String = "",
    var profileImageUrl: String = "",
    var verified: Boolean = false,
    var rewardPoints: Int = 0,
    var metaKeys: String = "",
    var deviceId: String = "",
    var deviceType: String = "",
    var firebaseToken: String = "",
    var creator: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
)

internal class Video(
    val videoId: String,
    val userId: String,
    var title: String,
    var description: String,
    val topicId: String,
    var hashtags: List<String>,
    var categoryId: String,
    var soundId: String = "",
    var productIds: List<String> = emptyList(),
    var s3Url: String,
    var thumbnailUrl: String,
    var contentType: String = "video",
    var visibility: String = "public",
    var labels: List<String> = emptyList(),
    var taggedUserIds: List<String> = emptyList(),
    var commentEnabled: Boolean = true,
    var likeEnabled: Boolean = true,
    var shareEnabled: Boolean = true,
    var downloadEnabled: Boolean = true,
    var originalVideoId: String = "",
    var views: Int = 0,
    var shares: Int = 0,
    var downloads: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = createdAt,
)

internal class Hashtag(
    val hashtagId: String,
    val title: String,
    var description: String,
    var image: String,
    var bannerImage: String,
    var isChallenge: Boolean = false,
    var startDate: Long = 0,
    var endDate: Long = 0,
    var leaderboardEnabled: Boolean = false,
    var rules: String = "",
    var productIds: List<String> = emptyList(),
    val createdBy: String = "",
    val createdAt: Long = System.currentTimeMillis(),
)

internal class Sound(
    val soundId: String,
    val title: String,
    val name: String,
    val artist: String,
    val duration: String,
    val language: String,
    val thumbnail: String,
    val soundUrl: String,
)

internal class Category(val categoryId: String, val name: String, val coverImage: String)

internal class Product(
    val id: String,
    val productName: String,
    val mrp: Int,
    val discountPrice: Int,
    val imageUrl: String,
    val shoppableLink: String,
    val callToAction: String = "Shop now",
)

internal class Comment(
    val ref: Int,
    val assetId: String,
    val topicId: String,
    val userId: String,
    val parentRef: Int?,
    var description: String,
    val createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = createdAt,
    var deleted: Boolean = false,
) {
    val postId: String get() = ref.toString()
}

internal class Event(val userId: String, val event: String, val assetId: String, val at: Long = System.currentTimeMillis())

internal class Notification(
    val id: String,
    val userId: String,
    val actingUserId: String,
    val event: String,
    val assetId: String,
    val assetType: String,
    val text: String,
    var read: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
)

internal class Coupon(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val points: Int,
    val link: String,
    val howToUse: String,
    val startDate: Long,
    val endDate: Long,
)

internal class PointEntry(
    val id: String,
    val userId: String,
    val points: Int,
    val status: String,
    val couponId: String = "",
    val couponCode: String = "",
    val at: Long = System.currentTimeMillis(),
)

internal class Message(
    val messageId: String,
    val roomId: String,
    val senderUserId: String,
    val receiverUserId: String,
    val message: String,
    val streamId: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    var readAt: Long = 0,
)

internal class Room(val roomId: String, val members: List<String>, val createdAt: Long = System.currentTimeMillis()) {
    var updatedAt: Long = createdAt
    val deletedFor = mutableSetOf<String>()
}

internal class Report(val by: String, val assetId: String, val targetUserId: String, val reason: String, val type: String)

/** Points a user earns per kind of act (also served as the config's rewardDefinition). */
internal val REWARD_POINTS = linkedMapOf("upload" to 50, "comment" to 10, "like" to 5, "share" to 5, "follow" to 5)
internal val REWARD_EVENT_NAMES = mapOf("upload" to "create_content", "comment" to "comment_viewer", "like" to "like_viewer",
    "share" to "share_viewer", "follow" to "follow_creator")

internal class BackendStore(private val baseFn: () -> String) {
    /** The server's base URL, with its trailing slash; media and upload URLs point here. */
    fun base(): String = baseFn()

    private val seq = AtomicLong(1000)
    fun nextId(prefix: String) = "$prefix${seq.incrementAndGet()}"

    val users = linkedMapOf<String, User>()
    val tokens = mutableMapOf<String, String>()           // session token -> userId
    val refreshTokens = mutableMapOf<String, String>()    // refresh token -> userId
    val follows = linkedSetOf<Pair<String, String>>()     // follower -> followed
    val blocks = linkedSetOf<Pair<String, String>>()      // blocker -> blocked
    val videos = linkedMapOf<String, Video>()
    val likes = mutableMapOf<String, LinkedHashSet<String>>()  // videoId -> userIds
    val hashtags = linkedMapOf<String, Hashtag>()
    val sounds = linkedMapOf<String, Sound>()
    val categories = linkedMapOf<String, Category>()
    val products = linkedMapOf<String, Product>()
    val comments = mutableListOf<Comment>()
    val events = mutableListOf<Event>()
    val notifications = mutableListOf<Notification>()
    val coupons = linkedMapOf<String, Coupon>()
    val points = mutableListOf<PointEntry>()
    val rooms = linkedMapOf<String, Room>()
    val messages = mutableListOf<Message>()
    val reports = mutableListOf<Report>()
    val analytics = mutableListOf<Pair<String, String>>()  // eventName -> data json
    val uploads = mutableMapOf<String, Pair<String, ByteArray>>()  // key -> content type, bytes
    val hashtagViews = mutableMapOf<String, MutableList<String>>()  // userId -> recently opened hashtag ids
    private var commentRef = 100

    fun nextCommentRef() = ++commentRef

    // ---- lookups ---------------------------------------------------------------------------------

    fun userByName(name: String) = users.values.firstOrNull { it.userName.equals(name, true) }
    fun userByEmail(email: String) = users.values.firstOrNull { it.email.equals(email, true) }

    fun hashtagByTitle(title: String): Hashtag? {
        val t = title.removePrefix("#")
        return hashtags.values.firstOrNull { it.title.equals(t, true) } ?: hashtags[t]
    }

    fun isBlockedBetween(a: String?, b: String): Boolean =
        a != null && ((a to b) in blocks || (b to a) in blocks)

    /** Videos a viewer may see: public, and not from a user blocked either way. */
    fun visibleVideos(viewer: String?): List<Video> =
        videos.values.filter { (it.visibility == "public" || it.userId == viewer) && !isBlockedBetween(viewer, it.userId) }
            .sortedByDescending { it.createdAt }

    fun likeCount(v: Video) = likes[v.videoId]?.size ?: 0
    fun commentCount(v: Video) = comments.count { it.assetId == v.videoId && !it.deleted }
    fun followersOf(userId: String) = follows.filter { it.second == userId }.map { it.first }
    fun followingOf(userId: String) = follows.filter { it.first == userId }.map { it.second }
    fun pointsOf(userId: String) = points.filter { it.userId == userId }.sumOf { it.points }

    fun award(userId: String, act: String) {
        val p = REWARD_POINTS[act] ?: return
        points += PointEntry(nextId("pt"), userId, p, act)
    }

    fun notify(to: String, from: String, event: String, assetId: String, assetType: String, text: String) {
        if (to == from) return
        notifications += Notification(nextId("n"), to, from, event, assetId, assetType, text)
    }

    fun newSession(userId: String): Pair<String, String> {
        val token = "tok-" + UUID.randomUUID()
        val refresh = "ref-" + UUID.randomUUID()
        tokens[token] = userId
        refreshTokens[refresh] = userId
        return token to refresh
    }

    // ---- JSON views (field names as the app's DTOs read them) -----------------------------------

    fun iso(ms: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    fun day(ms: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    fun userJson(u: User, viewer: String? = null): Map<String, Any?> = linkedMapOf(
        "_id" to u.userId, "id" to u.userId, "userId" to u.userId, "userName" to u.userName, "fullName" to u.fullName,
        "email" to u.email, "description" to u.description, "profileImageUrl" to u.profileImageUrl,
        "bannerUrl" to u.profileImageUrl, "verified" to u.verified,
        "followersCount" to followersOf(u.userId).size, "followingCount" to followingOf(u.userId).size,
        "videoCount" to videos.values.count { it.userId == u.userId },
        "follow" to if (viewer != null && (viewer to u.userId) in follows) 1 else 0,
        "rewardPoints" to pointsOf(u.userId), "metaKeys" to u.metaKeys, "businessId" to "biz-1",
        "projectId" to "proj-1", "status" to "active", "profileType" to "public", "planType" to "free",
        "deviceId" to u.deviceId, "deviceType" to u.deviceType,
        "createdAt" to iso(u.createdAt), "updatedAt" to iso(u.createdAt), "createdTimestamp" to u.createdAt,
    )

    fun shortUser(u: User?): Map<String, Any?> = if (u == null) emptyMap() else linkedMapOf(
        "userId" to u.userId, "userName" to u.userName, "fullName" to u.fullName, "email" to u.email,
        "profileImageUrl" to u.profileImageUrl, "followersCount" to followersOf(u.userId).size, "verified" to u.verified,
    )

    fun hashtagJson(h: Hashtag): Map<String, Any?> = linkedMapOf(
        "_id" to h.hashtagId, "hashtagId" to h.hashtagId, "title" to h.title, "description" to h.description,
        "image" to h.image, "bannerImage" to h.bannerImage, "backgroundImage" to h.bannerImage,
        "isChallenge" to if (h.isChallenge) 1 else 0,
        "videoCount" to videos.values.count { v -> v.hashtags.any { it.equals(h.title, true) } },
        "taggedVideos" to videos.values.filter { v -> v.hashtags.any { it.equals(h.title, true) } }.map { it.videoId },
        "status" to "active", "createdBy" to h.createdBy, "createdAt" to iso(h.createdAt), "updatedAt" to iso(h.createdAt),
        "createdTimestamp" to h.createdAt, "updatedTimestamp" to h.createdAt,
        "startDate" to if (h.isChallenge) iso(h.startDate) else null, "endDate" to if (h.isChallenge) iso(h.endDate) else null,
        "leaderboardEnabled" to h.leaderboardEnabled, "projectId" to "proj-1", "businessId" to "biz-1",
        "leaderboardConfig" to if (h.isChallenge) mapOf(
            "rankEvent" to "like", "rewardToggle" to "on", "winnerAnnouncement" to iso(h.endDate), "miririaReward" to true
        ) else null,
        "products" to h.productIds,
    )

    fun productJson(p: Product): Map<String, Any?> = linkedMapOf(
        "_id" to p.id, "id" to p.id, "productName" to p.productName, "mrp" to p.mrp, "discountPrice" to p.discountPrice,
        "imageUrl" to p.imageUrl, "shoppableLink" to p.shoppableLink, "callToAction" to p.callToAction,
        "discount_startDate" to 0L, "discount_endDate" to 0L,
    )

    fun soundJson(s: Sound): Map<String, Any?> = linkedMapOf(
        "_id" to s.soundId, "soundId" to s.soundId, "title" to s.title, "name" to s.name, "artist" to s.artist,
        "duration" to s.duration, "language" to s.language, "type" to "music", "description" to "${s.title} by ${s.artist}",
        "status" to "active", "thumbnail" to s.thumbnail, "soundUrl" to s.soundUrl,
        "createdAt" to iso(0), "updatedAt" to iso(0), "createdTimestamp" to 0L, "updatedTimestamp" to 0L,
        "projectId" to "proj-1", "businessId" to "biz-1",
    )

    fun videoJson(v: Video, viewer: String?): Map<String, Any?> {
        val owner = users[v.userId]
        val sound = sounds[v.soundId]
        val cat = categories[v.categoryId]
        val tagged = v.taggedUserIds.mapNotNull { users[it] }.map { shortUser(it) }
        val tags = v.hashtags.map { t ->
            val h = hashtagByTitle(t)
            mapOf("hashtagId" to (h?.hashtagId ?: t), "title" to t, "isChallenge" to if (h?.isChallenge == true) 1 else 0,
                "videoCount" to videos.values.count { x -> x.hashtags.any { it.equals(t, true) } })
        }
        val content = listOf(mapOf("type" to v.contentType, "urls" to listOf(v.s3Url), "duration" to 15, "width" to 720, "height" to 1280))
        return linkedMapOf(
            "_id" to v.videoId, "videoId" to v.videoId, "title" to v.title, "description" to v.description,
            "s3Url" to v.s3Url, "raws3Url" to v.s3Url, "downloadUrl" to v.s3Url, "videoUrls" to listOf(v.s3Url),
            "contentUrls" to content, "contentUrl" to content, "contentType" to v.contentType,
            "thumbnailUrl" to v.thumbnailUrl, "thumbnailUrls" to listOf(v.thumbnailUrl), "shareThumbnail" to v.thumbnailUrl,
            "userId" to v.userId, "user" to shortUser(owner), "videoOwnerName" to (owner?.userName ?: ""),
            "categoryId" to v.categoryId, "categoryName" to (cat?.name ?: ""),
            "soundId" to v.soundId, "soundName" to (sound?.title ?: ""), "soundThumbnail" to (sound?.thumbnail ?: ""),
            "soundUrl" to (sound?.soundUrl ?: ""),
            "topicId" to v.topicId, "topicCreatedAt" to iso(v.createdAt),
            "hashtagTitles" to v.hashtags, "hashtags" to tags, "taggedUsers" to tagged,
            "viewsCount" to v.views, "likeCount" to likeCount(v), "commentCount" to commentCount(v), "shareCount" to v.shares,
            "repostCount" to videos.values.count { it.originalVideoId == v.videoId }, "repost" to v.originalVideoId.isNotEmpty(),
            "originalVideoId" to v.originalVideoId,
            "isLiked" to (viewer != null && likes[v.videoId]?.contains(viewer) == true),
            "shoppable" to v.productIds.isNotEmpty(), "products" to v.productIds.mapNotNull { products[it] }.map { productJson(it) },
            "labels" to v.labels, "commentEnabled" to v.commentEnabled, "likeEnabled" to v.likeEnabled,
            "shareEnabled" to v.shareEnabled, "downloadEnabled" to v.downloadEnabled,
            "status" to "active", "type" to "video", "visibility" to v.visibility, "algo" to "recent",
            "mannualModerationStatus" to "approved", "moderationJobId" to 0, "moderationJobTimestamp" to v.createdAt,
            "transcodingJobId" to "", "transcodingStatus" to "completed",
            "duration" to 15, "width" to 720, "height" to 1280,
            "createdAt" to iso(v.createdAt), "updatedAt" to iso(v.updatedAt),
            "createdTimestamp" to v.createdAt, "updatedTimestamp" to v.updatedAt,
        )
    }

    fun commentJson(c: Comment): Map<String, Any?> {
        val u = users[c.userId]
        return linkedMapOf(
            "postId" to c.postId, "commentRefId" to c.ref, "assetId" to c.assetId, "topicId" to c.topicId,
            "description" to c.description, "raw" to c.description,
            "userId" to c.userId, "userName" to (u?.userName ?: ""), "fullName" to (u?.fullName ?: ""),
            "profileImageUrl" to (u?.profileImageUrl ?: ""), "verified" to (u?.verified ?: false),
            "replyCount" to comments.count { it.parentRef == c.ref && !it.deleted }, "likeCount" to 0,
            "parentPostId" to c.parentRef?.toString(),
            // The comment lists read these as epoch milliseconds (DateUtils2.getRelativeTime).
            "createdAt" to c.createdAt.toString(), "updatedAt" to c.updatedAt.toString(),
            "created_at" to iso(c.createdAt), "updated_at" to iso(c.updatedAt),
        )
    }

    fun couponJson(c: Coupon, code: String? = null): Map<String, Any?> = linkedMapOf(
        "_id" to c.id, "couponTitle" to c.title, "description" to c.description, "couponImage" to c.image,
        "redeemptionPoints" to c.points, "redeemptionLink" to c.link, "howToUse" to c.howToUse,
        "totalRedeemptions" to points.count { it.couponId == c.id }, "couponCode" to code,
        "redeemed" to points.count { it.couponId == c.id }, "startDate" to c.startDate, "endDate" to c.endDate,
        "createdTimestamp" to c.startDate, "updatedTimestamp" to c.startDate, "status" to "active",
    )

    /** An entry's amount: points earned, or for a redeemed coupon the points spent (positive; the app shows the minus). */
    fun pointJson(p: PointEntry): Map<String, Any?> = linkedMapOf(
        "_id" to p.id, "status" to p.status, "couponId" to p.couponId, "points" to kotlin.math.abs(p.points), "userId" to p.userId,
        "businessId" to "biz-1", "projectId" to "proj-1", "createdAt" to iso(p.at), "updatedAt" to iso(p.at), "__v" to 0,
        "couponsDetails" to coupons[p.couponId]?.let { couponJson(it, p.couponCode) },
    )

    fun messageJson(m: Message): Map<String, Any?> = linkedMapOf(
        "_id" to m.messageId, "messageId" to m.messageId, "roomId" to m.roomId, "message" to m.message,
        "senderUserId" to m.senderUserId, "senderUsername" to (users[m.senderUserId]?.userName ?: ""),
        "receiverUserId" to m.receiverUserId, "receiverUsername" to (users[m.receiverUserId]?.userName ?: ""),
        "streamId" to m.streamId, "read" to (m.readAt > 0), "readStatus" to (m.readAt > 0), "readAt" to (m.readAt / 1000).toInt(),
        "createdAt" to m.createdAt, "status" to "active", "businessId" to "biz-1", "projectId" to "proj-1",
    )

    fun roomFor(a: String, b: String): Room {
        val id = "room-" + listOf(a, b).sorted().joinToString("-")
        return rooms.getOrPut(id) { Room(id, listOf(a, b)) }
    }

    // ---- seed ------------------------------------------------------------------------------------

    fun seed() {
        val b = base()
        fun img(name: String) = "${b}media/images/$name.png"
        val seedUsers = listOf(
            User("u1", "asha", "Asha Rao", "asha@example.test", "secret1", "Dancer and maker", img("asha"), verified = true),
            User("u2", "ben", "Ben Okafor", "ben@example.test", "secret2", "Cooking in short takes", img("ben")),
            User("u3", "chen", "Chen Li", "chen@example.test", "secret3", "Street music", img("chen")),
        )
        seedUsers.forEach { users[it.userId] = it }
        follows += "u2" to "u1"; follows += "u3" to "u1"; follows += "u1" to "u2"
        listOf(
            Category("cat1", "Dance", img("dance")), Category("cat2", "Food", img("food")), Category("cat3", "Music", img("music")),
        ).forEach { categories[it.categoryId] = it }
        listOf(
            Sound("s1", "Morning Walk", "morning_walk", "The Loops", "00:30", "en", img("sound1"), "${b}media/sounds/s1.mp3"),
            Sound("s2", "City Lights", "city_lights", "Neon Duo", "00:45", "en", img("sound2"), "${b}media/sounds/s2.mp3"),
        ).forEach { sounds[it.soundId] = it }
        products["p1"] = Product("p1", "Dance Shoes", 80, 60, img("shoes"), "${b}shop/p1")
        val now = System.currentTimeMillis()
        val day = 24L * 3600 * 1000
        listOf(
            Hashtag("h1", "dance", "Everything dance", img("h-dance"), img("b-dance"), createdBy = "u1"),
            Hashtag("h2", "food", "Quick recipes", img("h-food"), img("b-food"), createdBy = "u2"),
            Hashtag("h3", "summerchallenge", "Show your summer move", img("h-summer"), img("b-summer"), isChallenge = true,
                startDate = now - 7 * day, endDate = now + 21 * day, leaderboardEnabled = true,
                rules = "Post a video tagged #summerchallenge. Ranking goes by likes.", productIds = listOf("p1"), createdBy = "u1"),
        ).forEach { hashtags[it.hashtagId] = it }
        data class V(val id: String, val user: String, val title: String, val tags: List<String>, val cat: String, val sound: String)
        listOf(
            V("v1", "u1", "Sunrise steps", listOf("dance", "summerchallenge"), "cat1", "s1"),
            V("v2", "u2", "Two-minute noodles", listOf("food"), "cat2", "s2"),
            V("v3", "u3", "Corner busk", listOf("music"), "cat3", "s2"),
            V("v4", "u1", "Spin practice", listOf("dance"), "cat1", "s1"),
            V("v5", "u3", "Summer groove", listOf("summerchallenge", "dance"), "cat1", "s1"),
        ).forEachIndexed { i, s ->
            videos[s.id] = Video(
                s.id, s.user, s.title, s.title + " " + s.tags.joinToString(" ") { "#$it" }, topicId = (500 + i).toString(),
                hashtags = s.tags, categoryId = s.cat, soundId = s.sound, s3Url = "${b}media/videos/${s.id}.mp4",
                thumbnailUrl = img("thumb-${s.id}"), productIds = if (s.id == "v1") listOf("p1") else emptyList(),
                views = 10 * (5 - i), createdAt = now - (i + 1) * 3600_000L,
            )
        }
        likes.getOrPut("v1") { linkedSetOf() } += listOf("u2", "u3")
        likes.getOrPut("v5") { linkedSetOf() } += "u2"
        comments += Comment(nextCommentRef(), "v1", "500", "u2", null, "Lovely moves!")
        comments += Comment(nextCommentRef(), "v1", "500", "u1", 101, "Thank you!")
        coupons["c1"] = Coupon("c1", "10% off snacks", "A tenth off any snack", img("coupon1"), 50, "${b}shop/coupon/c1",
            "Show the code at checkout", now - day, now + 90 * day)
        coupons["c2"] = Coupon("c2", "Free concert ticket", "One entry to a local gig", img("coupon2"), 500, "${b}shop/coupon/c2",
            "Enter the code when booking", now - day, now + 90 * day)
        points += PointEntry(nextId("pt"), "u1", 120, "signup")
        points += PointEntry(nextId("pt"), "u2", 20, "signup")
        val room = roomFor("u1", "u2")
        messages += Message(nextId("m"), room.roomId, "u2", "u1", "Hi Asha, loved your video!", createdAt = now - 600_000)
        room.updatedAt = now - 600_000
        notify("u1", "u2", "comment", "v1", "video", "ben commented on your video")
        notify("u1", "u2", "follow", "u2", "user", "ben started following you")
        notify("u2", "u1", "follow", "u1", "user", "asha started following you")
        notify("u2", "u1", "like", "v2", "video", "asha liked your video")
        likes.getOrPut("v2") { linkedSetOf() } += "u1"
        // The seeded likes and comments are their users' acts (activity-timeline's counts and lists), as the app's are.
        likes.forEach { (v, us) -> us.forEach { events += Event(it, "like", v) } }
        comments.forEach { events += Event(it.userId, "comment", it.assetId) }
    }
}
