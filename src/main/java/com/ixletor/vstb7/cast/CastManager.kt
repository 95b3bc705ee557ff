package com.ixletor.vstb7.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.cast.internal.CastPlayerChannel
import com.ixletor.vstb7.cast.model.CastMessage
import com.ixletor.vstb7.cast.model.MessageName
import com.ixletor.vstb7.cast.model.MessageOrigin
import com.ixletor.vstb7.cast.model.MessageType
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.PlatformClient
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

const val CAST_TAG = "FL_CAST"

/**
 * Built on first access, so the platform factory must be usable by then.
 */
internal val defaultCastLogger: Logger by lazy {
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag(CAST_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}

/**
 * A class whose instances are used to communicate with a cast device.
 */
class CastManager(
    private val appContext : Context,
    internal val logger : Logger = defaultCastLogger
) {

    /**
     * Cast context.
     */
    var castContext: CastContext? = null

    /**
     * Cast player.
     */
    var castPlayer: CastPlayer? = null

    /**
     * Current cast session.
     */
    internal var currentCastSession: CastSession? = null

    /**
     * Error while initialization in asynchronous mode.
     */
    private var initializationError: Error? = null

    /**
     * Listener which will receive updates from the [CastManager].
     */
    internal var managerStateListener: WeakReference<CastManagerStateListener>? = null

    /**
     * Session manager.
     */
    internal var sessionManager: SessionManager? = null

    /**
     * Coroutine scope used for handling asynchronous calls.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Channel used for processing and routing messages related to the
     * current cast session.
     */
    private val messageChannel = CastPlayerChannel()

    /**
     * Cast options.
     */
    val castOptions : CastOptions by lazy { castContext!!.castOptions }

    /**
     * Device availability listener.
     */
    internal val castStateListener = CastStateListener { state ->
        if (state != CastState.NO_DEVICES_AVAILABLE)
            // Fires on every state change except NO_DEVICES_AVAILABLE, so the listener can be
            // notified several times.
            managerStateListener?.get()?.onCastDeviceAvailable()
    }

    /**
     * Session Manager listener.
     */
    internal val sessionManagerListener = CastSessionManagerListener(this)

    init {
        // Main.immediate runs the block inline when the constructor is already on the main thread;
        // otherwise it is queued there.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            try {
                /* Create a new thread for creating the Google CastContext. */
                val threadPool: ExecutorService = Executors.newSingleThreadExecutor()

                /* Asynchronously retrieve and set up the Google CastContext */
                CastContext.getSharedInstance(appContext, threadPool)
                    .addOnSuccessListener(CastContextReadyHandler(this@CastManager)::handleCastContext)
                    .addOnFailureListener { exception ->
                        logger.trace(InitFailedLog(exception))
                        // The error is only stored here. A listener hears about it when
                        // registerCastManagerStateListener is called.
                        initializationError = castError(exception)
                    }
            } catch (e: Exception) {
                // Catches exceptions thrown synchronously by getSharedInstance, before any task
                // listener can run.
                initializationError = castError(e)
            }
        }
    }

    /**
     * Creates an [Error].
     *
     * @param exception Exception to be reported.
     * @return [Error] instance.
     */
    private fun castError(exception: Exception): Error = Error(4194824, "CastManager initialization failed", exception)

    /**
     * Sets up the cast player and related playback context (messages and callbacks) if a valid cast session is found.
     */
    internal fun maybeCreatePlayerAndRelatedPlaybackContext(
        castSession: CastSession,
        wasResumed: Boolean,
        namespaceCallbacksAlreadySet: Boolean
    ) {
        // With no device, the start or resume callbacks are skipped, but player setup below still
        // runs.
        val device = castSession.castDevice
        if(device != null) {
            if (wasResumed) {
               managerStateListener?.get()?.onSessionResumed(device.deviceId)
            }
            else {
                managerStateListener?.get()?.onSessionStarted(device.deviceId)
            }
        }
        if (castSession.isConnected) {
            // The first connected session is kept. A later one does not replace it until
            // onSessionEnded clears the field.
            if (currentCastSession == null) {
                currentCastSession = castSession
            }
            if (castPlayer == null) {
                // The player is bound to the stored session, which may not be the castSession
                // argument.
                castPlayer = CastPlayer(currentCastSession!!, defaultCastLogger)
            }
            // A session resumed from suspension still has its callbacks, so registering again is
            // skipped.
            if (!namespaceCallbacksAlreadySet) {
                castSession.setMessageReceivedCallbacks("urn:x-cast:com.ixletor.platform.player.cast", messageChannel)
            }
        }
    }

    /**
     * Sends a [CastMessage] to the cast device.
     *
     * @param castMessage [CastMessage] to be sent.
     * @param namespace Namespace to be used.
     * @param messageName Name of the cast message.
     */
    private fun sendMessageInner(castMessage : CastMessage, namespace : String = "urn:x-cast:com.ixletor.platform.player.cast", messageName : MessageName = MessageName.CUSTOM) {

        // A new adapter is built on every send. The same adapter later decodes ad replies.
        val messageJsonAdapter = Moshi.Builder().build().adapter(CastMessage::class.java)
        val messageAsJSON = messageJsonAdapter.toJson(castMessage)

        // With no current session the message is dropped and the result callback never runs.
        currentCastSession?.let { session ->
            messageChannel.sendMessage(coroutineScope, session, messageAsJSON, messageName, namespace) { name, result ->
                if(result is com.ixletor.vstb7.async.Result.Failure) {
                    // Failures for registration, authorisation and custom messages go to the
                    // listener. All other names go to the player with the failure value.
                    when(name) {
                        MessageName.DEVICE_REGISTRATION -> managerStateListener?.get()?.onDeviceRegistrationError(result.value)
                        MessageName.PLAYBACK_AUTHORISATION -> managerStateListener?.get()?.onPlaybackAuthorisationError(result.value)
                        MessageName.CUSTOM -> managerStateListener?.get()?.onCustomError(result.value)
                        else -> castPlayer?.handleReceiverMessagesForPlayback(name, result.value)
                    }
                }
                else {
                    // On success only registration, authorisation and ad messages are acted on.
                    // Other names are ignored.
                    if(result is com.ixletor.vstb7.async.Result.Success) {
                        when(name) {
                            MessageName.DEVICE_REGISTRATION -> managerStateListener?.get()?.onDeviceRegistered()
                            MessageName.PLAYBACK_AUTHORISATION -> managerStateListener?.get()?.onPlaybackAuthorised()
                            MessageName.AD_CUE_POINTS,
                            MessageName.AD_BREAKS,
                            MessageName.AD_BREAK_START,
                            MessageName.AD_START,
                            MessageName.AD_PROGRESS_UPDATE,
                            MessageName.AD_END,
                            MessageName.AD_BREAK_END,
                            MessageName.AD_ERROR -> {
                                // fromJson can return null, and then the player receives a null
                                // message.
                                val message = messageJsonAdapter.fromJson(result.value)
                                castPlayer?.handleReceiverMessagesForPlayback(name, message?.message)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Disposes the [CastManager].
     */
    fun dispose() {
        // Listeners are removed before the session ends, so onSessionEnded will not dispose the
        // player. That is done directly at the end.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            castContext?.removeCastStateListener(castStateListener)
            sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
            unregisterCastManagerStateListener()
            // true asks the receiver to stop casting as well as disconnecting.
            sessionManager?.endCurrentSession(true)
            castPlayer?.dispose()
        }
    }

    /**
     * Registers the a listener which will receive updates from the [CastManager].
     * @param managerStateListener instance which will be notified.
     */
    fun registerCastManagerStateListener(managerStateListener : CastManagerStateListener) {

        // Held weakly, so the caller must keep its own reference or callbacks stop arriving.
        this.managerStateListener = WeakReference(managerStateListener)

        /* Cast manager is initialised asynchronously so check for error and notify registered listener if needed */
        if(initializationError != null) {
            // Initialization is asynchronous. Success below only means no failure has been
            // recorded yet.
            logger.error { "CastManager initialization failed: $initializationError" }
            initializationError?.let { error ->
                this.managerStateListener?.get()?.onCastManagerInitializationFailure(error)
            }
        } else {
            logger.trace(RegisterInitSuccessLog)
            this.managerStateListener?.get()?.onCastManagerInitializationSuccess()
        }
    }

    /**
     * Registers the user's data on the Cast receiver for sending platform cast messages.
     *
     * @param platformClient [PlatformClient] which will be communication with the cast device.
     * @param castDeviceID ID of the cast receiver.
     * @param authToken token to be used for registering this Android device.
     */
    fun registerUserData(platformClient : PlatformClient, castDeviceID : String, authToken : String) {

        // The proxy client is identified by the cast device ID.
        val proxyClient = ProxyPlatformClient(castDeviceID, this)

        val message = CastMessage(
            messageName = MessageName.USER_CONTEXT,
            messageType = MessageType.INFO,
            messageOrigin = MessageOrigin.SENDER,
            message = UserContext(
                userAuthToken = authToken,
                platformClient = PlatformClientData(platformClient.type, platformClient.id),
                platformProxyClient = PlatformClientData(proxyClient.type, proxyClient.id)
            )
        )

        // Sent on the default player namespace. The USER_CONTEXT name gets no listener callback on
        // success or failure.
        sendMessageInner(message, messageName = MessageName.USER_CONTEXT)
    }

    /**
     * Sends a message
     * to the receiver.
     *
     * @param castMessage [CastMessage] to be processed.
     */
    fun sendMessage(castMessage : CastMessage) {
        // Sent as CUSTOM, so a failure reaches the listener through onCustomError.
        sendMessageInner(castMessage)
    }

    /**
     * Removes the registered state listener from this manager.
     */
    fun unregisterCastManagerStateListener() {
        // Only clears the manager listener. Cast state and session listeners stay registered.
        managerStateListener = null
    }

    /**
     * [PlatformClientData] holds platform client Name and ID for [UserContext].
     *
     * @property name platform client name.
     * @property id platform client ID.
     */
    @JsonClass(generateAdapter = true)
    internal data class PlatformClientData(val name : String, val id : String)

    /**
     * [UserContext] holds platformClient, platformProxyClient and userAuthToken.
     *
     * @property userAuthToken user authorise token for registering (Android device)
     * @property platformClient platform client (Android device)
     * @property platformProxyClient platform proxy client (Cast device ID)
     */
    @JsonClass(generateAdapter = true)
    internal data class UserContext(
        val userAuthToken : String,
        val platformClient : PlatformClientData,
        val platformProxyClient : PlatformClientData
    )
}
