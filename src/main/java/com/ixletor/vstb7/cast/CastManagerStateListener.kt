package com.ixletor.vstb7.cast

import com.ixletor.vstb7.error.Error

/**
 * Listener interface will update the different state of the connection between the Sender and Receiver application
 */
interface CastManagerStateListener {

    /**
     * This method is called when the cast devices are found
     */
    fun onCastDeviceAvailable()

    /**
     * This method is called when the cast manager is successfully initialised
     */
    fun onCastManagerInitializationSuccess()

    /**
     * This method is called when the cast manager fails to initialise
     */
    fun onCastManagerInitializationFailure(error: Error)

    /**
     * This method is called when the device registration is successful
     */
    fun onDeviceRegistered()

    /**
     * This method is called when the device registration is failed
     */
    fun onDeviceRegistrationError(error: Error)

    /**
     * This method is called when casting starts
     */
    fun onSessionStarted(deviceId: String)

    /**
     * This method is called when an error occurs which prevents casting to start
     */
    fun onSessionStartError(error: Error)

    /**
     * This method is called when casting ends
     */
    fun onSessionEnded(error: Error?)

    /**
     * This method is called when the casting session is suspended
     */
    fun onSessionSuspended()

    /**
     * This method is called when the casting session is resumed after a suspension
     */
    fun onSessionResumed(deviceId: String)

    /**
     * This method is called when the user's credentials couldn't be authorised for the media
     */
    fun onPlaybackAuthorisationError(error: Error)

    /**
     * This method is called when the user's credentials were authorised for the media
     */
    fun onPlaybackAuthorised()

    /**
     * This method is called when a custom error occurs
     */
    fun onCustomError(error: Error?)
}
