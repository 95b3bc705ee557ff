/*
 * Inflates or attaches the cast_control_header layout and keeps typed references to its root
 * LinearLayout, an ImageView and a TextView. Both inflate overloads inflate without attaching, add
 * the view to parent themselves when asked, and then call bind. bind checks each id in turn and
 * throws a NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fenvedex.tv.R;

/**
 * Binds cast_control_header: the album art and the name of the device being cast to.
 */
public final class CastControlHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumArtImage;

  @NonNull
  public final TextView castDeviceNameLb;

  private CastControlHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumArtImage, @NonNull TextView castDeviceNameLb) {
    this.rootView = rootView;
    this.albumArtImage = albumArtImage;
    this.castDeviceNameLb = castDeviceNameLb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastControlHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastControlHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated layout rather than the parent, so bind searches and casts the right
    // view; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cast_control_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastControlHeaderBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup breaks out, id is left at the id that failed, and getResourceName turns it
    // into a readable name for the message.
    missingId: {
      id = R.id.album_art_image;
      ImageView albumArtImage = rootView.findViewById(id);
      if (albumArtImage == null) {
        break missingId;
      }

      id = R.id.cast_device_name_lb;
      TextView castDeviceNameLb = rootView.findViewById(id);
      if (castDeviceNameLb == null) {
        break missingId;
      }

      return new CastControlHeaderBinding((LinearLayout) rootView, albumArtImage, castDeviceNameLb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
