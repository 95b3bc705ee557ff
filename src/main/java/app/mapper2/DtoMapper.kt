package app.mapper2

import com.miriria.data.network.api.ContentUrlDto
import com.miriria.data.network.curation.CategoryDto
import com.miriria.data.network.curation.ChallengeDto
import com.miriria.data.network.curation.HashtagDto
import com.miriria.data.network.dto.curation.ProfileDto
import com.miriria.data.network.dto.curation.UserDto
import com.miriria.data.network.curation.VideoDto
import com.miriria.domain.entities.curation.Category
import com.miriria.domain.entities.curation.Challenge
import com.miriria.domain.entities.curation.Profile
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo

/**
 * Unlike the other mappers, this one takes a non-null DTO. Only its fields can be missing: a null
 * type or urls becomes empty, and a null width or height becomes 0.
 */
fun toContentUrl(dto: ContentUrlDto): ContentUrl =
    ContentUrl(
        type = dto.type.orEmpty(),
        urls = dto.urls.orEmpty(),
        width = (dto.width ?: 0),
        height = (dto.height ?: 0)
    )

/**
 * A null DTO still yields a HashtagInfo with empty strings and zero counts. isChallenge is numeric
 * and defaults to 0, not to a boolean.
 */
fun toHashtagInfo(dto: HashtagDto?): HashtagInfo =
    HashtagInfo(
        hashtagId = dto?.hashtagId.orEmpty(),
        isChallenge = dto?.isChallenge ?: 0,
        title = dto?.title.orEmpty(),
        videoCount = dto?.videoCount ?: 0
    )

/**
 * The DTO's profileImageUrl is stored as profilePicUrl. A missing verified flag counts as not
 * verified.
 */
fun toUserInfo(dto: UserDto?): UserInfo =
    UserInfo(
        email = dto?.email.orEmpty(),
        fullName = dto?.fullName.orEmpty(),
        profilePicUrl = dto?.profileImageUrl.orEmpty(),
        userId = dto?.userId.orEmpty(),
        userName = dto?.userName.orEmpty(),
        isVerified = dto?.verified ?: false
    )

/**
 * A null DTO gives a VideoInfo with empty lists and default fields, so callers never need to check
 * for null.
 */
fun toVideoInfo(dto: VideoDto?): VideoInfo {
    // Each run of whitespace, including newlines and tabs, is collapsed into one space without
    // trimming. For example, "  hi\n\tthere " becomes " hi there ".
    val cleanDesc = (dto?.description.orEmpty()).replace("\\s+".toRegex(), " ")
    // A null hashtag list maps to an empty list, and a null element inside it becomes an
    // all-default HashtagInfo.
    val hashtags = dto?.hashtags.orEmpty().map(::toHashtagInfo)
    // Tagged users go through the same mapper as the video owner, so null entries become empty
    // UserInfo objects.
    val tagged   = dto?.taggedUsers.orEmpty().map(::toUserInfo)

    // The mapped list is kept only if it is mutable; otherwise an empty list is used
    val contentUrls = (dto?.contentUrlDto?.map(::toContentUrl) as? MutableList<ContentUrl>)
        ?: emptyList()

    // The like, share, download and comment flags default to true when absent. shoppable is true
    // only when the DTO holds exactly true, so both null and false give false. isVideoLike is
    // always false from this mapper.
    return VideoInfo(
        commentCount = dto?.commentCount ?: 0,
        description = cleanDesc,
        likeCount = dto?.likeCount ?: 0,
        thumbnailUrl = dto?.thumbnailUrl.orEmpty(),
        title = dto?.title.orEmpty(),
        topicId = dto?.topicId.orEmpty(),
        user = toUserInfo(dto?.user),
        userId = dto?.userId.orEmpty(),
        videoId = dto?.videoId.orEmpty(),
        viewsCount = dto?.viewsCount ?: 0,
        taggedUsers = tagged,
        hashtagTitles = dto?.hashtagTitles.orEmpty(),
        hashtags = hashtags,
        status = dto?.status.orEmpty(),
        isVideoLike = false,
        contentUrl = contentUrls,
        contentType = dto?.contentType.orEmpty(),
        shoppable = dto?.shoppable == true,
        categoryName = dto?.categoryName.orEmpty(),
        categoryId = (dto?.categoryId).orEmpty(),
        shareThumbnail = dto?.shareThumbnail.orEmpty(),
        likeEnabled = dto?.likeEnabled   ?: true,
        shareEnabled = dto?.shareEnabled  ?: true,
        downloadEnabled = dto?.downloadEnabled ?: true,
        soundId = dto?.soundId.orEmpty(),
        soundName = dto?.soundName.orEmpty(),
        soundThumbnail = dto?.soundThumbnail.orEmpty(),
        s3Url = dto?.s3Url.orEmpty(),
        repostCount = dto?.repostCount ?: 0,
        repost = dto?.repost ?: false,
        labels = dto?.labels.orEmpty(),
        commentEnabled = dto?.commentEnabled    ?: true,
        originalVideoId = dto?.originalVideoId.orEmpty(),
        products = dto?.productDto.orEmpty().map {
            // Each product takes its id from the id field when it is non-empty and otherwise from
            // legacyId. For example, id "" with legacyId "p7" gives "p7", and a null price or
            // discount becomes 0.
            Product(
                name   = it.productName.orEmpty(),
                price           = it.mrp ?: 0,
                imageURL      = it.imageUrl.orEmpty(),
                shoppableLink   = it.shoppableLink.orEmpty(),
                discountPrice = it.discountPrice ?: 0,
                discountStartDate = it.discountStartDate ?: 0L,
                discountEndDate   = it.discountEndDate   ?: 0L,
                id     = it.id?.takeIf { s -> s.isNotEmpty() } ?: it.legacyId.orEmpty(),
                callToAction  = it.callToAction.orEmpty()
            )
        }
    )
}

/**
 * A null DTO yields a Category with empty strings and a zero video count.
 */
fun toCategory(dto: CategoryDto?): Category =
    Category(
        id = dto?.id.orEmpty(),
        categoryId = dto?.categoryId.orEmpty(),
        categoryName = dto?.categoryName.orEmpty(),
        coverImage = dto?.coverImage.orEmpty(),
        categoryVideoCount = dto?.categoryVideoCount ?: 0
    )


/**
 * topicId here is numeric with a default of 0, unlike the string topicId in VideoInfo. A null
 * videos list gives no videos, and each listed video is fully mapped by toVideoInfo.
 */
fun toChallenge(dto: ChallengeDto?): Challenge =
    Challenge(
        id = dto?.id.orEmpty(),
        categoryId = dto?.categoryId.orEmpty(),
        categoryName = dto?.categoryName.orEmpty(),
        commentCount = dto?.commentCount ?: 0,
        contentType = dto?.contentType.orEmpty(),
        contentUrl = dto?.contentUrl.orEmpty().map(::toContentUrl),
        createdAt = dto?.createdAt.orEmpty(),
        description = dto?.description.orEmpty(),
        downloadUrl = dto?.downloadUrl.orEmpty(),
        duration = dto?.duration ?: 0,
        hashtagTitles = dto?.hashtagTitles.orEmpty(),
        hashtags = dto?.hashtags.orEmpty().map(::toHashtagInfo),
        height = dto?.height ?: 0,
        likeCount = dto?.likeCount ?: 0,
        s3Url = dto?.s3Url.orEmpty(),
        shareCount = dto?.shareCount ?: 0,
        soundUrl = dto?.soundUrl.orEmpty(),
        status = dto?.status.orEmpty(),
        taggedUsers = dto?.taggedUsers.orEmpty().map(::toUserInfo),
        thumbnailUrl = dto?.thumbnailUrl.orEmpty(),
        thumbnailUrls = dto?.thumbnailUrls.orEmpty(),
        title = dto?.title.orEmpty(),
        topicCreatedAt = dto?.topicCreatedAt.orEmpty(),
        topicId = dto?.topicId ?: 0,
        type = dto?.type.orEmpty(),
        user = toUserInfo(dto?.user),
        userId = dto?.userId.orEmpty(),
        videoId = dto?.videoId.orEmpty(),
        videoOwnerName = dto?.videoOwnerName.orEmpty(),
        videoUrls = dto?.videoUrls.orEmpty(),
        viewsCount = dto?.viewsCount ?: 0,
        visibility = dto?.visibility.orEmpty(),
        backgroundImage = dto?.backgroundImage.orEmpty(),
        hashtagId = dto?.hashtagId.orEmpty(),
        width = dto?.width ?: 0,
        videos = dto?.videos.orEmpty().map(::toVideoInfo),
        videoCount = dto?.videoCount ?: 0,
    )

/**
 * Extension form for a non-null receiver, with the same result as toContentUrl.
 */
fun ContentUrlDto.toDomain(): ContentUrl = toContentUrl(this)
/**
 * Extension form that forwards to toHashtagInfo.
 */
fun HashtagDto.toDomain(): HashtagInfo = toHashtagInfo(this)

/**
 * A null DTO yields an empty Profile with zero counts and verified set to false.
 */
fun toProfile(dto: ProfileDto?): Profile = Profile(
    id = dto?.id.orEmpty(),
    description = dto?.description.orEmpty(),
    followersCount = dto?.followersCount ?: 0,
    bannerUrl = dto?.bannerUrl.orEmpty(),
    profileImageUrl = dto?.profileImageUrl.orEmpty(),
    userId = dto?.userId.orEmpty(),
    videoCount = dto?.videoCount ?: 0,
    userName = dto?.userName.orEmpty(),
    fullName = dto?.fullName.orEmpty(),
    verified = dto?.verified ?: false
)

/**
 * Extension form that forwards to toVideoInfo, so it gets the same whitespace collapsing and
 * defaults.
 */
fun VideoDto.toDomain(): VideoInfo = toVideoInfo(this)
