/*
 * Holds a user's profile for Gson mapping. Every field is nullable and has a default of null,
 * false or an empty string.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class UserDataInfo(
    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("fullName")
    val fullName: String? = null,

    @SerializedName("userName")
    val userName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,

    val isUserLoggedIn: Boolean? = null,
    val isSocialLogIn: Boolean? = false,
    val userType: String? = "",

    @SerializedName("verified")
    val verified: Boolean? = false
)
