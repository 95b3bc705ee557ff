package app.di8

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.FollowingViewModel
import app.config.ConfigStore
import app.config.UserSettings

class FollowingFragment : Fragment() {
    private val userSettings: UserSettings by inject()
    private val configStore: ConfigStore by inject()
    /**
     * The viewModel() delegate scopes FollowingViewModel to this fragment; all three resolve
     * lazily on first access.
     */
    private val viewModel: FollowingViewModel by viewModel()
}
