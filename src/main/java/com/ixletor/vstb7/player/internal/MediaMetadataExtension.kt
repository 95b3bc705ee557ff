/*
 * Converts media metadata between ExoPlayer's MediaMetadata, the platform
 * android.media.MediaMetadata and MediaMetadataCompat, with one direction per extension function.
 * toAndroidMediaItem copies each non-null ExoPlayer field into a platform builder.
 * toExoplayerMetadata reads the platform keys back, falling back between title and display title,
 * album and display subtitle, and the two artwork keys. The getCurrentItemMetadata and
 * getVideoAdMetadata helpers start from an existing or converted platform object and add a
 * duration. No state is shared: every call creates its own builder and returns a new object.
 */
package com.ixletor.vstb7.player.internal

import android.media.MediaMetadata
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaMetadata as ExoMediaMetadata

/**
 * Returns null when no field is set, as for an item given no metadata.
 */
internal fun ExoMediaMetadata.toAndroidMediaItem(): MediaMetadata? {
    val mediaMetaBuilder = MediaMetadata.Builder()

    // 1. Title
    if (this.title != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, "${this.title}")
        // Title also fills the display title so a reader of display keys sees it; step 11
        // overwrites that key when a separate displayTitle is set, so this order must be kept.
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "${this.title}")
    }

    // 2. Artist
    if (this.artist != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, "${this.artist}")
    }

    // 3. Album
    if (this.albumTitle != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM, "${this.albumTitle}")
        // Album also fills the display subtitle, and step 12 overwrites it when subtitle is set:
        // album "A" with subtitle "B" leaves DISPLAY_SUBTITLE as "B".
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "${this.albumTitle}")
    }

    // 4. Writer
    if (this.writer != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_WRITER, "${this.writer}")
    }

    // 5. Composer
    if (this.composer != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_COMPOSER, "${this.composer}")
    }

    // 6. Year
    if (this.recordingYear != null) {
        // The platform stores numbers as longs, so the Int fields here and below are widened; a
        // recordingYear of 1999 is stored as 1999L.
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_YEAR, this.recordingYear!!.toLong())
    }

    // 7. TrackNumber
    if (this.trackNumber != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER, this.trackNumber!!.toLong())
    }

    // 8. TotalTrackCount
    var mediaMetadata: MediaMetadata? = null
    if (this.totalTrackCount != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_NUM_TRACKS, this.totalTrackCount!!.toLong())
    }

    // 9. DiscNumber
    if (this.discNumber != null) {
        mediaMetaBuilder.putLong(MediaMetadata.METADATA_KEY_DISC_NUMBER, this.discNumber!!.toLong())
    }

    // 10. AlbumArtist
    if (this.albumArtist != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST, "${this.albumArtist}")
    }

    // 11. DisplayTitle
    if (this.displayTitle != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "${this.displayTitle}")
    }

    // 12. DisplaySubtitle
    if (this.subtitle != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "${this.subtitle}")
    }

    // 13. DisplayDescription
    if (this.description != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, "${this.description}")
    }

    // 14. Genre
    if (this.genre != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_GENRE, "${this.genre}")
    }

    // 15. Compilation
    if (this.compilation != null) {
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_COMPILATION, "${this.compilation}")
    }

    // 16. ArtworkUri
    if (this.artworkUri != null) {
        // The artwork URI is stored as text under both the art key and the display icon key.
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_ART_URI, "${this.artworkUri}")
        mediaMetaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, "${this.artworkUri}")
    }

    // size() counts the keys written above, so an input with every field null gives an empty
    // object and null is returned; a title alone gives size 2 because it writes two keys.
    mediaMetadata = mediaMetaBuilder.build().takeIf { it.size() > 0 }
    return mediaMetadata
}

/**
 * Builds ExoPlayer metadata from platform keys; customMetadata, when given, goes into the extras
 * bundle under PARAM_CUSTOM_METADATA next to the duration, where toMediaPlaylistItem reads it
 * back.
 */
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

    val mediaMeta = ExoMediaMetadata.Builder()
        .also {
            // setTitle returns the builder, so this fallback runs only when title is null; because
            // title already falls back to the display title key, it sets null only when both keys
            // are missing.
            if (title?.let { value -> it.setTitle(value) } == null) {
                it.setTitle(displayTitle)
            }

            // Subtitle prefers the display subtitle key and otherwise takes the album value.
            if (displaySubtitle?.let { value -> it.setSubtitle(value) } == null) {
                it.setSubtitle(album)
            }
        }
        .also {
            it.setDisplayTitle(displayTitle)
        }
        .also {
            it.setArtist(artist)
        }
        .also {
            it.setAlbumTitle(album)
        }
        .also {
            it.setComposer(composer)
        }
        .also {
            trackNumber?.toInt()?.let { value ->
                it.setTrackNumber(value)
            }
        }
        .also {
            totalTrackCount?.toInt()?.let { value ->
                it.setTotalTrackCount(value)
            }
        }
        .also {
            discNumber?.toInt()?.let { value ->
                it.setDiscNumber(value)
            }
        }
        .also {
            it.setWriter(writer)
        }
        .also {
            // Artwork prefers the album art key, then the display icon key.
            it.setArtworkUri(artworkUri ?: displayArtworkUri)
        }
        .also {
            it.setDescription(displayDescription)
        }
        .also {
            it.setAlbumArtist(albumArtist)
        }
        .also {
            year?.toInt()?.let { value ->
                it.setRecordingYear(value)
            }
        }
        .also {
            val extras = Bundle()
            // getLong yields 0 when the key is absent, so the extras always carry a duration,
            // which is 0 for metadata without one.
            extras.putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
            customMetadata?.let { value ->
                extras.putString(PARAM_CUSTOM_METADATA, value)
            }
            it.setExtras(
                extras
            )
        }

    return mediaMeta.build()
}

internal fun MediaMetadata.getCurrentItemMetadata(duration: Long? = null): MediaMetadata {
    // Copies every key of the receiver; a given duration sets or replaces the duration key, while
    // null keeps whatever duration was already there.
    val mediaMeta = MediaMetadata.Builder(this)
    duration?.let { mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, it) }
    return mediaMeta.build()
}

internal fun ExoMediaMetadata.getCurrentItemMetadata(duration: Long? = null): MediaMetadata {
    val mediaItem = toAndroidMediaItem()
    // mediaItem is null when no field is set, because toAndroidMediaItem returns null in that case.
    val mediaMeta = mediaItem?.let { MediaMetadata.Builder(it) } ?: MediaMetadata.Builder()
    // Duration is added on top of the converted fields, so an input with no fields and a duration
    // of 5000 yields metadata holding only that duration.
    duration?.let { mediaMeta.putLong(MediaMetadata.METADATA_KEY_DURATION, it) }
    return mediaMeta.build()
}

internal fun MediaMetadata.getVideoAdMetadata(duration: Long?): MediaMetadata {
    // Starts from the content's metadata; the title becomes Advertisement, the album is blanked,
    // and the duration is the given value, or -1 when duration is null, so the content's own
    // duration is never kept for the ad.
    val mediaMeta = MediaMetadata.Builder(this)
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

fun ExoMediaMetadata.toMediaMetadataCompact(): MediaMetadataCompat = run {
    val meatDateBuilder = MediaMetadataCompat.Builder();
    // Every string key is written whatever the input; a null field becomes the text null through
    // the string template, title fills both the title and display title keys, and the artist key
    // takes albumArtist.
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "${this.title}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
        "${this.artworkUri}"
    )
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "${this.albumArtist}")
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "${this.albumTitle}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_GENRE,
        "${this.genre}"
    )
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
        "${this.artworkUri}"
    )
    // A missing track number or track count is written as 0 rather than left out.
    meatDateBuilder.putLong(
        MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
        this.trackNumber?.toLong() ?: 0
    )
    meatDateBuilder.putLong(
        MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
        this.totalTrackCount?.toLong() ?: 0
    )
    meatDateBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "${this.title}")
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
        "${this.subtitle}"
    )
    meatDateBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
        "${this.description}"
    )

    return meatDateBuilder.build()

}
