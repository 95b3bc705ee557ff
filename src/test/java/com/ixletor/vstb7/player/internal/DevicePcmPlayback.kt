/*
 * Builds raw-PCM media for playback under Robolectric. installRawAudioCodec makes one pass-through
 * decoder for raw audio the only codec the MediaCodec shadows know. The other public functions
 * produce 16-bit little-endian mono PCM, either as a WAV file or as a fragmented MP4 init segment
 * followed by media segments. box nests ISO BMFF boxes from byte arrays, bytes runs a
 * DataOutputStream writer into an array, and pcm renders the tone from an absolute sample index.
 * fmp4Segment's times rely on fmp4Init having set the media time scale to the same sampleRate.
 */
package com.ixletor.vstb7.player.internal

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.google.android.exoplayer2.util.MimeTypes
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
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

    /**
     * The codec is listed in ShadowMediaCodecList and given its behaviour in ShadowMediaCodec
     * under this one name, so both registrations must use the same string.
     */
    private const val RAW_CODEC = "OMX.google.raw.decoder"

    fun installRawAudioCodec() {
        // Resetting the list and clearing the configured codecs first leaves this decoder as the
        // only choice, whatever an earlier test registered.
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
        // Input and output buffers are 64 KiB each, and the callback copies every input byte to
        // the output unchanged, so the PCM read from the file comes out as the decoded audio.
        ShadowMediaCodec.addDecoder(
            RAW_CODEC,
            ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input: ByteBuffer, output: ByteBuffer ->
                output.put(input)
            }
        )
    }

    /** Writes [durationMs] of 16-bit mono PCM at [sampleRate] Hz (a quiet tone) as a WAV file. */
    fun writeWav(file: File, durationMs: Int = 1000, sampleRate: Int = 8000): File {
        // With the defaults, 1000 ms at 8000 Hz gives 8000 samples and 16000 data bytes, so the
        // buffer is 16044 bytes including the 44-byte header.
        val samples = sampleRate * durationMs / 1000
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data,
        // which is 16036 in the default case.
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // The fmt chunk is 16 bytes: format code 1, one channel, the rate, the byte rate (two
        // bytes per sample), a block size of 2 and 16 bits per sample.
        data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            // An amplitude of 3000 keeps the tone quiet within the 16-bit range; putShort stores
            // each sample little-endian because of the buffer's byte order.
            data.putShort((Math.sin(2 * Math.PI * 440 * i / sampleRate) * 3000).toInt().toShort())
        }
        file.writeBytes(data.array())
        return file
    }

    /** 16-bit mono PCM of a quiet tone, [count] samples from sample [start] on, little-endian. */
    private fun pcm(start: Long, count: Int, sampleRate: Int): ByteArray {
        val data = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) {
            // Using start + i rather than i continues the sine from the absolute sample index, so
            // back-to-back segments form one unbroken tone.
            data.putShort((Math.sin(2 * Math.PI * 440 * (start + i) / sampleRate) * 3000).toInt().toShort())
        }
        return data.array()
    }

    /**
     * The size field counts the 8-byte header (4-byte size, 4-byte type) plus the body. writeBytes
     * writes one byte per character, so type must be four ASCII characters.
     */
    private fun box(type: String, vararg payload: ByteArray): ByteArray {
        // All payload pieces are joined in order; with no payload the result is a bare 8-byte box.
        val body = payload.fold(ByteArray(0)) { a, b -> a + b }
        return ByteArrayOutputStream().also { out ->
            DataOutputStream(out).apply { writeInt(8 + body.size); writeBytes(type); write(body) }
        }.toByteArray()
    }

    private fun bytes(write: DataOutputStream.() -> Unit): ByteArray =
        ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()

    private val matrix = bytes { intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).forEach { writeInt(it) } }

    /**
     * The initialization segment of a fragmented MP4 with one track of 16-bit little-endian mono
     * PCM ('sowt' samples) at [sampleRate] Hz, as HLS (EXT-X-MAP) and DASH carry it.
     */
    fun fmp4Init(sampleRate: Int): ByteArray {
        val fullBoxHeader = ByteArray(4)
        val sowt = box("sowt", bytes {
            write(ByteArray(6)); writeShort(1)                       // reserved, data reference index
            write(ByteArray(8)); writeShort(1); writeShort(16)      // channel count, sample size
            writeInt(0); writeInt(sampleRate shl 16)                // sample rate (16.16)
        })
        // This is a full-box header followed by a zero entry count, used for stts, stsc and stco.
        // The init segment lists no samples, because each segment's trun carries them.
        val emptyTable = bytes { write(fullBoxHeader); writeInt(0) }
        // stsd holds a single sample entry, the sowt box above; stsz writes a sample size of 0 and
        // a count of 0.
        val stbl = box("stbl",
            box("stsd", fullBoxHeader, bytes { writeInt(1) }, sowt),
            box("stts", emptyTable), box("stsc", emptyTable),
            box("stsz", bytes { write(fullBoxHeader); writeInt(0); writeInt(0) }), box("stco", emptyTable))
        val minf = box("minf",
            box("smhd", fullBoxHeader, ByteArray(4)),
            box("dinf", box("dref", fullBoxHeader, bytes { writeInt(1) }, box("url ", bytes { writeInt(1) }))),
            stbl)
        // mdhd sets the media time scale to sampleRate, so fmp4Segment's tfdt base time and trun
        // frame counts are measured in sample frames.
        val mdia = box("mdia",
            box("mdhd", fullBoxHeader, bytes { writeInt(0); writeInt(0); writeInt(sampleRate); writeInt(0); writeShort(0x55c4); writeShort(0) }),
            box("hdlr", fullBoxHeader, bytes { writeInt(0); writeBytes("soun"); write(ByteArray(12)); writeBytes("SoundHandler"); writeByte(0) }),
            minf)
        val trak = box("trak",
            box("tkhd", bytes { writeInt(7); writeInt(0); writeInt(0); writeInt(1); writeInt(0); writeInt(0); write(ByteArray(8)); writeShort(0); writeShort(0); writeShort(0x100); writeShort(0); write(matrix); writeInt(0); writeInt(0) }),
            mdia)
        // mvhd uses a time scale of 1000 and a next-track value of 2, one past the only track. The
        // mvex/trex box points its defaults at track 1 and sample description 1, matching tkhd and
        // tfhd.
        val moov = box("moov",
            box("mvhd", fullBoxHeader, bytes { writeInt(0); writeInt(0); writeInt(1000); writeInt(0); writeInt(0x10000); writeShort(0x100); write(ByteArray(10)); write(matrix); write(ByteArray(24)); writeInt(2) }),
            trak,
            box("mvex", box("trex", fullBoxHeader, bytes { writeInt(1); writeInt(1); writeInt(0); writeInt(0); writeInt(0) })))
        // ftyp comes first, then moov. No mdat is written here; media data is only in the
        // segments.
        return box("ftyp", bytes { writeBytes("iso6"); writeInt(0); writeBytes("iso6"); writeBytes("mp41") }) + moov
    }

    /**
     * Media segment [sequence] of the stream [fmp4Init] starts: [durationMs] of the tone from
     * [startMs] on, in samples of 1024 PCM frames.
     */
    fun fmp4Segment(sampleRate: Int, sequence: Int, startMs: Long, durationMs: Int): ByteArray {
        // Example at 8000 Hz: startMs 2000 and durationMs 1000 give first = 16000 and frames =
        // 8000.
        val first = startMs * sampleRate / 1000
        val frames = durationMs * sampleRate / 1000
        // The frames are cut into samples of 1024. For 8000 frames that gives eight entries: seven
        // of 1024 and a last one of 832.
        val sizes = (0 until frames step 1024).map { minOf(1024, frames - it) }
        fun moof(dataOffset: Int) = box("moof",
            box("mfhd", ByteArray(4), bytes { writeInt(sequence) }),
            box("traf",
                box("tfhd", bytes { writeInt(0x020000); writeInt(1) }),
                box("tfdt", bytes { writeInt(0x01000000); writeLong(first) }),
                box("trun", bytes {
                    writeInt(0x000301); writeInt(sizes.size); writeInt(dataOffset)
                    // Each trun entry writes the sample's frame count and then its byte size, at
                    // two bytes per frame.
                    sizes.forEach { writeInt(it); writeInt(it * 2) }
                })))
        // The moof's size does not depend on the offset value, so a first build with 0 only
        // measures it.
        val moofSize = moof(0).size
        // The data offset moofSize + 8 skips the mdat's size and type fields, so it points at the
        // first PCM byte, counted from the start of moof.
        return moof(moofSize + 8) + box("mdat", pcm(first, frames, sampleRate))
    }
}
