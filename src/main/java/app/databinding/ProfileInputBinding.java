/*
 * Holds typed references to the views of LayoutIds.profileInput and inflates that layout. The
 * views are two ObvaToMediumTextView texts, an ObvaToEditText field, a SimpleDraweeView, a
 * ProgressBar and two ConstraintLayouts. inflate supplies the default binding component, while
 * inflateWith lets the caller pass one. Both go through ViewDataBinding.inflateInternal, which
 * returns the concrete subclass bound to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.presentation.customView.ObvaToEditText;

public abstract class ProfileInputBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ObvaToMediumTextView subtitleText;

  @NonNull
  public final ObvaToEditText inputField;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * titleText and subtitleText share a type, as do contentLayout and rootLayout, so either pair
   * compiles in swapped order. ProfileInputSkeletonBinding passes slot 7 as contentLayout and slot
   * 6 as rootLayout.
   */
  protected ProfileInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToMediumTextView titleText, ObvaToMediumTextView subtitleText,
      ObvaToEditText inputField, SimpleDraweeView avatarImage, ConstraintLayout contentLayout,
      ProgressBar loadingBar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ProfileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileInputBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The parent is null and attachToRoot is false, so LayoutInflater ignores the root's layout_
    // attributes and leaves it unattached. The caller must add the view to a container.
    return ViewDataBinding.<ProfileInputBinding>inflateInternal(inflater, LayoutIds.profileInput, null, false, _bindingComponent);
  }
}
