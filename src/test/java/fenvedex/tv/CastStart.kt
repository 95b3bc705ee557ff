package fenvedex.tv

import android.app.Application
import android.os.Looper
import com.google.android.gms.cast.CastReceiver
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.ixletor.castreceiver.PlayerReceiverApplication
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The start command's cast device (the Google Cast stand-in's receiver), set up before the call
 * when -Dcast='{...}' (or the CAST environment variable, as tools/start passes it) is given:
 *   {"id": "tv-1", "name": "Living Room TV", "connect": true,
 *    "streams": [{"id": "movie-1", "durationMs": 600000, "live": false,
 *                 "tracks": [{"id": 2, "type": "text", "language": "en"}]}],
 *    "playing": {"id": "movie-1", "positionMs": 30000}}
 * The device appears on the network, the user connects to it ("connect"), and it may already be
 * playing a stream ("playing"). After the run its status is printed.
 */
object CastStart {
    private var receiver: CastReceiver? = null

    fun prepare(app: Application) {
        val json = (System.getProperty("cast") ?: System.getenv("CAST"))?.takeIf { it.isNotBlank() } ?: return
        val config = JSONObject(json)
        val device = CastReceiver(config.optString("id", "tv-1"), config.optString("name", "Cast device"))
        device.setApplication(PlayerReceiverApplication())
        val streams = config.optJSONArray("streams")
        for (i in 0 until (streams?.length() ?: 0)) {
            val stream = streams!!.getJSONObject(i)
            val tracksJson = stream.optJSONArray("tracks")
            val tracks = (0 until (tracksJson?.length() ?: 0)).map {
                val t = tracksJson!!.getJSONObject(it)
                val type = when (t.optString("type")) {
                    "text" -> MediaTrack.TYPE_TEXT
                    "audio" -> MediaTrack.TYPE_AUDIO
                    "video" -> MediaTrack.TYPE_VIDEO
                    else -> MediaTrack.TYPE_UNKNOWN
                }
                MediaTrack.Builder(t.getLong("id"), type).setLanguage(t.optString("language", null)).build()
            }
            device.addStream(stream.getString("id"), stream.getLong("durationMs"), stream.optBoolean("live"), *tracks.toTypedArray())
        }
        val castContext = CastContext.getSharedInstance(app)
        castContext.deviceAvailable(device)
        println("[cast] device ${device.device} on the network")
        if (config.optBoolean("connect", true)) {
            val session = castContext.sessionManager.startSession(device)
            println("[cast] connected to ${device.device.friendlyName}")
            config.optJSONObject("playing")?.let { playing ->
                session.remoteMediaClient.load(
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(MediaInfo.Builder(playing.getString("id")).build())
                        .setCurrentTime(playing.optLong("positionMs", 0))
                        .build()
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        receiver = device
    }

    fun report() {
        val device = receiver ?: return
        val status = device.mediaStatus
        val state = when (device.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> "PLAYING"
            MediaStatus.PLAYER_STATE_PAUSED -> "PAUSED"
            MediaStatus.PLAYER_STATE_BUFFERING -> "BUFFERING"
            MediaStatus.PLAYER_STATE_LOADING -> "LOADING"
            MediaStatus.PLAYER_STATE_IDLE -> "IDLE"
            else -> "UNKNOWN"
        }
        println("[cast] ${device.device.friendlyName}: $state ${status?.mediaInfo?.contentId ?: "(no media)"} at ${device.position}/${device.duration} ms, " +
            "active tracks ${status?.activeTrackIds?.toList() ?: emptyList<Long>()}, messages received ${device.receivedMessages.size}")
    }
}
