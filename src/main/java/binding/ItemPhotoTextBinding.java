/*
 * Holds the five views of the photo-with-text item layout in final fields set once by the
 * constructor. The inflate methods inflate that layout by id through
 * ViewDataBinding.inflateInternal, which creates the implementation class and passes it the
 * resolved views. The shorter overload adds the library's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import ids.RewardsLayoutIds;

public abstract class ItemPhotoTextBinding extends ViewDataBinding {
  public final ObvaToBoldTextView titleText;

  public final ObvaToRegularTextView subtitleText;

  public final ObvaToRegularTextView descriptionText;

  public final SimpleDraweeView photo;

  public final ObvaToRegularTextView footerText;

  /**
   * subtitleText, descriptionText and footerText share a type, so the compiler cannot check their
   * order.
   */
  public ItemPhotoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToBoldTextView titleText, ObvaToRegularTextView subtitleText,
      ObvaToRegularTextView descriptionText, SimpleDraweeView photo,
      ObvaToRegularTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.photo = photo;
    this.footerText = footerText;
  }

  public static ItemPhotoTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is null when none has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemPhotoTextBinding>inflateInternal(inflater, RewardsLayoutIds.itemPhotoText, root, attachToRoot, component);
  }
}
