/*
 * Base data binding for the compact search video cell. It declares the thumbnail and count fields,
 * and its inflate passes the layout id to data binding, which builds the concrete subclass through
 * the registered mapper.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;

/**
 * Binding of a compact search video cell (plus_saw_discover_all_video_vertical_item, VideoAdapter's
 * cell while playback is paused): the thumbnail and the like count.
 */
public abstract class ItemAvatarTextBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView titleView;

  /**
   * The views arrive already found, so the fields are final and are set once for each instance.
   */
  protected ItemAvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemAvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the cell is added to root during
    // inflation.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.obvaToDiscoverAllVideoVerticalItem, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
