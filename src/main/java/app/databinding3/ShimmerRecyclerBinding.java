/*
 * Declares the views of a loading layout: a shimmer container, a recycler list, a ConstraintLayout
 * and three included item sections, each wrapped in an ItemSectionBinding. inflate passes the
 * default binding component to inflateWithComponent. That method inflates
 * LayoutIds.shimmerRecycler through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerRecyclerBinding extends ViewDataBinding {
  public final ItemSectionBinding firstSection;

  public final ItemSectionBinding secondSection;

  public final ItemSectionBinding thirdSection;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Arguments are stored without checks. The three section bindings are null when the subclass
   * finds no view for them, and the parameter order, with shimmer and list first and the root
   * layout last, differs from the field order.
   */
  public ShimmerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView, ItemSectionBinding firstSection,
      ItemSectionBinding secondSection, ItemSectionBinding thirdSection,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  public static ShimmerRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerRecyclerBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ShimmerRecyclerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.shimmerRecycler, root, attachToRoot, component);
  }
}
