/*
 * Shows the users that one user is following, as a vertical list of rows, each with the user name
 * and a follow or unfollow button on every row but the signed-in user's own. Once the view exists,
 * the fragment sets the target userId and launches FollowingLoadCoroutine on the view's lifecycle
 * scope. The companion methods build the load and follow flows from the view model and write their
 * results back into the shared users list before redrawing. A follow result is applied only if the
 * captured row index still holds the same user.
 */
package app.di8

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.R
import app.result3.UserFollowResult
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.domain.entities.profile.UserFollowReqDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.profile.coroutines.FollowingLoadCoroutine
import app.profile.coroutines.FollowingUserFollowCoroutine
import app.result5.UserFollowingsResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.FollowingViewModel
import app.config.ConfigStore
import app.config.UserSettings

class FollowingFragment : Fragment() {
    private val userSettings: UserSettings by inject()
    private val configStore: ConfigStore by inject()
    private val viewModel: FollowingViewModel by viewModel()

    /**
     * Set once in onViewCreated and empty before then; getUserFollowings builds its request from
     * it.
     */
    var userId: String = ""
        private set
    /**
     * The index of each entry is the position handed to userFollow, so this list and the rows on
     * screen must stay in step.
     */
    val users = ArrayList<UserDetails>()
    /**
     * Created in onCreateView; while it is null, renderUsers returns without drawing.
     */
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is ignored when it is absent, empty or the text "null", and the signed-in
        // user's id (or "") is used instead.
        userId = arguments?.getString("USER_ID")?.takeIf { it.isNotEmpty() && it != "null" }
            ?: userSettings.getUser()?.userId.orEmpty()
        // The load flow reads fragment.userId, so this launch must follow the assignment above.
        launch(FollowingLoadCoroutine(this, null))
    }

    /** Follows or unfollows the user on the given row. */
    fun userFollow(position: Int, details: UserDetails) {
        // Uses the position and details captured when the button's row was built.
        launch(FollowingUserFollowCoroutine(position, details, this, null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any) {
        // Casts without checking, so a block of any other type fails with ClassCastException; the
        // coroutine is tied to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    private fun renderUsers() {
        val container = list ?: return
        // Clears all rows before rebuilding them from users.
        container.removeAllViews()
        val me = userSettings.getUser()?.userId
        users.forEachIndexed { position, details ->
            container.addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(TextView(context).apply { text = details.userName })
                // The button is left out for the signed-in user's own row.
                if (details.userId != me) addView(Button(context).apply {
                    // Label is unfollow when follow is 1, otherwise follow.
                    setText(if (details.follow == 1) R.string.profile_unfollow else R.string.profile_follow)
                    setOnClickListener { userFollow(position, details) }
                })
            })
        }
    }

    private fun onFollowResult(position: Int, result: UserFollowResult, followedId: String) {
        if (result !is UserFollowResult.Success) return
        // Ignores the result when the position is out of range or now holds a different user than
        // the one followed.
        val details = users.getOrNull(position)?.takeIf { it.userId == followedId } ?: return
        // Mirrors the value sent in followUser: 1 becomes 0, anything else becomes 1.
        details.follow = if (details.follow == 1) 0 else 1
        renderUsers()
    }

    companion object {
        @JvmStatic
        fun getUserFollowings(fragment: FollowingFragment): Flow<UserFollowingsResult> =
            fragment.viewModel.getUserFollowings(ProfileParams(fragment.userId, 50, 0))

        @JvmStatic
        fun renderUserFollowings(fragment: FollowingFragment, result: UserFollowingsResult) {
            // Failure or other states keep the existing list and rows.
            if (result is UserFollowingsResult.Success) {
                fragment.users.clear()
                // Replaces the whole list with the returned users before redrawing.
                fragment.users.addAll(result.userFollowings.listUsers)
                fragment.renderUsers()
            }
        }

        @JvmStatic
        fun followUser(fragment: FollowingFragment, details: UserDetails): Flow<UserFollowResult> =
            fragment.viewModel.getUserFollow(UserFollowReqDto(if (details.follow == 1) 0 else 1, details.userId))

        @JvmStatic
        fun handleFollowResult(fragment: FollowingFragment, position: Int, result: UserFollowResult, userId: String) =
            fragment.onFollowResult(position, result, userId)
    }
}
