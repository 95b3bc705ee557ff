/*
 * Hosts the profile navigation graph and uses the launching intent's "my_profile_to" extra to pick
 * which of its screens opens first, forwarding the user id or parcelable extras as that screen's
 * arguments. Before that, attachBaseContext applies a locale built from the injected config's
 * language, and the init block has already loaded storeModule into Koin during construction.
 * onCreate registers the activity with ActivityStack, and onDestroy removes it and clears every
 * held field, so the two calls stay paired.
 */
package com.miriria.profile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import androidx.navigation.fragment.NavHostFragment
import config.ActivityState
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import com.miriria.profile.viewstate.FollowersFollowingDetail
import com.miriria.profile.viewstate.UserDetailParcelable
import app.databinding6.EmptyLayoutBinding
import app.store.modules.storeModule
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resources.NavigationIds
import resources.ViewIds
import app.notification.ui.BaseActivity

class ProfileActivity : BaseActivity() {
    private var binding: EmptyLayoutBinding?=null
    private var userId : String? = null
    private var myProfileTo : String? = null
    private var userInfo: UserDetailParcelable? = null
    private var followersFollowingInfo: FollowersFollowingDetail? = null

    init {
        // Runs during construction, before attachBaseContext, so the store module's definitions
        // are registered before any lifecycle callback of this activity runs.
        loadKoinModules(storeModule)
    }

    private val configLazy: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    override fun attachBaseContext(newBase: Context) {
        // The lazily injected config is first resolved here, and the configuration is overridden
        // before super is attached so that resources read later resolve in that language.
        val configuration: Configuration = LocaleConfigurator.createConfiguration(
            configLazy.value.getConfig().language)
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmptyLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ActivityStack.pushActivity(this)
        val intent = intent
        userId = intent.getStringExtra("USER_ID").toString()
        myProfileTo = intent.getStringExtra("my_profile_to").toString()
        userInfo = intent.getParcelableExtra("user_info")
        followersFollowingInfo = intent.getParcelableExtra("followers_following_info")

        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        var graph = inflater.inflate(NavigationIds.profileGraph)
        val navController = navHostFragment.navController

        // Each branch sets a start destination and passes only the arguments that screen reads:
        // "edit_profile" sends USER_ID and user_info, "more" sends just USER_ID, and
        // "followers_following" sends only the parcelable. A missing or unknown value falls to the
        // else branch and opens the profile screen.
        when (myProfileTo){
            "edit_profile"->{
                graph.setStartDestination(ViewIds.editProfileFragment)
                val bundle = Bundle()
                bundle.putString("USER_ID", userId)
                bundle.putParcelable("user_info", userInfo)
                navController.setGraph(graph, bundle)
            }
            "more"->{
                graph.setStartDestination(ViewIds.moreFragment)
                val bundle = Bundle()
                bundle.putString("USER_ID", userId)
                navController.setGraph(graph, bundle)
            }
            "followers_following"->{
                graph.setStartDestination(ViewIds.followersFollowingFragment)
                val bundle = Bundle()
                bundle.putParcelable("followers_following_info", followersFollowingInfo)
                navController.setGraph(graph, bundle)
            }
            else->{
                graph.setStartDestination(ViewIds.profileFragment)
                val bundle = Bundle()
                bundle.putString("USER_ID", userId)
                navController.setGraph(graph, bundle)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        userId = null
        myProfileTo = null
        userInfo = null
        followersFollowingInfo = null
        ActivityStack.removeActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Empties the bundle after super has filled it, so nothing saved by the default
        // implementation in this overload is handed back on recreation.
        outState.clear()
    }
}
