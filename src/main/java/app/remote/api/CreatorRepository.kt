/*
 * Declares the creator's backend calls. All of them suspend and answer with a Result2: several
 * paged lists, suggestions, and the calls around posting a video.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.creator.CheckRepostVideoParams
import com.miriria.domain.entities.creator.CreatorParams
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionInfo
import com.miriria.domain.entities.creator.category.CategoryList
import com.miriria.domain.entities.creator.clipart.StickersList
import com.miriria.domain.entities.creator.music.MusicList
import com.miriria.domain.entities.creator.tagUser.TagFriendList
import com.miriria.domain.entities.creator.upload.CheckRepostVideo
import com.miriria.domain.entities.creator.upload.S3Url
import com.miriria.domain.entities.creator.upload.SignedUrlParams
import com.miriria.domain.entities.creator.upload.UpdatePostRequest
import com.miriria.domain.entities.creator.upload.UploadVideoParams

/** The creator's calls (sounds, stickers, categories, tags, signed URLs, posting): CreatorRepositoryImpl over CreatorUploadApi. */
interface CreatorRepository {
    /**
     * Updating and uploading both answer only with the generic BaseResponse, so callers get status
     * fields rather than a post object.
     */
    suspend fun updatePost(body: UpdatePostRequest): Result2<BaseResponse>
    suspend fun uploadVideo(body: UploadVideoParams): Result2<BaseResponse>
    /**
     * Stickers, music, categories and tagged users are paged with the same limit and offset pair.
     */
    suspend fun getStickersList(limit: Int, offset: Int): Result2<StickersList>
    /**
     * search is nullable, so the music list can be requested without a query.
     */
    suspend fun getMusicList(search: String?, limit: Int, offset: Int): Result2<MusicList>
    /**
     * type selects which category list is requested, alongside the paging pair.
     */
    suspend fun getCategoryList(type: String, limit: Int, offset: Int): Result2<CategoryList>
    suspend fun getTaggedUsers(limit: Int, offset: Int): Result2<TagFriendList>
    suspend fun getAutoSuggestion(body: CreatorParams): Result2<AutoSuggestionInfo>
    /**
     * Answers with an S3Url for the given SignedUrlParams.
     */
    suspend fun getS3Url(body: SignedUrlParams): Result2<S3Url>
    /**
     * The repost check takes its own parameter type and answers with CheckRepostVideo.
     */
    suspend fun checkIsVideoReposted(body: CheckRepostVideoParams): Result2<CheckRepostVideo>
}
