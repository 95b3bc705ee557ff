/*
 * Shows a themed bottom sheet that lists report reasons and posts a report for a video.
 * newInstance packs ids, drawable ids and a text color into the fragment arguments, and
 * onViewCreated reads them back before building the UI, so arguments must be set before the view
 * exists. The sheet registers itself as the click listener of the reason list adapter.
 * onHashtagClicked builds a PostReportReqDto and sends it through the view model, but only when
 * session preferences allow it. The resulting PostVideoReportResult flow decides which layouts are
 * visible, and a failure closes the sheet.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.databinding.ShimmerFeedBinding
import app.feed.comment.ProfileListAdapter
import app.paging.HashtagListener
import app.prefs2.SessionPreferences
import app.presentation.ReportVideoViewModel
import app.res.AppThemes
import app.res.ReportReasonRes
import app.result3.PostVideoReportResult
import com.miriria.domain.entities.feed.report.PostReportReqDto
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Bottom sheet dialog for reporting a video.
 */
class VideoReportBottomSheet : BottomSheetDialogFragment(), HashtagListener {

    private val viewModel: ReportVideoViewModel by viewModel()
    /**
     * Resolved lazily from Koin; postReport reads isTrackingEnabled from it before any request is
     * sent.
     */
    private val flags: SessionPreferences by KoinJavaComponent.inject(SessionPreferences::class.java)

    /**
     * Set in onCreateView; every UI access uses a safe call, so a null binding silently skips the
     * update.
     */
    private var binding: ShimmerFeedBinding? = null
    private var reportAdapter: ProfileListAdapter? = null

    private var actingUserId: String? = null
    private var userId: String? = null
    private var assetId: String? = null
    private var backgroundDrawableRes: Int? = null
    private var navDrawableRes: Int? = null
    private var textColor: Int = 0

    override fun getTheme(): Int = AppThemes.reportSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Always non-null here because the strong result of inflate is read back immediately,
        // which makes the assertion below hold.
        val inflated = WeakReference(ShimmerFeedBinding.inflate(inflater, container, false)).get()
        binding = inflated
        return inflated!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Inside this apply the name flags resolves to the LayoutParams field, not the class
            // property, and the assignment replaces all window flags with FLAG_DIM_BEHIND alone.
            attributes = attributes?.apply {
                dimAmount = 0.6f
                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
    }

    //region HashtagListener
    override fun onHashtagClicked(position: Int, reportBy: String) {
        // Ignore clicks while a report request is in progress
        if (binding?.emptyLayout?.isVisible == false) {
            // Copied to locals so the null checks smart-cast; if any of the three ids is missing,
            // nothing is posted.
            val r = userId
            val n = actingUserId
            val k = assetId
            if (r != null && n != null && k != null) {
                postReport(PostReportReqDto(r, n, k, reportBy))
            }
        }
    }
    //endregion

    //region postReport
    private fun postReport(dto: PostReportReqDto) {
        // With tracking disabled the click has no visible effect.
        if (flags.isTrackingEnabled) {
            postReportApi(dto)
        }
    }

    private fun postReportApi(
        dto: PostReportReqDto
    ) {
        // Each accepted click starts a new collection; launchIn(this) ties it to this coroutine,
        // which lifecycleScope cancels when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.postReportVideo(dto).onEach {
                when (it) {
                    is PostVideoReportResult.Failure -> {
                        binding?.emptyLayout?.isVisible = false
                        dismiss()
                    }
                    is PostVideoReportResult.Idle -> {
                        // Showing emptyLayout also blocks further clicks, because onHashtagClicked
                        // only proceeds while it is hidden.
                        binding?.emptyLayout?.isVisible = true
                    }
                    is PostVideoReportResult.Success -> {
                        // Swaps the reason list and username out for the header and shimmer
                        // container.
                        binding?.emptyLayout?.isVisible = false
                        binding?.usernameText?.isVisible = false
                        binding?.feedList?.isVisible = false
                        binding?.headerLayout?.isVisible = true
                        binding?.shimmerContainerLayout?.isVisible = true
                    }
                    else -> {}
                }
            }.launchIn(this)
        }
    }
    //endregion

    //region Initialize
    private fun readArguments() {
        // Missing arguments leave every field null or 0, which later blocks posting.
        arguments?.let { args ->
            actingUserId = args.getString(ARG_ACTING_USER_ID)
            userId = args.getString(ARG_USER_ID)
            assetId = args.getString(ARG_ASSET_ID)
            // 0 means no drawable was passed
            backgroundDrawableRes = args.getInt(ARG_BACKGROUND_DRAWABLE_ID).takeIf { it != 0 }
            navDrawableRes = args.getInt(ARG_NAV_DRAWABLE_ID).takeIf { it != 0 }
            // Defaults to 0, a fully transparent color, when absent.
            textColor = args.getInt(ARG_TEXT_COLOR)
        }
        // Must run after the fields above are filled, because setupUI reads the colors and
        // drawables.
        setupUI()
    }

    private fun setupUI() {
        applyThemeColors()
        // Must precede setupReasons, which adds items to reportAdapter; with a null adapter the
        // reasons would be skipped.
        setupRecycler()
        setupReasons()
    }

    @SuppressLint("NewApi")
    private fun applyThemeColors() {
        val content = binding
        // A null resource id sets the background to null, replacing any background the layout
        // defined.
        content?.contentLayout?.background = backgroundDrawableRes?.let {
            ResourcesCompat.getDrawable(
                resources,
                it,
                null
            )
        }
        content?.topDivider?.background = navDrawableRes?.let {
            ResourcesCompat.getDrawable(
                resources,
                it,
                null
            )
        }
        binding?.captionText?.setTextColor(textColor)
        binding?.usernameText?.setTextColor(textColor)
        binding?.titleText?.setTextColor(textColor)
        binding?.nameText?.setTextColor(textColor)
    }

    private fun setupRecycler() {
        reportAdapter = ProfileListAdapter(requireContext()).apply {
            setTextColor(textColor)
        }
        // Clicks on reasons come back to onHashtagClicked.
        reportAdapter?.setClickListener(this)
        binding?.feedList?.adapter = reportAdapter
    }

    private fun setupReasons() {
        val reasons = resources.getStringArray(ReportReasonRes.reasons)
            .toList()
            .also { binding?.shimmerView?.isInvisible = true }
        reportAdapter?.addItems(reasons)
    }
    //endregion

    companion object {
        /**
         * Keys shared by newInstance and readArguments; both must change together.
         */
        private const val ARG_ACTING_USER_ID = "actingUserId"
        private const val ARG_USER_ID = "userId"
        private const val ARG_ASSET_ID = "assetId"
        private const val ARG_BACKGROUND_DRAWABLE_ID = "backgroundDrawable"
        private const val ARG_NAV_DRAWABLE_ID = "navDrawable"
        private const val ARG_TEXT_COLOR = "textColor"

        /**
         * Factory method to create a new instance of [VideoReportBottomSheet].
         *
         * @param actingUserId The ID of the current user
         * @param userId The userId of the asset owner
         * @param assetId The ID of the video asset
         * @param backgroundDrawableRes Background drawable resource ID
         * @param textColor Text color for header text
         * @param navDrawableRes Navigation drawable resource ID for the bottom sheet
         *
         * @return New instance of VideoReportBottomSheet
         */
        fun newInstance(
            actingUserId: String,
            userId: String,
            assetId: String,
            backgroundDrawableRes: Int?,
            navDrawableRes: Int?,
            textColor: Int
        ): VideoReportBottomSheet {
            // Drawable ids may be null; readArguments maps both null and 0 to no drawable.
            return VideoReportBottomSheet().apply {
                arguments = bundleOf(
                    ARG_ACTING_USER_ID to actingUserId,
                    ARG_USER_ID to userId,
                    ARG_ASSET_ID to assetId,
                    ARG_BACKGROUND_DRAWABLE_ID to backgroundDrawableRes,
                    ARG_NAV_DRAWABLE_ID to navDrawableRes,
                    ARG_TEXT_COLOR to textColor
                )
            }
        }
    }
}
