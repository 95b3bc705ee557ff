/*
 * Inflates discover4_video_card and keeps its root, thumbnail, icon, text and inner rootLayout as
 * final fields. They are built only through inflate, which inflates the layout, attaches it to the
 * parent if asked, then looks up each child by id.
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
 * Binds discover4_video_card: a video rail's card: thumbnail, media-type icon, and a text post's description block.
 */
public final class ObvaToCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * An inner ConstraintLayout with id rootLayout; it is not the same view as root, which is the
   * inflated top view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ObvaToCardBinding2(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView avatarView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObvaToCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Passing attachToParent false is
    // what a RecyclerView item needs, since the list adds its children itself.
    View view = inflater.inflate(app.R.layout.discover4_video_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(view);
    }
    return new ObvaToCardBinding2((ConstraintLayout) view,
        view.findViewById(app.R.id.avatarView),
        view.findViewById(app.R.id.imageView),
        view.findViewById(app.R.id.textView),
        view.findViewById(app.R.id.rootLayout));
  }
}
