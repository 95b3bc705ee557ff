/*
 * Declares the two views of an image-and-text item, a drawee image and a text view, and inflates
 * the imageTextItem layout into a binding. inflate delegates to inflateWithComponent with the
 * default binding component. That method casts what ViewDataBinding.inflateInternal returns, so
 * the layout has to map to a subclass of this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  public final SimpleDraweeView image;

  public final ObvaToRegularTextView text;

  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, ObvaToRegularTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ImageTextItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.imageTextItem, root, attachToRoot, component);
  }
}
