/*
 * Abstract binding for the card item layout: ten final view references, filled by position by a
 * concrete subclass, plus static inflate helpers. The three-argument inflate adds the library's
 * default binding component and calls the four-argument one. That one inflates LayoutIds.cardItem
 * through ViewDataBinding and returns the binding the data binding library builds for that layout.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ObvaToMediumTextView nameText;

  @NonNull
  public final ObvaToMediumTextView countText;

  /**
   * Parameter order differs from field order, and types repeat (four ConstraintLayouts, two
   * ImageViews, two ObvaToMediumTextViews, two Views). A swapped argument therefore still compiles
   * but binds the wrong view.
   */
  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView avatarImage,
      ObvaToMediumTextView nameText, ImageView badgeImage, ConstraintLayout infoLayout,
      ConstraintLayout actionLayout, ObvaToMediumTextView countText, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.countText = countText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is returned as a CardItemBinding, so LayoutIds.cardItem must map to a subclass of
    // it.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.cardItem, root, attachToRoot, component);
  }
}
