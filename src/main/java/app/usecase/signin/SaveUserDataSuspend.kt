/*
 * Turns a sign-in result into a UserDataInfo marked as logged in and stores it through the
 * interactor's user store, so it runs from a coroutine.
 */
package app.usecase.signin

import app.user.UserDataInfo
import com.miriria.domain.entities.signin.SignInInfo
import signin.UserAuthenticationInteractor

internal class SaveUserDataSuspend(
    private val  info: SignInInfo,
    private val  verifiedFlag: Boolean,
    private val  userDataStore: UserAuthenticationInteractor) {

    suspend operator fun invoke() {
            // isSocialLogIn comes from the verifiedFlag argument, while verified is copied from
            // the sign-in info.
            val userData = UserDataInfo(
                userId = info.userid,
                fullName = info.fullName,
                email = info.email,
                userName = info.userName,
                profileImageUrl = info.profileImageUrl,
                isUserLoggedIn = true,
                isSocialLogIn = verifiedFlag,
                verified = info.verified
            )

        userDataStore.userStoreInstance.execute(userData)
        }
}
