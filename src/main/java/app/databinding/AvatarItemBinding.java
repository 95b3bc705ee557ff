/*
 * View-binding holder for the avatar item layout. inflate builds the view tree and passes it to
 * bind, which looks up the single image view by id and either returns a holder or throws a
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import resources.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AvatarItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  private AvatarItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates unattached and adds the root by hand only when attachToParent is true, so
    // attachToParent true requires a non-null parent.
    final View root = inflater.inflate(LayoutIds.avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to one shared error path, with the id that was
    // being searched still held in id.
    missingId: {
      id = ViewIds.image;
      final SimpleDraweeView image = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind requires the layout's root to be one.
      return new AvatarItemBinding((ConstraintLayout) rootView, image);
    }
    // Turns the numeric id into its resource name, so the message names the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
