/*
 * Holds final fields for the medium text, avatar and bold text views of the profile item layout,
 * which ProfileItemBindingImpl fills from the slots mapBindings finds. inflate builds from
 * LayoutIds.profileItem through ViewDataBinding.inflateInternal, which creates the binding class
 * registered for that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToMediumTextView mediumText;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ObvaToBoldTextView boldText;

  public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToMediumTextView mediumText, SimpleDraweeView avatar, ObvaToBoldTextView boldText) {
    // ProfileItemBindingImpl passes 0 here, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.mediumText = mediumText;
    this.avatar = avatar;
    this.boldText = boldText;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ProfileItemBinding>inflateInternal(inflater, LayoutIds.profileItem, root, attachToRoot, component);
  }
}
