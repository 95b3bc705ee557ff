/*
 * Holds direct references to the four views of the avatarText layout (an icon, a drawee image, a
 * plain image and a text view) and inflates that layout into a binding. Callers use inflate, which
 * passes the default binding component to inflateWithComponent. That method asks
 * ViewDataBinding.inflateInternal to inflate LayoutIds.avatarText and casts the result, so the
 * layout must map to a subclass of this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AvatarTextBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final SimpleDraweeView imageView;

  public final ImageView plainImageView;

  public final ObvaToRegularTextView titleText;

  public AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, SimpleDraweeView imageView, ImageView plainImageView,
      ObvaToRegularTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.imageView = imageView;
    this.plainImageView = plainImageView;
    this.titleText = titleText;
  }

  public static AvatarTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarTextBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AvatarTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.avatarText, root, attachToRoot, component);
  }
}
