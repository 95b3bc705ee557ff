/*
 * Mutable status code and success flag, carried as the error field of CommonResponse.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class CommonError(var statusCode:Int, var success:Boolean)
