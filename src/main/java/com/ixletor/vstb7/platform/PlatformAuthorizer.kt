package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.platform.internal.PlatformAuthorizerImpl
import com.ixletor.vstb7.platform.oauth2.OAuthService
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData

/**
 * Offers the same authorization step in two forms: a suspending call, and a callback form that
 * returns the Call for the request. The default callback ignores both outcomes.
 */
interface PlatformAuthorizer {
    /**
     * Ensures the user is authorized.
     *
     * @return the platform authorization data on success, else the error.
     */
    suspend fun ensureAuthorization(): Result<AuthorizationData, Error>

    /**
     * Ensures the user is authorized.
     *
     * @param callback to furnish data in form of [AuthorizationData] at success or [Error] upon failure.
     * @return the [Call] object for the request.
     */
    fun ensureAuthorization(
        callback: Callback<AuthorizationData, Error> = Callback { _, _ -> }
    ): Call<out Any, out Any>?


    /**
     * The user authorization delegate.
     */
    val userAuthorizationDelegate: UserAuthorizationDelegate

    /**
     * The application platform config.
     */
    val platformAuthConfig: PlatformAuthConfig

    /**
     * Convenience object for making oauth api calls.
     */
    val oAuthService: OAuthService

    /**
     * Boolean used to indicate if the authentication tokens should be
     * automatically disposed when the application enters background.
     * @return true if the Auth tokens should be automatically disposed when the application enters background else false.
     */
    val disposeAuthTokenOnBackground: Boolean

    fun dispose()

    companion object {
        // Stays null until Builder.build succeeds. Once it is set, every later build throws.
        internal var internalInstance: PlatformAuthorizer? = null

        /**
         * Singleton instance of [PlatformAuthorizer]
         */
        val instance
            @JvmName("instance") get() = internalInstance

        @JvmStatic
        fun getInstance(): PlatformAuthorizer? = internalInstance
    }

    /**
     * Config and delegate are required, and disposeAuthTokenOnBackground defaults to false. Each
     * setter returns this for chaining, and a later call overwrites an earlier one.
     */
    class Builder {
        private var disposeAuthTokenOnBackground : Boolean = false
        private var platformAuthConfig: PlatformAuthConfig? = null
        private var userAuthDelegate: UserAuthorizationDelegate? = null

        /**
         * Sets whether the auth tokens are disposed when the application enters background.
         * @param disposeAuthTokenOnBackground true if the Auth tokens should be automatically disposed when the application enters background else false.
         */
        fun disposeAuthTokenOnBackground(disposeAuthTokenOnBackground: Boolean): Builder {
            this.disposeAuthTokenOnBackground = disposeAuthTokenOnBackground
            return this
        }

        /**
         * Sets the [UserAuthorizationDelegate] used for the auth flow.
         * @param userAuthDelegate is the [UserAuthorizationDelegate] instance which has the callbacks for the auth flow.
         */
        fun userAuthorizationDelegate(userAuthDelegate: UserAuthorizationDelegate): Builder {
            this.userAuthDelegate = userAuthDelegate
            return this
        }

        /**
         * Sets the [PlatformAuthConfig].
         */
        fun withConfig(platformAuthConfig: PlatformAuthConfig): Builder {
            this.platformAuthConfig = platformAuthConfig
            return this
        }

        /**
         * @throws IllegalStateException if the authorizer was already built
         * @throws IllegalArgumentException if platform config or user auth delegate is null
         */
        fun build(context: Any): PlatformAuthorizer {
            // This runs before the required fields are checked, so a second build fails with
            // IllegalStateException even when config or delegate is also missing.
            check(internalInstance == null) { "PlatformAuthorizer can be built only once." }
            // The singleton is assigned only after the constructor returns. If a requireNotNull or
            // the constructor throws, the instance stays null and build may be called again.
            return PlatformAuthorizerImpl(
                context,
                requireNotNull(platformAuthConfig) { "PlatformConfig cannot be null" },
                requireNotNull(userAuthDelegate) { "UserAuthorizationDelegate cannot be null" },
                disposeAuthTokenOnBackground
            ).also { internalInstance = it }
        }
    }
}
