/*
 * Holds the four views of the search video card as final fields and inflates that layout through
 * data binding. A concrete subclass chosen for the layout id finds the views by id and runs the
 * bind cycle.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;

/**
 * Binding of a search video cell (plus_saw_discover_all_video_item, VideoAdapter's content card):
 * the thumbnail, the media-kind icon, and the text container with a text post's description.
 */
public abstract class AbstractObvaToCardBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses pass in the views they already found, so the fields are set once, right after the
   * base constructor has stored the root and the local field count.
   */
  protected AbstractObvaToCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView photoView, ImageView imageView, ConstraintLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public static AbstractObvaToCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout id and lets the mapper behind the default component
    // build the concrete binding. When attachToRoot is true and root is non-null, the view is
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.obvaToDiscoverAllVideoItem, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
