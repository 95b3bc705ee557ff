/*
 * Inflates or attaches the cast_control_details layout and keeps typed references to its root
 * LinearLayout and five child views. Both inflate overloads end in bind, which looks the views up
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Instances come only from bind, through the private constructor, so every field is set once and
 * is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import fenvedex.tv.R;

/**
 * Binds cast_control_details: the close button, the cast route button, and the title, label and ratings of the cast media.
 */
public final class CastControlDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout ratingsContainer;

  private CastControlDetailsBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull MediaRouteButton mediaRouteButton, @NonNull TextView nameText, @NonNull TextView labelText, @NonNull LinearLayout ratingsContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mediaRouteButton = mediaRouteButton;
    this.nameText = nameText;
    this.labelText = labelText;
    this.ratingsContainer = ratingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastControlDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout parameters
    // against, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastControlDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own view rather than the
    // parent, which bind needs for its lookups and its cast. The view is added to parent
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cast_control_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastControlDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing,
    // so the exception below names that view.
    missingId: {
      id = R.id.close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ratings_container;
      LinearLayout ratingsContainer = rootView.findViewById(id);
      if (ratingsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new CastControlDetailsBinding((LinearLayout) rootView, closeButton, mediaRouteButton, nameText, labelText, ratingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
