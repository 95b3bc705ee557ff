package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

/**
 * Supplies the user authorization token that is sent with authorized platform calls.
 */
interface UserAuthorizationDelegate {
  /**
   * Completes the callback with either the user authorization token, or an error.
   */
  fun fetchUserAuthorizationToken(callback: Callback<UserAuthorizationData, Error>)
}
