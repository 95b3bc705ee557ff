/*
 * Robolectric shadows that connect media controllers to media sessions. Controller records every
 * controller built, route registers a session by its token, and the transport-controls shadow
 * forwards each call to that session's callback stub by reflection. In the other direction,
 * Session delivers sendSessionEvent to every recorded controller with a matching token, posting
 * each callback on the main looper. The registries are static, so clear must run between tests;
 * transport calls from a controller whose token was never routed are ignored.
 */
package com.ixletor

import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * The device's media session service, which this host lacks: a controller's transport controls
 * reach the session its token names, through the session's own callback stub, as the system
 * service forwards them (Robolectric's MediaController is otherwise a stand-alone double).
 * Sessions are made reachable with [route]; a session's events reach the controllers made for
 * its token ([Session], [Controller]).
 */
@Implements(className = "android.media.session.MediaController\$TransportControls")
class MediaSessionRouting {
    companion object {
        /**
         * The map is keyed by token, so routing a second session with the same token replaces the
         * first.
         */
        private val sessions = mutableMapOf<MediaSession.Token, MediaSession>()

        fun route(session: MediaSession) { sessions[session.sessionToken] = session }

        private val controllers = mutableListOf<MediaController>()

        fun clear() {
            sessions.clear()
            controllers.clear()
        }
    }

    @Implements(MediaController::class)
    class Controller : ShadowMediaController() {
        @RealObject
        private lateinit var controller: MediaController

        @Implementation
        override fun __constructor__(context: android.content.Context, token: MediaSession.Token) {
            super.__constructor__(context, token)
            // The controller is recorded after the shadow's own setup, so Session can later match
            // it by its token.
            controllers += controller
        }
    }

    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        @RealObject
        private lateinit var session: MediaSession

        @Implementation
        fun sendSessionEvent(event: String, extras: Bundle?) {
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            // Each callback runs later, when the main looper is idled, rather than inside
            // sendSessionEvent.
            controllers.filter { it.sessionToken == session.sessionToken }.forEach { controller ->
                org.robolectric.shadow.api.Shadow.extract<ShadowMediaController>(controller).callbacks.forEach { callback ->
                    main.post { callback.onSessionEvent(event, extras) }
                }
            }
        }
    }

    @RealObject
    private lateinit var controls: Any

    private fun forward(name: String, vararg args: Any?) {
        // The transport controls object is an inner class, so its outer MediaController is read
        // from the synthetic this$0 field.
        val controller = controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as MediaController
        val session = sessions[controller.sessionToken] ?: return
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        // The stub's methods take the caller's package, pid and uid before the call's own
        // arguments, so they are matched by name and by three more parameters than were passed.
        // first throws if none matches.
        val method = stub.javaClass.methods.first { it.name == name && it.parameterCount == 3 + args.size }
        method.invoke(stub, controller.packageName, Process.myPid(), Process.myUid(), *args)
    }

    @Implementation fun prepare() = forward("onPrepare")
    @Implementation fun prepareFromUri(uri: Uri, extras: Bundle?) = forward("onPrepareFromUri", uri, extras)
    @Implementation fun playFromUri(uri: Uri, extras: Bundle?) = forward("onPlayFromUri", uri, extras)
    @Implementation fun play() = forward("onPlay")
    @Implementation fun pause() = forward("onPause")
    @Implementation fun stop() = forward("onStop")
    @Implementation fun seekTo(pos: Long) = forward("onSeekTo", pos)
    @Implementation fun skipToNext() = forward("onNext")
    @Implementation fun skipToPrevious() = forward("onPrevious")
    @Implementation fun fastForward() = forward("onFastForward")
    @Implementation fun rewind() = forward("onRewind")
    @Implementation fun setPlaybackSpeed(speed: Float) = forward("onSetPlaybackSpeed", speed)
    @Implementation fun sendCustomAction(action: String, args: Bundle?) = forward("onCustomAction", action, args)
}
