/*
 * Holds typed references to the views of the cast control screen. inflate builds the layout and
 * hands the root to bind. bind looks up each required child by id, wraps the details, header and
 * controls includes in their own bindings, and constructs the holder only when all four are found.
 * A missing child ends the lookup at that point and throws with the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fenvedex.tv.R;

/**
 * Binds activity_cast_control (CastControlActivity): the details, header and controls includes and the loading indicator.
 */
public final class ActivityCastControlBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CastControlDetailsBinding details;

  @NonNull
  public final CastControlHeaderBinding header;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final CastControlControlsBinding controls;

  private ActivityCastControlBinding(@NonNull LinearLayout rootView, @NonNull CastControlDetailsBinding details, @NonNull CastControlHeaderBinding header, @NonNull ProgressBar loadingIndicator, @NonNull CastControlControlsBinding controls) {
    this.rootView = rootView;
    this.details = details;
    this.header = header;
    this.loadingIndicator = loadingIndicator;
    this.controls = controls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cast_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastControlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared error path with id still
    // naming the missing view; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.details;
      View details_ = rootView.findViewById(id);
      if (details_ == null) {
        break missingId;
      }
      CastControlDetailsBinding details = CastControlDetailsBinding.bind(details_);

      id = R.id.header;
      View header_ = rootView.findViewById(id);
      if (header_ == null) {
        break missingId;
      }
      CastControlHeaderBinding header = CastControlHeaderBinding.bind(header_);

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls_ = rootView.findViewById(id);
      if (controls_ == null) {
        break missingId;
      }
      // CastControlControlsBinding.bind throws on its own if one of the controls' children is
      // missing.
      CastControlControlsBinding controls = CastControlControlsBinding.bind(controls_);

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityCastControlBinding((LinearLayout) rootView, details, header, loadingIndicator, controls);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
