/*
 * Builds the generated binding object for an inflated view of four layouts in this module.
 * getDataBinder turns the layout id into a case number from 1 to 4 through the static layoutIds
 * table. It then requires the view's tag to equal the one tag string expected for that case, and
 * constructs the matching binding class. An unmapped id returns null, and a missing or mismatched
 * tag throws.
 */
package com.miriria.presentation.hashtag;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding4.ContentBindingImpl;
import app.databinding4.ImageCardBindingImpl;
import app.databinding4.MainFragmentBindingImpl;
import app.databinding4.TextBindingImpl;

import hashtagresources.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local case numbers used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    // Case numbers begin at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
    // only mean a layout id this module does not know.
    layoutIds.put(LayoutResources.hashtagDetailListview, 1);
    layoutIds.put(LayoutResources.hashtagDetailVerticalListview, 2);
    layoutIds.put(LayoutResources.hashtagFragment, 3);
    layoutIds.put(LayoutResources.hashtagInactiveTooltip, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the mappers added below, and every call builds fresh mapper
    // instances rather than reusing a shared list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.usecase.DataBinderMapperImpl());
    result.add(new com.miriria.base.presentation.DataBinderMapperImpl());
    result.add(new com.miriria.config.DataBinderMapperImpl());
    result.add(new com.miriria.core.DataBinderMapperImpl());
    result.add(new com.miriria.data.DataBinderMapperImpl());
    result.add(new com.miriria.data.network.DataBinderMapperImpl());
    result.add(new com.miriria.data.persistence.DataBinderMapperImpl());
    result.add(new com.miriria.domain.DataBinderMapperImpl());
    result.add(new com.miriria.feed.DataBinderMapperImpl());
    result.add(new com.miriria.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, LayoutResources.hashtagFragment yields 3 and reaches case 3, while an id never
    // put in layoutIds yields 0, skips the tag check and the switch, and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, so it gets a RuntimeException rather than the
      // per-layout IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal's equals is used, so a non-String tag, or a String with other text such as
          // a _1 suffix, fails here and falls to the throw.
          if ("layout/plus_saw_hashtag_detail_listview_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_hashtag_detail_listview is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/plus_saw_hashtag_detail_vertical_listview_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_hashtag_detail_vertical_listview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/plus_saw_hashtag_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_hashtag_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/plus_saw_hashtag_inactive_tooltip_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_hashtag_inactive_tooltip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot throw an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // With a known id this only rejects an untagged first view; there are no cases here, so every
    // path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Bindings here are made with their layout id; a bare tag maps to no layout of this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout of this module declares a variable.
    return null;
  }
}
