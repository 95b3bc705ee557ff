package player

import android.content.Context
import app.ui.ExoPreCacheManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.miriria.domain.entities.feed.VideoInfo

/**
 * The player of a video page, as the timeline's pages (VideoPlayerFragment) and the vertical feed's
 * (PlayerFragment) play: an ExoPlayer reading through ExoPreCacheManager's cache once a screen has made
 * it (PreCachingManager puts the next pages' first bytes there), repeating the video when [loop].
 */
fun pagePlayer(context: Context, loop: Boolean): ExoPlayer {
    val upstream = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
    val cache = ExoPreCacheManager.getCache()
    val source = if (cache == null) upstream else CacheDataSource.Factory().setCache(cache)
        .setUpstreamDataSourceFactory(upstream).setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    return ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(source)).build()
        .apply { if (loop) repeatMode = Player.REPEAT_MODE_ONE }
}

/** Prepares [video]'s first URL, playing once ready when [play]; false when the video has none. */
fun ExoPlayer.prepareVideo(video: VideoInfo, play: Boolean): Boolean {
    val url = video.contentUrl.firstOrNull()?.urls?.firstOrNull() ?: return false
    setMediaItem(MediaItem.fromUri(url))
    prepare()
    playWhenReady = play
    return true
}
