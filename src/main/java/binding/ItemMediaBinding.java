/*
 * Holds the five views of the media item layout in final fields set once by the constructor.
 * Instead of inflating, the bind methods attach to a view tree that was already inflated, going
 * through ViewDataBinding.bind with this layout id. The one-argument form uses the library's
 * default component.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import ids.RewardsLayoutIds;

public abstract class ItemMediaBinding extends ViewDataBinding {
  public final ObvaToBoldTextView headerText;

  public final ObvaToRegularTextView bodyText;

  public final ObvaToRegularTextView subtitleText;

  public final SimpleDraweeView image;

  public final ObvaToMediumTextView labelText;

  /**
   * headerText comes first here, but the implementation reads it from its last slot, so arguments
   * must be matched by name and type.
   */
  public ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToBoldTextView headerText, ObvaToRegularTextView bodyText,
      ObvaToRegularTextView subtitleText, SimpleDraweeView image, ObvaToMediumTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.labelText = labelText;
  }

  public static ItemMediaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(View view, Object component) {
    // The cast relies on the view tree having been inflated from this layout id.
    return (ItemMediaBinding)ViewDataBinding.bind(component, view, RewardsLayoutIds.itemMedia);
  }
}
