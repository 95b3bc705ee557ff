/*
 * Declares the views of a list screen with title, subtitle, caption and action texts, a progress
 * bar, a recycler list and a ShimmerFrameLayout, and inflates that layout with
 * LayoutIds.shimmerList. ShimmerListBindingImpl supplies the views in the constructor's parameter
 * order, which differs from the field order, so the two must change together. The three-argument
 * inflate forwards with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ShimmerListBinding extends ViewDataBinding {

  @NonNull
  public final ObvaToRegularTextView title;

  @NonNull
  public final ObvaToMediumTextView subtitle;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ObvaToMediumTextView actionText;

  @NonNull
  public final ObvaToRegularTextView captionText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The third parameter sets container and the fourth sets footer, although footer is declared
   * before container; position, not name, decides which view lands in which field.
   */
  public ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToRegularTextView title, ObvaToMediumTextView subtitle, ConstraintLayout container,
      ConstraintLayout footer, ConstraintLayout content, ProgressBar progressBar,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      ObvaToMediumTextView actionText, ObvaToRegularTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.footer = footer;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.actionText = actionText;
    this.captionText = captionText;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true and returns the binding the
    // library maps to LayoutIds.shimmerList.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.shimmerList, root, attachToRoot, component);
  }
}
