/*
 * Reuses the direct-message screens but changes where a tapped profile leads. The current user's
 * own id opens the own-profile deep link with a my_profile_fragment flag, and any other id opens
 * the general user-profile deep link. Both intents are limited to this app's package and start in
 * a new task. onCreate either shows the signed-in user's own message list or opens a single
 * conversation built from the intent extras.
 */
package com.miriria.profile.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import config.ActivityState
import app.bindingadapters.ActivityStack
import com.miriria.directmessage.DirectMessageActivity
import app.config.UserSettings
import resources.LayoutIds
import resources.StringIds
import app.feed.util.prefixWithPackage
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ProfileDMActivity : DirectMessageActivity(){

    private val accountService: UserSettings by inject()
    private val configLazy: Lazy<ActivityState> = inject(named("config_module"))

    override fun openProfile(userId: String) {
        // When getUser() returns null the comparison is false, so the other-user deep link is
        // used.
        if (accountService.getUser()?.userId == userId){
            startActivity(Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(packageName)
                .setData(Uri.parse(this.getString(StringIds.myProfileDeepLink).prefixWithPackage(configLazy.value.getConfig().appContext)))
                .setPackage(packageName)
                .putExtra("USER_ID", userId)
                .putExtra("my_profile_fragment", true)
            )
        } else{
            startActivity(Intent(Intent.ACTION_VIEW).setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse(this.getString(StringIds.userProfileDeepLink).prefixWithPackage(configLazy.value.getConfig().appContext)))
                .putExtra("USER_ID", userId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityProfileDm)
        ActivityStack.pushActivity(this)
        if (intent.extras?.getBoolean("isLoggedByMe") == true){
            showOwnMessages()
        } else{
            val name =  intent.extras?.getString("user_name")
            val userId =  intent.extras?.getString("USER_ID")
            val fullName =  intent.extras?.getString("user_full_name")
            // Without a user_name extra no conversation is opened, and a missing full name is
            // passed on as an empty string.
            if (name != null) {
                showConversation(name, userId, fullName?: "")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }
}
