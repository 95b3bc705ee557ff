/*
 * Builds suspendable pipelines that first authorize a PlatformAsset through a ContentAuthorizer
 * and then, optionally, turn the resulting token into a ComposablePlayer. Authorization runs
 * first, and its Result feeds the player step. The player step passes failures through and, on
 * success, builds a Player from the token's URLs, media type and DRM type. The context is captured
 * when the pipeline is built and is handed to PlayerBuilder.build on every run.
 */
@file:JvmName("PlayerCreationPipeline")

package com.ixletor.vstb7.platform.playback

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.PlatformAsset
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.composablePlayerWith
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.process.SuspendablePipeline
import com.ixletor.vstb7.process.SuspendableStep

/**
 * The context is passed through to build untouched, and it may be null.
 */
private fun ContentAuthorizationToken.toPlayer(context: Any?): Player {
    return PlayerBuilder()
        .mediaURL(contentURL)
        .mediaType(mediaType.toPlayerMediaType())
        .drmLicenseURL(licenseURL)
        .drmScheme(drmType.toPlayerDRMType())
        .build(context)
}

private fun DrmType.toPlayerDRMType(): DRMScheme =
    when(this) {
        DrmType.WIDEVINE -> { DRMScheme.WIDEVINE }
        DrmType.NONE -> { DRMScheme.NONE }
        DrmType.PLAYREADY -> { DRMScheme.PLAYREADY }
    }

/**
 * MP4 becomes OTHER for the player, while DASH, SMOOTH_STREAMING and HLS keep their names.
 */
private fun com.ixletor.vstb7.platform.model.MediaType.toPlayerMediaType(): MediaType =
    when(this) {
        com.ixletor.vstb7.platform.model.MediaType.MP4 -> { MediaType.OTHER }
        com.ixletor.vstb7.platform.model.MediaType.DASH -> { MediaType.DASH }
        com.ixletor.vstb7.platform.model.MediaType.SMOOTH_STREAMING -> { MediaType.SMOOTH_STREAMING }
        com.ixletor.vstb7.platform.model.MediaType.HLS -> { MediaType.HLS }
    }

internal fun contentAuthTokenToPlayerStep(context: Any?): SuspendableStep<Result<ContentAuthorizationToken, Error>, Result<ComposablePlayer, Error>> =
    stepWith(context) { passedContext: Any?, contentAuthResult: Result<ContentAuthorizationToken, Error> ->
        when (contentAuthResult) {
            is Result.Failure -> {
                // The error is re-wrapped because the Failure must carry the new success type,
                // ComposablePlayer.
                Result.Failure(contentAuthResult.value)
            }
            is Result.Success -> {
                Result.Success(contentAuthResult.value.toPlayer(passedContext).let(::composablePlayerWith))
            }
        }
    }

/**
 * The same headers map, which may be null, is sent with every authorization call this step makes.
 */
internal fun platformAssetAuthorizeStep(
    authorizer: ContentAuthorizer,
    headers: Map<String, String>?
): SuspendableStep<PlatformAsset,Result<ContentAuthorizationToken, Error>> =
    object: SuspendableStep<PlatformAsset, Result<ContentAuthorizationToken, Error>> {
        // Authorization suspends, so it cannot run inside the non-suspending stepWith lambda.
        override suspend fun process(input: PlatformAsset): Result<ContentAuthorizationToken, Error> {
            return authorizer.authorizePlayback(input, headers)
        }
    }

/**
 * A single-step pipeline, for callers that need only the token and no player.
 */
fun contentAuthorizationPipeline(
    authorizer: ContentAuthorizer,
    headers: Map<String, String>?): SuspendablePipeline<PlatformAsset, Result<ContentAuthorizationToken, Error>> =
    SuspendablePipeline(platformAssetAuthorizeStep(authorizer, headers))

/**
 * If authorization fails, the second step forwards the error and no Player is built.
 */
fun platformAssetToPlayerPipeline(
    context: Any?,
    authorizer: ContentAuthorizer,
    headers: Map<String, String>?): SuspendablePipeline<PlatformAsset, Result<ComposablePlayer, Error>> =
    SuspendablePipeline(platformAssetAuthorizeStep(authorizer, headers))
        .pipe(contentAuthTokenToPlayerStep(context))

/**
 * Adapts a plain, non-suspending lambda into a SuspendableStep. The context is captured once here
 * and passed alongside each input. The lambda is crossinline because it is invoked from inside the
 * anonymous object.
 */
inline fun <Context, Input, Output> stepWith(
        context: Context,
        crossinline stepLambda: (context: Context, input: Input) -> Result<Output, Error>): SuspendableStep<Input, Result<Output, Error>> =
        object: SuspendableStep<Input, Result<Output, Error>> {
    override suspend fun process(input: Input): Result<Output, Error> {
        return stepLambda(context, input)
    }
}
