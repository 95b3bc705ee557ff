/*
 * Turns a rewards layout id and its inflated root view into that layout's generated binding, after
 * checking that the view's tag names the same layout. The list from collectDependencies places the
 * base adapters mapper alongside this one. Only single-root views are bound here; the multi-view
 * form, tag-to-id lookup and BR-name lookup all give empty results.
 */
package com.miriria.rewards;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.FragmentFeedBindingImpl;
import binding.FragmentSwipeListBindingImpl;
import binding.ItemDetailCardBindingImpl;
import binding.ItemPhotoTextBindingImpl;
import ids.RewardsLayoutIds;

/**
 * The rewards module's mapper: the coupons screen (fragment_feed), the points-history list
 * (fragment_swipe_list), the coupon card (item_detail_card) and the history row (item_photo_text). Other layouts give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the library's base adapters mapper, the one dependency of this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    String expected;
    // Each known id has its own expected tag, such as "layout/fragment_feed_0". An unknown id
    // returns null before the view's tag is read.
    if (layoutId == RewardsLayoutIds.fragmentFeed) expected = "layout/fragment_feed_0";
    else if (layoutId == RewardsLayoutIds.fragmentSwipeList) expected = "layout/fragment_swipe_list_0";
    else if (layoutId == RewardsLayoutIds.itemDetailCard) expected = "layout/item_detail_card_0";
    else if (layoutId == RewardsLayoutIds.itemPhotoText) expected = "layout/item_photo_text_0";
    else return null;
    // The tag is checked before any binding is built: no tag throws RuntimeException, and a tag
    // for a different layout throws IllegalArgumentException naming both tags.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    if (layoutId == RewardsLayoutIds.fragmentFeed) return new FragmentFeedBindingImpl(bindingComponent, view);
    if (layoutId == RewardsLayoutIds.fragmentSwipeList) return new FragmentSwipeListBindingImpl(bindingComponent, view);
    if (layoutId == RewardsLayoutIds.itemPhotoText) return new ItemPhotoTextBindingImpl(bindingComponent, view);
    // After the three checks above, only itemDetailCard can be left, because the first chain
    // already returned null for any other id.
    return new ItemDetailCardBindingImpl(bindingComponent, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Layouts with several root views are not mapped here, whatever their id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag maps to a layout id here; 0 means none.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR id is given a name by this mapper.
    return null;
  }
}
