/*
 * Holds typed references to the playback controls layout: seek bar, position text, rewind,
 * play-pause, forward and the subtitle container. inflate creates the layout and passes the root
 * to bind. bind finds the six children in a fixed order and constructs the holder only when all
 * are present. ActivityCastControlBinding calls bind on its controls include, so a missing child
 * here makes that whole screen's binding fail.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fenvedex.tv.R;

/**
 * Binds cast_control_controls: seek bar, position, rewind/play-pause/forward and the subtitle choice.
 */
public final class CastControlControlsBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView streamPositionText;

  /**
   * Typed as plain View, so any view type with this id passes the lookup, whereas playPauseButton
   * must be an ImageView.
   */
  @NonNull
  public final View rewindButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final View forwardButton;

  @NonNull
  public final View subtitleSelectionContainer;

  private CastControlControlsBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView streamPositionText, @NonNull View rewindButton, @NonNull ImageView playPauseButton, @NonNull View forwardButton, @NonNull View subtitleSelectionContainer) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.streamPositionText = streamPositionText;
    this.rewindButton = rewindButton;
    this.playPauseButton = playPauseButton;
    this.forwardButton = forwardButton;
    this.subtitleSelectionContainer = subtitleSelectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastControlControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastControlControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.cast_control_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastControlControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first missing one breaks out with id still naming
    // it; e.g. a layout without forward_button stops at the fifth lookup after four succeeded.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.stream_position_text;
      TextView streamPositionText = rootView.findViewById(id);
      if (streamPositionText == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      View rewindButton = rootView.findViewById(id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      View forwardButton = rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.subtitle_selection_container;
      View subtitleSelectionContainer = rootView.findViewById(id);
      if (subtitleSelectionContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new CastControlControlsBinding((LinearLayout) rootView, seekBar, streamPositionText, rewindButton, playPauseButton, forwardButton, subtitleSelectionContainer);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
