package app.usecase.signin

import app.user.UserDataInfo
import com.miriria.domain.entities.signin.SignInInfo

class SaveUserDataSuspend(
    private val  info: SignInInfo,
    private val  verifiedFlag: Boolean,
    private val  userDataStore: UserAuthenticationInteractor) {

    suspend operator fun invoke() {
            // userid is taken from info.userid while userId is taken from info.userName;
            // isCreateNewAccount is always true for data saved here.
            val userData = UserDataInfo(
                userid = info.userid,
                name = info.fullName,
                email = info.email,
                userId = info.userName,
                profileImageUrl = info.profileImageUrl,
                isCreateNewAccount = true,
                isEmailVerified = verifiedFlag,
                isVerifiedIdentity = info.verified
            )

        userDataStore.getUserStore().saveUserData(userData)
        }
}
