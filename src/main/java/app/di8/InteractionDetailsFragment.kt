/*
 * Shows a three-column grid of timeline videos for one interaction type and loads them in pages.
 * onViewCreated starts a refreshing load, and loadVideos launches UserVideosCoroutine in the
 * view's lifecycle scope. The companion's getVideos and showVideos are static entry points into
 * the private view model and render: getVideos asks for 20 videos from the current offset, and
 * render fills the grid and moves the offset.
 */
package app.di8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TimelineVideoAdapter
import app.profile.coroutines.UserVideosCoroutine
import app.result5.TimelineVideoListResult
import com.miriria.domain.entities.profile.TimelineProfileParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.TimelineProfileInteractionViewModel

/**
 * The videos behind one of the private profile's counts (the "event" argument: like, comment or
 * share), from the activity timeline, as TimelineVideoAdapter's grid with that tab's count.
 */
class ProfileInteractionDetailsFragment : Fragment() {
    private val viewModel: TimelineProfileInteractionViewModel by viewModel()

    val adapter = TimelineVideoAdapter()
    /**
     * Holds the adapter's item count after the last rendered page, so the next request starts
     * after the videos already shown.
     */
    private var offset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing "event" argument becomes an empty tab type rather than null.
        adapter.setTabType(arguments?.getString("event").orEmpty())
        return RecyclerView(inflater.context).also {
            it.layoutManager = GridLayoutManager(inflater.context, 3)
            it.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideos(true)
    }

    fun loadVideos(refresh: Boolean) {
        // With offset reset, getVideos asks from the start; for example, an offset of 40 drops
        // back to 0.
        if (refresh) offset = 0
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(
            block = UserVideosCoroutine(this, refresh, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun render(result: TimelineVideoListResult, refresh: Boolean) {
        // Any result other than Success leaves both the grid and the offset unchanged.
        if (result !is TimelineVideoListResult.Success) return
        // Only a refresh clears the grid; otherwise the new page is appended after the existing
        // videos.
        if (refresh) adapter.clearVideos()
        adapter.addVideos(result.userVideos.data)
        // With 20 videos shown and 20 more added, offset becomes 40 for the next request.
        offset = adapter.itemCount
    }

    companion object {
        @JvmStatic
        fun getVideos(fragment: ProfileInteractionDetailsFragment): Flow<TimelineVideoListResult> =
            fragment.viewModel.getUserVideo(
                TimelineProfileParams(fragment.arguments?.getString("event").orEmpty(), 20, fragment.offset))

        @JvmStatic
        fun showVideos(fragment: ProfileInteractionDetailsFragment, result: TimelineVideoListResult, refresh: Boolean) =
            fragment.render(result, refresh)
    }
}
