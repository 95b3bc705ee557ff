package app.di8

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.FollowerViewModel
import app.config.ConfigStore
import app.config.UserSettings

class FollowerFragment : Fragment() {
    private val userSettings: UserSettings by inject()
    private val configStore: ConfigStore by inject()
    /**
     * The viewModel() delegate scopes FollowerViewModel to this fragment; all three resolve lazily
     * on first access.
     */
    private val viewModel: FollowerViewModel by viewModel()
}
