/*
 * Runs the creator repositories against the backend that BackendKoinRule provides.
 * CreatorRepositoryImpl and UploadRepositoryImpl are built by hand from Koin-provided APIs with
 * Dispatchers.IO. The music and sticker test needs no session. The upload test first shows that a
 * signed URL is refused without a user, then signs in and requests a signed URL for position 2. It
 * uploads bytes to that URL through the upload repository and downloads them back from the
 * returned media URL. signIn must run before any call that needs a user, because it copies the
 * access token into SessionPreferences.sessionId.
 */
package creator

import app.config.UserSettings
import app.creator.repository.CreatorRepositoryImpl
import app.prefs2.SessionPreferences
import app.remote.api.CreatorRepository
import app.remote.api.UploadApi
import app.result.Result2
import com.miriria.domain.entities.creator.clipart.StickersList
import com.miriria.domain.entities.creator.music.MusicList
import com.miriria.domain.entities.creator.upload.S3Url
import com.miriria.domain.entities.creator.upload.SignedUrlParams
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlInfo
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlParams
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import data.UploadRepositoryImpl
import feed.BackendKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import signin.UserAuthenticationInteractor

/** The creator's repositories, built as module/DataModule builds them over the SDK's network module, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CreatorRepositoryTest {
    @get:Rule
    val backend = BackendKoinRule()

    // As DataModule's provideCacheHandler and provideStoryHandler build them.
    private fun creatorRepository(): CreatorRepository = CreatorRepositoryImpl(get(app.api.CreatorUploadApi::class.java), Dispatchers.IO, get(app.draft.DraftRepository::class.java))
    /**
     * A fresh instance on every call; it holds nothing between calls that the tests depend on.
     */
    private fun uploadRepository(): UploadApi = UploadRepositoryImpl(get(app.api.UploadService::class.java), Dispatchers.IO)

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        var error: Throwable? = null
        // Only the error argument is kept; the other two are ignored. assertNull then checks it
        // after the call.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        // Copies the token that sign-in left in UserSettings into the session id.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    @Test
    fun soundsAndStickersComeFromTheBackend() = runBlocking {
        val repository = creatorRepository()

        // A null query with limit 10 and offset 0 returns both sounds, s1 and s2, and total is 2.
        val all = (repository.getMusicList(null, 10, 0) as Result2.Success<MusicList>).value
        assertEquals(listOf("s1", "s2"), all.listMusic.map { it.soundId })
        assertEquals(2, all.total)
        // The query "city" narrows the list to one title.
        val found = (repository.getMusicList("city", 10, 0) as Result2.Success<MusicList>).value
        assertEquals(listOf("City Lights"), found.listMusic.map { it.title })

        // The first page of two stickers (limit and offset reach the API under their own names).
        val stickers = (repository.getStickersList(limit = 2, offset = 0) as Result2.Success<StickersList>).value
        assertEquals(listOf("heart", "star"), stickers.stickers.map { it.stickerName })
        // Total is 3 while only 2 stickers come back, so total counts every sticker, not just the
        // page.
        assertEquals(3, stickers.total)
    }

    @Test
    fun aFileSentToItsSignedUrlIsServedAtTheMediaUrl() = runBlocking {
        // A signed URL needs a user.
        assertTrue(creatorRepository().getS3Url(SignedUrlParams("video", 0)) is Result2.Failure)
        signIn("ben@example.test", "secret2")

        // The position passes through unchanged: 2 in the request, 2 in the URL info, and 2 again
        // in the upload result below.
        val s3 = (creatorRepository().getS3Url(SignedUrlParams("video", 2)) as Result2.Success<S3Url>).value.s3UrlInfo
        assertEquals(2, s3.position)
        val bytes = "clip".toByteArray()
        val sent = uploadRepository().requestSignedUploadUrl(
            UploadVideoOnSignedUrlParams(s3.uploadUrl, bytes.toRequestBody("video/mp4".toMediaType()), s3.position))

        val info = (sent as Result2.Success<UploadVideoOnSignedUrlInfo>).value
        // code is a boolean here, true when the upload succeeded.
        assertTrue(info.code)
        assertEquals(2, info.position)
        // Fetches the media URL with a plain OkHttp client and compares the bytes with those sent;
        // use() closes the response.
        OkHttpClient().newCall(Request.Builder().url(s3.url).build()).execute().use { assertArrayEquals(bytes, it.body!!.bytes()) }
    }
}
