package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.cast.defaultCastLogger
import com.ixletor.vstb7.cast.model.CastMessage
import com.ixletor.vstb7.cast.model.MessageName
import com.ixletor.vstb7.cast.model.MessageType
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class is responsible to send and receive messages to the customReceiver on the Cast Device.
 *
 * @property logger The logger of the CastPlayerChannel Object.
 */
class CastPlayerChannel(private val logger: Logger = defaultCastLogger) : Cast.MessageReceivedCallback {

    /**
     * Only one handler is kept: each sendMessage call replaces it, so every later reply goes to
     * the most recent handler.
     */
    private var messageStatusHandler: ((MessageName, Result<String, Error>) -> Unit)? = null

    companion object {
        const val DEFAULT_NAMESPACE = "urn:x-cast:com.ixletor.platform.player.cast"
    }

    /**
     * This function is invoked when a message from the customReceiver on the Cast Device is received. It handles the message
     * in the channel callback of the Cast Session.
     *
     * @param castDevice The Cast Device on which the Channel is listening.
     * @param namespace The namespace of the Cast Channel.
     * @param message The message sent by the customReceiver on the Cast Device.
     */
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        logger.debug { "Message received: $message" }
        // Read once so the null check and every call below use the same handler, even if
        // sendMessage replaces it meanwhile.
        val messageStatusHandler = this.messageStatusHandler
        // Messages that arrive before any sendMessage call are logged and otherwise dropped.
        if (messageStatusHandler != null) {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<CastMessage>(CastMessage::class.java)
            try {
                val castMessage = jsonAdapter.fromJson(message)
                // A message that parses to JSON null is ignored.
                castMessage?.let { responseMessage ->
                    val messageName = responseMessage.messageName
                    if (MessageType.ERROR == responseMessage.messageType) {
                        val messageContent = responseMessage.message as Map<*, *>
                        // Untyped JSON numbers arrive as Double, so codes are truncated with
                        // toInt(); for example, 404.0 becomes 404.
                        val castErrorCode: Double = messageContent["errorCode"] as Double
                        val castErrorMessage: String = messageContent["errorMessage"] as String
                        val castComponentErrorCode: Double = messageContent["componentErrorCode"] as Double
                        val castComponentErrorCodeString = "Component Error Code: ${castComponentErrorCode.toInt()}"

                        // When the receiver nests an internalError, it becomes the cause of the
                        // reported error; its contextDescription is optional.
                        if (messageContent.containsKey("internalError")) {
                            val internalError: Map<*, *> = messageContent["internalError"] as Map<*, *>
                            val internalErrorCode: Double = internalError["errorCode"] as Double
                            val internalErrorMessage: String = internalError["errorMessage"] as String
                            val internalErrorComponentErrorCode: Double = internalError["componentErrorCode"] as Double
                            val contextDescription: String = if (internalError.containsKey("contextDescription")) {
                                "${internalError["contextDescription"] as String}, Component Error Code: ${internalErrorComponentErrorCode.toInt()}"
                            } else {
                                "Component Error Code: ${internalErrorComponentErrorCode.toInt()}"
                            }

                            val cause = Error.create(internalErrorCode.toInt(), internalErrorMessage, contextDescription)
                            val error = Error.create(castErrorCode.toInt(), castErrorMessage, castComponentErrorCodeString, cause)
                            messageStatusHandler(messageName, Result.Failure(error))
                        } else {
                            val error = Error.create(castErrorCode.toInt(), castErrorMessage, castComponentErrorCodeString)
                            messageStatusHandler(messageName, Result.Failure(error))
                        }
                    } else {
                        // Replies that are not errors pass the raw JSON text to the handler
                        // unchanged.
                        messageStatusHandler(messageName, Result.Success(message))
                    }
                }
            } catch (e: Exception) {
                // Bad JSON, or an error reply with a missing or mistyped field, ends here: it is
                // only logged and the handler is not called.
                logger.debug { e.message }
            }
        }
    }

    /**
     * This function is used to send a message to the Customreceiver on the Cast Device.
     *
     * @param coroutineScope The CoroutineScope in which the message will be sent.
     * @param castSession The Cast Session with which the sender is associated to.
     * @param message The message being send to the Cast Device.
     * @param messageStatusHandler Returns the result of the message as a success, or an error.
     */
    fun sendMessage(coroutineScope: CoroutineScope, castSession: CastSession, message: String, messageName: MessageName, namespace: String = DEFAULT_NAMESPACE, messageStatusHandler: (MessageName, Result<String, Error>) -> Unit) {
        this.messageStatusHandler = messageStatusHandler
        coroutineScope.launch(Dispatchers.IO) {
            // When the session is not connected, nothing is sent and the handler is not told.
            if (castSession.isConnected) {
                castSession.sendMessage(namespace, message)
                    .setResultCallback { status ->
                        if (!status.isSuccess) {
                            logger.warn { "Sending message failed: ${status.statusMessage}(status code: ${status.statusCode})" }
                            val error = Error.create(status.statusCode, status.statusMessage.orEmpty(), messageName.name)
                            messageStatusHandler(messageName, Result.Failure(error))
                        }
                    }
            }
        }
    }
}
