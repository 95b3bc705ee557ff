/*
 * An expanded Cast controller screen with its own layout. onCreate inflates the view binding,
 * fills the name, label and tag views from the "metaData" extra, then binds the seek bar, skip
 * buttons, position text, artwork, captions and play/pause button to the inherited
 * uiMediaController. Both readMetaData and setUpControls use binding, so inflation must happen
 * before them. A close button finishes the activity, and a media route button lets the user pick
 * or leave a Cast device.
 */
package fenvedex.tv.views

import fenvedex.tv.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import databinding.ActivityCastControlBinding
import app.media.bridge.MediaMapper
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import model.UserProfile2

class CastControlActivity : ExpandedControllerActivity() {

    private lateinit var binding: ActivityCastControlBinding

    /**
     * Each forward or rewind press moves playback 10 000 ms, that is 10 seconds.
     */
    private val seekStepMs: Long = 10_000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCastControlBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        readMetaData()
        setUpControls()

    }

    private fun setUpControls(){
        val remoteMediaClient = uiMediaController
        remoteMediaClient.bindSeekBar(binding.controls.seekBar)
        remoteMediaClient.bindViewToForward(binding.controls.forwardButton, seekStepMs)
        remoteMediaClient.bindViewToRewind(binding.controls.rewindButton, seekStepMs)
        remoteMediaClient.bindTextViewToStreamPosition(binding.controls.streamPositionText, true)

        val albumArtImageView = binding.header.albumArtImage
        val width = MediaMapper.dipToPx(210f,this).toInt()
        val height = MediaMapper.dipToPx(146f,this).toInt()
        val albumArtHints = ImageHints(width, 4, height)
        remoteMediaClient.bindImageViewToImageOfCurrentItem(
            albumArtImageView,
            albumArtHints,
            R.drawable.cast_album_art_placeholder
        )
        // This is a one-time copy of the inherited status text; this line does not keep the label
        // in sync later.
        binding.header.castDeviceNameLb.setText(statusTextView.getText().toString())
        remoteMediaClient.bindViewToClosedCaption(binding.controls.subtitleSelectionContainer)
        // The same container is bound both as the closed-caption view and to
        // CastSubtitleController, which also receives the device-name label.
        remoteMediaClient.bindViewToUIController(
            binding.controls.subtitleSelectionContainer,
            CastSubtitleController(
                binding.controls.subtitleSelectionContainer,
                uiMediaController, this,
                binding.header.castDeviceNameLb
            ))
        val playDrawable = ContextCompat.getDrawable(this, R.drawable.ic_play)
        val pauseDrawable = ContextCompat.getDrawable(this, R.drawable.ic_pause)
        // If either drawable fails to load, the play/pause button is not bound at all. The pause
        // icon doubles as the stop state, and loadingIndicator is shown while buffering.
        if (playDrawable != null && pauseDrawable != null) {
            // Bind the custom icons to the play/pause button
            remoteMediaClient.bindImageViewToPlayPauseToggle(
                binding.controls.playPauseButton,
                playDrawable,
                pauseDrawable,
                pauseDrawable, binding.loadingIndicator, false
            )
        }
        binding.details.closeButton.setOnClickListener{ closeActivity(this,it) }

        CastButtonFactory.setUpMediaRouteButton(this,binding.details.mediaRouteButton)

    }

    private fun closeActivity(activity : CastControlActivity, view: View) {
        activity.finish()
    }

    private fun readMetaData() {
        // The extra is cast to UserProfile2, so a Serializable of any other type under "metaData"
        // throws ClassCastException.
        if(intent.extras != null && intent.extras!!.containsKey("metaData")){

            intent.getSerializableExtra("metaData")?.let { it as UserProfile2
                binding.details.nameText.text = it.name
                binding.details.labelText.text = it.label
                showRatings(it.tags)
            }

        }
    }

    private fun showRatings(tags: ArrayList<String>?) {
        // Clearing first keeps repeated calls from stacking old chips. Null or empty tags leave
        // the container empty.
        binding.details.ratingsContainer.removeAllViews()

        tags?.let {
            if(it.isNotEmpty()){
                for (tag in it) {
                    // Each tag gets its own inflated ratings_view TextView. Because it is inflated
                    // with a null parent, the XML root's layout params are not applied.
                    val inflater = LayoutInflater.from(this)
                    (inflater.inflate(R.layout.ratings_view, null) as TextView).apply {
                        text = tag
                        binding.details.ratingsContainer.addView(this)
                    }
                }
            }
        }


    }




}
