/*
 * Holds typed references to the views of the content layout and inflates that layout through the
 * data binding library. Both static inflate methods end in ViewDataBinding.inflateInternal, which
 * builds a concrete subclass such as ContentBindingImpl and passes it the views it found. Callers
 * then read icon, title and the other views as final fields instead of looking them up.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import resources.LayoutResources;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ObvaToRegularTextView subtitle;

  /**
   * Stores each view exactly as the subclass passes it; the binding component, root and local
   * field count go straight to ViewDataBinding.
   */
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ConstraintLayout itemLayout, ConstraintLayout footerLayout,
      SimpleDraweeView avatar, AppCompatTextView title, ObvaToRegularTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.footerLayout = footerLayout;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, LayoutResources.content, null, false, component);
  }
}
