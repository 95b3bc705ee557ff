/*
 * Holds typed references to the image card layout's icon, image, avatar and label views and
 * inflates that layout through data binding. Both inflate methods end in
 * ViewDataBinding.inflateInternal, which creates the concrete binding and passes it the views.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import resources.LayoutResources;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ObvaToRegularTextView label;

  public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ImageView image, SimpleDraweeView avatar,
      ObvaToRegularTextView label) {
    // Keeps the views in the order the subclass passes them; icon, image, avatar and label are
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.avatar = avatar;
    this.label = label;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component for the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller places the root in a container.
    return ViewDataBinding.inflateInternal(inflater, LayoutResources.image_card, null, false, component);
  }
}
