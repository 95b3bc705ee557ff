/*
 * Carries an Error's code and message as an unchecked exception so it can be thrown.
 */
package com.ixletor.vstb7.player.internal.exo.error

import com.ixletor.vstb7.error.Error

class ErrorfulException(override val errorCode: Int, override val message: String, override val contextDescription : String? = null) : RuntimeException(), Error {

    constructor(error : Error) : this(error.errorCode, error.errorMessage)

    override val internalError: Error? = null
    override val componentErrorCode : Int
        get() {
            // Keeps the low 16 bits, so 0x00020005 gives 5.
            return errorCode and 0xFFFF
        }

    override val errorMessage : String
        get() = message
}
