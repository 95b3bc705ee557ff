/*
 * Inflates discover4_item_image_text and keeps six views as final fields: the top view, thumbnail,
 * title, icon, the inner rootLayout and its subtitle. The constructor is private, so inflate is
 * the only way to build one; it finds each view by id after inflating.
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
 * Binds discover4_item_image_text: a challenge rail's video cell: thumbnail, like count, media-type icon, and a text post's description block.
 */
public final class ItemImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  /**
   * An inner ConstraintLayout whose id is rootLayout; it is a different view from root, which is
   * the inflated top view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  private ItemImageTextBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView avatarView, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleView) {
    this.root = root;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attach stays false, so the caller's flag alone
    // decides the add.
    View view = inflater.inflate(app.R.layout.discover4_item_image_text, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this line throws a NullPointerException.
      parent.addView(view);
    }
    // The root cast throws a ClassCastException if the layout's top view is not a
    // ConstraintLayout. The five lookups follow the order of the constructor's parameters.
    return new ItemImageTextBinding((ConstraintLayout) view,
        view.findViewById(app.R.id.avatarView),
        view.findViewById(app.R.id.titleView),
        view.findViewById(app.R.id.imageView),
        view.findViewById(app.R.id.rootLayout),
        view.findViewById(app.R.id.subtitleView));
  }
}
