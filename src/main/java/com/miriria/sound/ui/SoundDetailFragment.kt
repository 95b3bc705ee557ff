/*
 * Shows one sound and a grid of videos made with it. The header comes from one sound-detail flow
 * collected in onViewCreated. Video pages come from fetchSoundDetail, which collects into a
 * SoundVideoDataCollector; video results reach showSoundVideos through the companion's
 * handleSoundVideoResult. The videos list is shared with the grid adapter and only grows, and each
 * append is followed by a matching insert notice. isLoading, isLastPage, currentPage and
 * totalPages are public, and the fragment itself is handed to SoundDetailScrollListener. soundId
 * must be read from the intent before the first request, which is why onViewCreated reads it
 * first.
 */
package com.miriria.sound.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bindingadapters.launch
import app.databinding3.CollapsingScreenBinding
import app.databinding3.ItemPhotoBinding
import app.res.LayoutIds
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.soundDetail.SoundDetailParams
import com.miriria.domain.entities.soundDetail.SoundVideoParams
import grid.GridItemSizeDecoration
import grid.SoundDetailScrollListener
import kotlinx.coroutines.launch
import result.HomeFeedResult
import result.SoundDetailResult
import sound.viewmodel.SoundDetailViewModel

/**
 * The sound detail: the sound in the activity's extra "sound_id" (its title, artist and cover)
 * and a grid of the videos made with it, a page of [PAGE_SIZE] at a time as the grid scrolls.
 */
class SoundDetailFragment : Fragment() {

    var binding: CollapsingScreenBinding? = null

    /**
     * Unsynchronized lazy, created on its first read, which is inside the coroutines that
     * onViewCreated launches.
     */
    private val soundDetailViewModel: SoundDetailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SoundDetailViewModelProvider(this, null, SoundDetailViewModelOwnerProvider(this), null)
    )

    val configStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SoundDetailKoinInjectorA(this, null, null))

    val userSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SoundDetailKoinInjectorB(this, null, null))

    /**
     * The same list object the adapter reads, so the adapter sees each append as soon as it is
     * notified.
     */
    private val videos = ArrayList<VideoInfo>()

    /**
     * Stays "" until onViewCreated; a missing extra also leaves it "", and the requests then go
     * out with that id.
     */
    private var soundId: String = ""

    var isLastPage = false
    var isLoading = false
    /**
     * The page that the next fetchSoundDetail asks for; nothing in this class advances it.
     */
    var currentPage = 1
    /**
     * Recomputed from each successful page and compared with currentPage to set isLastPage.
     */
    var totalPages = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.activitySoundsDetail, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundId = activity?.intent?.getStringExtra(SOUND_ID).orEmpty()
        val binding = binding ?: return
        binding.backButton.setOnClickListener { activity?.finish() }
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(GridItemSizeDecoration(SPAN_COUNT))
        // The adapter gets the videos list itself, not a copy, and a position-based click
        // callback.
        binding.recyclerView.adapter = VideoGridAdapter(videos) { position -> onVideoClicked(position) }
        // The listener is given the fragment, the holder of the paging flags and of
        // fetchSoundDetail.
        binding.recyclerView.addOnScrollListener(SoundDetailScrollListener(this, layoutManager))

        viewLifecycleOwner.lifecycleScope.launch {
            soundDetailViewModel.getSoundDetail(SoundDetailParams(soundId)).collect { showSoundDetail(it) }
        }
        // Requests the first page, with currentPage starting at 1.
        fetchSoundDetail()
    }

    /** Asks for the page [currentPage] of the sound's videos. */
    fun fetchSoundDetail() {
        // Set before the request and cleared by a Success or a Failure in showSoundVideos.
        isLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            soundDetailViewModel.getSoundVideos(SoundVideoParams(soundId, PAGE_SIZE, currentPage))
                .collect(SoundVideoDataCollector(this@SoundDetailFragment))
        }
    }

    private fun showSoundDetail(result: SoundDetailResult) {
        val binding = binding ?: return
        if (result is SoundDetailResult.Success) {
            val sound = result.soundDetailData.data
            binding.titleText.text = sound.title
            binding.nameText.text = sound.artist
            binding.subtitleText.text = sound.duration
            if (sound.thumbnail.isNotEmpty()) binding.coverImage.setImageURI(sound.thumbnail)
        }
    }

    private fun showSoundVideos(result: HomeFeedResult) {
        val binding = binding ?: return
        // The shimmer shows only while the result is Idle and hides for every other state.
        binding.shimmerLayout.visibility = if (result is HomeFeedResult.Idle) View.VISIBLE else View.GONE
        when (result) {
            is HomeFeedResult.Success -> {
                isLoading = false
                val page = result.videoInfo
                // Rounds up: total 25 with perPage 12 gives (25 + 11) / 12 = 3 pages. A perPage of
                // 0 or less gives 1 and avoids a division by zero.
                totalPages = if (page.perPage > 0) (page.total + page.perPage - 1) / page.perPage else 1
                // With currentPage 3 and totalPages 3, this is the last page.
                isLastPage = currentPage >= totalPages
                val start = videos.size
                videos.addAll(page.listVideo.orEmpty())
                // Only the appended range is announced, so rows already shown are not rebound.
                // start is the size before the append.
                binding.recyclerView.adapter?.notifyItemRangeInserted(start, videos.size - start)
                binding.emptySection.rootView.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            }
            is HomeFeedResult.Failure -> {
                isLoading = false
                // A failed page keeps any videos already shown; the empty section appears only
                // when there are none.
                if (videos.isEmpty()) binding.emptySection.rootView.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    /** A tapped cell opens the player on its video, the sound's other videos after it. */
    private fun onVideoClicked(position: Int) {
        // The tapped video moves to the front and the rest keep their order: ids [a, b, c] tapped
        // at 2 become [c, a, b].
        val ids = ArrayList(videos.map { it.videoId })
        ids.add(0, ids.removeAt(position))
        launch(requireContext(), R.string.share_video_default, Bundle().apply { putStringArrayList("VIDEO_ID", ids) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding before dropping the reference detaches the binding from the destroyed views.
        binding?.unbind()
        binding = null
    }

    /** A grid cell per video: its thumbnail. */
    private class VideoGridAdapter(private val items: List<VideoInfo>, private val onClick: (Int) -> Unit) :
        RecyclerView.Adapter<VideoGridAdapter.Holder>() {

        class Holder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            /**
             * The cell's root view is tagged with its video id.
             */
            holder.binding.root.tag = item.videoId
            if (!item.thumbnailUrl.isNullOrEmpty()) holder.binding.photo.setImageURI(item.thumbnailUrl)
            /**
             * The position is read when the cell is tapped, not when it was bound, so a cell that
             * has moved reports where it is now.
             */
            holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /** The intent extra that names the sound. */
        const val SOUND_ID = "sound_id"
        /**
         * Sent as the page size of every video request and used, through the reported perPage, in
         * the page count.
         */
        private const val PAGE_SIZE = 12
        /**
         * Columns of the grid, shared by the layout manager and the item size decoration.
         */
        private const val SPAN_COUNT = 3

        /**
         * Gives code outside the class a way to pass a video-page result to the private
         * showSoundVideos.
         */
        fun handleSoundVideoResult(fragment: SoundDetailFragment, result: HomeFeedResult) =
            fragment.showSoundVideos(result)
    }
}
