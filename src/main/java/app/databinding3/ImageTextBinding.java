/*
 * Inflates discover4_image_text and keeps the root, thumbnail, count text and left icon as final
 * fields. inflate builds the view tree, attaches it if asked, then finds each child by id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds discover4_image_text: a challenge rail's video cell in the paused-feed layout: thumbnail, like count, media-type icon.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Fresco drawee view, so the thumbnail is loaded by giving it an image URI or a controller,
   * not a bitmap.
   */
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView iconLeftView;

  private ImageTextBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView avatarView, @NonNull TextView textView, @NonNull ImageView iconLeftView) {
    this.root = root;
    this.avatarView = avatarView;
    this.textView = textView;
    this.iconLeftView = iconLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the actual add happens below, and only when
    // attachToParent is true.
    View view = inflater.inflate(app.R.layout.discover4_image_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Children are searched from the new root, so an id that belongs to another layout yields null
    // here.
    return new ImageTextBinding((ConstraintLayout) view,
        view.findViewById(app.R.id.avatarView),
        view.findViewById(app.R.id.textView),
        view.findViewById(app.R.id.iconLeftView));
  }
}
