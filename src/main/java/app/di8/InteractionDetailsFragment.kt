package app.di8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.profile.coroutines.UserVideosCoroutine
import app.result5.TimelineVideoListResult
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.profile.TimelineProfileParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.TimelineProfileInteractionViewModel

/**
 * The videos behind one of the private profile's counts (the "event" argument: like, comment or
 * share), from the activity timeline.
 */
class ProfileInteractionDetailsFragment : Fragment() {
    private val viewModel: TimelineProfileInteractionViewModel by viewModel()

    val videos = ArrayList<VideoInfo>()
    private var offset = 0
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideos(true)
    }

    fun loadVideos(refresh: Boolean) {
        if (refresh) offset = 0
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(
            block = UserVideosCoroutine(this, refresh, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun render(result: TimelineVideoListResult, refresh: Boolean) {
        if (result !is TimelineVideoListResult.Success) return
        if (refresh) videos.clear()
        videos.addAll(result.userVideos.data.map { it.metakeyData })
        offset = videos.size
        val container = list ?: return
        container.removeAllViews()
        videos.forEach { video -> container.addView(TextView(requireContext()).apply { text = video.title }) }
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
