package com.ixletor.vstb7.player.internal

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.google.android.exoplayer2.util.MimeTypes
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The device's part of playback under Robolectric: the platform's raw-audio codec
 * ("OMX.google.raw.decoder", which hands PCM through unchanged) registered with Robolectric's
 * MediaCodec shadows, and a small clear stream (PCM in a WAV file) made by the test.
 */
internal object DevicePcmPlayback {

    private const val RAW_CODEC = "OMX.google.raw.decoder"

    fun installRawAudioCodec() {
        ShadowMediaCodecList.reset()
        ShadowMediaCodec.clearCodecs()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder()
                .setName(RAW_CODEC)
                .setIsEncoder(false)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_RAW) })
                        .setProfileLevels(arrayOf<MediaCodecInfo.CodecProfileLevel>())
                        .build()
                )
                .build()
        )
        ShadowMediaCodec.addDecoder(
            RAW_CODEC,
            ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input: ByteBuffer, output: ByteBuffer ->
                output.put(input)
            }
        )
    }

    /** Writes [durationMs] of 16-bit mono PCM at [sampleRate] Hz (a quiet tone) as a WAV file. */
    fun writeWav(file: File, durationMs: Int = 1000, sampleRate: Int = 8000): File {
        val samples = sampleRate * durationMs / 1000
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            data.putShort((Math.sin(2 * Math.PI * 440 * i / sampleRate) * 3000).toInt().toShort())
        }
        file.writeBytes(data.array())
        return file
    }
}
