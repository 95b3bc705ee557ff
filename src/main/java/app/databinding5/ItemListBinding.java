/*
 * Abstract data binding for a list-item layout holding thirteen views: five text views, four
 * images, a divider, a Drawee photo view, a nested RecyclerView and a ConstraintLayout. The static
 * inflate method passes this layout's ID and the default binding component to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding. The
 * constructor stores each view it is given.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.resources.ids.LayoutIds;

public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView bodyText;

  @NonNull
  public final ObvaToMediumTextView actionText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ObvaToMediumTextView captionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ObvaToMediumTextView subtitleText;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final ObvaToMediumTextView titleText;

  /**
   * Arguments are stored by position, and most are kept in a field with a different name: icon
   * goes to leadingIcon, arrowText to firstImage, timelineIcon to photoView and controlsLayout to
   * titleText. Callers must pass views in parameter order and follow the assignments below, not
   * the parameter names.
   */
  public ItemListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView icon,
      @NonNull ImageView arrowText, @NonNull ImageView videoThumb,
      @NonNull SimpleDraweeView timelineIcon, @NonNull View artistName,
      @NonNull ObvaToMediumTextView controlsLayout, @NonNull ObvaToMediumTextView pauseButton,
      @NonNull ImageView recyclerViewContainer, @NonNull ObvaToMediumTextView rewindButton,
      @NonNull ObvaToRegularTextView songTitle, @NonNull ObvaToMediumTextView playButton,
      @NonNull ConstraintLayout itemLayoutImpressums) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.leadingIcon = icon;
    this.firstImage = arrowText;
    this.secondImage = videoThumb;
    this.photoView = timelineIcon;
    this.dividerView = artistName;
    this.titleText = controlsLayout;
    this.subtitleText = pauseButton;
    this.trailingImage = recyclerViewContainer;
    this.captionText = rewindButton;
    this.bodyText = songTitle;
    this.actionText = playButton;
    this.itemLayout = itemLayoutImpressums;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null; root and attachToRoot pass through
    // unchanged, so with attachToRoot false root only supplies layout parameters and the view is
    // not added to it.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ItemListBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The unchecked generic call assumes that the binding inflated for this layout ID is an
    // ItemListBinding.
    return ViewDataBinding.<ItemListBinding>inflateInternal(inflater, LayoutIds.itemList, root, attachToRoot, _bindingComponent);
  }
}
