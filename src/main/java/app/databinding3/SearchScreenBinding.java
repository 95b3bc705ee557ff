/*
 * Declares typed fields for every view of the search screen that code touches: four included
 * sub-layouts held as their own bindings, several containers, images, a text field, a list and a
 * shimmer container. Fields are final and set only by the constructor, which
 * SearchScreenBindingImpl calls with views taken from its bindings array. Both inflate overloads
 * resolve LayoutIds.searchScreen through ViewDataBinding.inflateInternal, so the library chooses
 * the concrete class.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView;

import app.res.LayoutIds;

public abstract class SearchScreenBinding extends ViewDataBinding {
  /**
   * Binding of an included layout; SearchScreenBindingImpl passes null here when mapBindings found
   * no view for its slot, and the same applies to featuredLayout, latestLayout and popularLayout.
   */
  @NonNull
  public final FourPanelBinding searchToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MainSectionsBinding featuredLayout;

  /**
   * latestLayout and popularLayout share the type ContentHeaderBinding, so only parameter order
   * keeps them apart.
   */
  @NonNull
  public final ContentHeaderBinding latestLayout;

  @NonNull
  public final ContentHeaderBinding popularLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView imageView2;

  /**
   * SearchScreenBindingImpl passes the layout root, slot 0, here.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView toolbarLayout;

  @NonNull
  public final View divider;

  /**
   * Receives both a hint colour and a text colour in SearchScreenBindingImpl's binding pass.
   */
  @NonNull
  public final ObvaToMediumAutoCompleteView autoCompleteText;

  @NonNull
  public final TextView contentHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout imageView5;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  /**
   * Six ConstraintLayout, four ImageView and two ContentHeaderBinding parameters share types, so a
   * swapped pair still compiles and silently binds the wrong view.
   */
  public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FourPanelBinding searchToolbar, ConstraintLayout constraintLayout,
      MainSectionsBinding featuredLayout, ContentHeaderBinding latestLayout,
      ContentHeaderBinding popularLayout, ConstraintLayout errorLayout, ImageView errorIcon,
      ImageView imageView2, ConstraintLayout emptyLayout, ConstraintLayout constraintLayout2,
      ImageView iconView1, ImageView imageView, CardView toolbarLayout, View divider,
      ObvaToMediumAutoCompleteView autoCompleteText, TextView contentHeader,
      RecyclerView recyclerView, ConstraintLayout constraintLayout4, ConstraintLayout imageView5,
      ShimmerFrameLayout shimmerFrame) {
    // The base class records the root before the twenty view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchToolbar = searchToolbar;
    this.constraintLayout = constraintLayout;
    this.featuredLayout = featuredLayout;
    this.latestLayout = latestLayout;
    this.popularLayout = popularLayout;
    this.errorLayout = errorLayout;
    this.errorIcon = errorIcon;
    this.imageView2 = imageView2;
    this.emptyLayout = emptyLayout;
    this.constraintLayout2 = constraintLayout2;
    this.iconView1 = iconView1;
    this.imageView = imageView;
    this.toolbarLayout = toolbarLayout;
    this.divider = divider;
    this.autoCompleteText = autoCompleteText;
    this.contentHeader = contentHeader;
    this.recyclerView = recyclerView;
    this.constraintLayout4 = constraintLayout4;
    this.imageView5 = imageView5;
    this.shimmerFrame = shimmerFrame;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<SearchScreenBinding>inflateInternal(inflater, LayoutIds.searchScreen, root, attachToRoot, component);
  }
}
