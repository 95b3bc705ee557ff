package com.miriria.rewards

import android.os.Bundle
import app.R
import app.bindingadapters.ActivityStack
import app.config.ConfigStore
import app.notification.ui.BaseActivity
import common.RewardActionHandler
import org.koin.android.ext.android.inject

/**
 * The rewards screens' host (the rewards nav graph: coupons to redeem, the user's coupons, the points
 * history, the ways to earn points). A way of earning points tapped there closes the rewards screens,
 * back to where the act is done.
 */
class RewardsActivity : BaseActivity(), RewardActionHandler {
    private val configStore by inject<ConfigStore>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards)
        ActivityStack.pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }

    /** Whether the config turns rewards on. */
    fun isRewardsEnabled(): Boolean = configStore.getConfig().rewards.enable

    override fun likeViewer() = finish()
    override fun likePost() = finish()
    override fun commentViewer() = finish()
    override fun shareViewer() = finish()
    override fun createContent() = finish()
    override fun joinChallenge() = finish()
    override fun followCreator() = finish()
}
