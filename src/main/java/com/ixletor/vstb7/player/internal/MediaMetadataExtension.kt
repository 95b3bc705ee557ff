package com.ixletor.vstb7.player.internal

import android.media.MediaMetadata
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaMetadata as ExoMediaMetadata

/**
 * Returns null unless y is set, and every key already put on the builder is then dropped. Keys
 * from step 9 on are only written when y is set.
 */
internal fun ExoMediaMetadata.toAndroidMediaItem(): MediaMetadata? {
    val mediaMetaBuilder = MediaMetadata.Builder()

    // 1. Title
    if (this.a != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, "${this.a}")
        // Both title keys take the same value. DISPLAY_TITLE is written again from p below when p
        // is present.
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "${this.a}")
    }

    // 2. Artist
    if (this.b != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, "${this.b}")
    }

    // 3. Album
    if (this.c != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM, "${this.c}")
        // DISPLAY_SUBTITLE is written again from q below when q is present.
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "${this.c}")
    }

    // 4. Writer
    if (this.J != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_WRITER, "${this.J}")
    }

    // 5. Composer
    if (this.K != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_COMPOSER, "${this.K}")
    }

    // 6. Year
    if (this.C != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_YEAR, this.C!!.toLong())
    }

    // 7. TrackNumber
    if (this.x != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER, this.x!!.toLong())
    }

    // 8. TotalTrackCount
    var mediaMetadata: MediaMetadata? = null
    if (this.y != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_NUM_TRACKS, this.y!!.toLong())

        // 9. DiscNumber
        if (this.N != null) {
            mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_DISC_NUMBER, this.N!!.toLong())
        }

        // 10. AlbumArtist
        if (this.o != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST, "${this.o}")
        }

        // 11. DisplayTitle
        if (this.p != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "${this.p}")
        }

        // 12. DisplaySubtitle
        if (this.q != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "${this.q}")
        }

        // 13. DisplayDescription
        if (this.r != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, "${this.r}")
        }

        // 14. Genre
        if (this.O != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_GENRE, "${this.O}")
        }

        // 15. Compilation
        if (this.P != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_COMPILATION, "${this.P}")
        }

        // 16. ArtworkUri
        if (this.w != null) {
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ART_URI, "${this.w}")
            // The same URI fills both the art and the display icon keys.
            mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, "${this.w}")
        }

        mediaMetadata = mediaMetaBuilder.build()
    }
    return mediaMetadata
}

internal fun MediaMetadata.toExoplayerMetadata(customMetadata: String?): ExoMediaMetadata {
    // 1. Title
    val title = this.getString(MediaMetadata.METADATA_KEY_TITLE)
        ?: this.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)

    // 2. Artist
    val artist = this.getString(MediaMetadata.METADATA_KEY_ARTIST)

    // 3. Album
    val album = this.getString(MediaMetadata.METADATA_KEY_ALBUM)
        ?: this.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)

    // 4. Writer
    val writer = this.getString(MediaMetadata.METADATA_KEY_WRITER)

    // 5. Composer
    val composer = this.getString(MediaMetadata.METADATA_KEY_COMPOSER)

    // 6. Year
    val year = this.getLong(MediaMetadata.METADATA_KEY_YEAR)

    // 7. TrackNumber
    val trackNumber = this.getLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER)

    // 8. TotalTrackCount
    val totalTrackCount = this.getLong(MediaMetadata.METADATA_KEY_NUM_TRACKS)

    // 9. DiscNumber
    val discNumber = this.getLong(MediaMetadata.METADATA_KEY_DISC_NUMBER)

    // 10. AlbumArtist
    val albumArtist = this.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)

    // 11. Duration
    val duration = this.getLong(MediaMetadata.METADATA_KEY_DURATION)

    // 12. ArtworkUri
    val artworkUri =
        this.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)?.let { Uri.parse(it) }
            ?: this.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)?.let { Uri.parse(it) }

    // 13. DisplayTitle
    val displayTitle = this.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)

    // 14. DisplaySubtitle
    val displaySubtitle = this.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)

    // 15. DisplayDescription
    val displayDescription = this.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION)

    // 16. DisplayIconUri
    val displayArtworkUri =
        this.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)?.let { Uri.parse(it) }

    // Android getLong returns 0 for a missing key, so year, track, total and disc numbers below
    // are never null. An absent value reaches the builder as 0.
    val mediaMeta = ExoMediaMetadata.Builder()
        .also {
            // The fallback call gets displayTitle. Title already falls back to DISPLAY_TITLE, so
            // both are null together.
            if (title?.let { value -> it.m0(value) } == null) {
                it.m0(displayTitle)
            }

            // The subtitle comes from DISPLAY_SUBTITLE when present, otherwise from album.
            if (displaySubtitle?.let { value -> it.l0(value) } == null) {
                it.l0(album)
            }
        }
        .also {
            it.W(displayTitle)
        }
        .also {
            it.M(artist)
        }
        .also {
            it.N(album)
        }
        .also {
            it.S(composer)
        }
        .also {
            trackNumber?.toInt()?.let { value ->
                it.p0(value)
            }
        }
        .also {
            totalTrackCount?.toInt()?.let { value ->
                it.o0(value)
            }
        }
        .also {
            discNumber?.toInt()?.let { value ->
                it.V(value)
            }
        }
        .also {
            it.r0(writer)
        }
        .also {
            // Artwork prefers ALBUM_ART_URI, then DISPLAY_ICON_URI.
            it.Q(artworkUri ?: displayArtworkUri)
        }
        .also {
            it.U(displayDescription)
        }
        .also {
            it.M(albumArtist)
        }
        .also {
            year?.toInt()?.let { value ->
                it.s0(value)
            }
        }
        .also {
            // The duration is always stored, as 0 when absent. toMediaPlaylistItem reads the
            // custom metadata back under the same PARAM_CUSTOM_METADATA key.
            val extras = Bundle()
            extras.putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
            customMetadata?.let { value ->
                extras.putString(PARAM_CUSTOM_METADATA, value)
            }
            it.X(
                extras
            )
        }

    return mediaMeta.H()
}

internal fun MediaMetadata.getCurrentItemMetadata(duration: Long? = null): MediaMetadata {
    // Copies every key from this and replaces the duration only when one is given.
    val mediaMeta = MediaMetadata.Builder(this)
    duration?.let { mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, it) }
    return mediaMeta.build()
}

internal fun ExoMediaMetadata.getCurrentItemMetadata(duration: Long? = null): MediaMetadata {
    val mediaItem = toAndroidMediaItem()
    // mediaItem is null whenever y is null, because toAndroidMediaItem returns null in that case.
    val mediaMeta = MediaMetadata.Builder(mediaItem)
    duration?.let { mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, it) }
    return mediaMeta.build()
}

internal fun MediaMetadata.getVideoAdMetadata(duration: Long?): MediaMetadata {
    val mediaMeta = MediaMetadata.Builder(this)
    // The title and album of the copied metadata are replaced for ads. A null duration is stored
    // as -1.
    mediaMeta.putString(MediaMetadata.METADATA_KEY_TITLE, "Advertisement")
    mediaMeta.putString(MediaMetadata.METADATA_KEY_ALBUM, "")
    // Ads MetaData is different from content. We have to use Underlying track metadata,
    // e.g duration for the ads.
    duration?.let {
        (mediaMeta.putLong(
            MediaMetadata.METADATA_KEY_DURATION,
            duration
        ) ?: mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, -1))
    } ?: mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, -1)
    return mediaMeta.build()
}

/**
 * No field is null-checked here. A null field is written as the text "null" by the string
 * template. Track number and track count default to 0.
 */
fun ExoMediaMetadata.toMediaMetadataCompact(): MediaMetadataCompat = run {
    val meatDateBuilder = MediaMetadataCompat.Builder();
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "${this.a}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
        "${this.w}"
    )
    // ARTIST here takes o, which toAndroidMediaItem writes under ALBUM_ARTIST.
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "${this.o}")
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "${this.c}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_GENRE,
        "${this.O}"
    )
    // w fills both the icon and album art URI keys.
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
        "${this.w}"
    )
    meatDateBuilder.putLong(
        MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
        this.x?.toLong() ?: 0
    )
    meatDateBuilder.putLong(
        MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
        this.y?.toLong() ?: 0
    )
    // DISPLAY_TITLE repeats the value written under TITLE.
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "${this.a}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
        "${this.q}"
    )
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
        "${this.r}"
    )

    return meatDateBuilder.build()

}
