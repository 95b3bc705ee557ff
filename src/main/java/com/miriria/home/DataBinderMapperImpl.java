/*
 * Creates data-binding objects for the three layouts registered in its static lookup table, and
 * lists the mappers this one depends on. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP,
 * which turns it into a local code from 1 to 3. getDataBinder switches on that code and creates a
 * binding only when the view's tag exactly equals the tag expected for that layout. Ids missing
 * from the table give null. The static initializer fills the table when the class loads, so it is
 * complete before any method reads it.
 */
package com.miriria.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import homelayout.HomeBR;

import homebinding.ItemCardBinding;
import app.databinding2.ObvaToHomeNavBinding;
import app.databinding2.ProductGridItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can never
   * be a valid code. A new layout needs a distinct code, a table entry and a switch case.
   */
  private static final int LAYOUT_PLUSSAWHOMEACTIVITYHOME = 1;

  private static final int LAYOUT_PLUSSAWHOMEIMAGEVIDEOSHEET = 2;

  private static final int LAYOUT_PLUSSAWHOMENAV = 3;

  /**
   * Keys are the layout ids in HomeBR and values are the local codes above. The capacity of 3
   * equals the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(HomeBR.plus_saw_home_activity_home, LAYOUT_PLUSSAWHOMEACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HomeBR.plus_saw_home_image_video_sheet, LAYOUT_PLUSSAWHOMEIMAGEVIDEOSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(HomeBR.plus_saw_home_nav, LAYOUT_PLUSSAWHOMENAV);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances. The capacity of 10 equals the ten
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.usecase.DataBinderMapperImpl());
    result.add(new com.miriria.base.presentation.DataBinderMapperImpl());
    result.add(new com.miriria.config.DataBinderMapperImpl());
    result.add(new com.miriria.core.DataBinderMapperImpl());
    result.add(new com.miriria.data.DataBinderMapperImpl());
    result.add(new com.miriria.data.network.DataBinderMapperImpl());
    result.add(new com.miriria.data.persistence.DataBinderMapperImpl());
    result.add(new com.miriria.domain.DataBinderMapperImpl());
    result.add(new com.miriria.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    // Example: a layoutId equal to HomeBR.plus_saw_home_nav yields 3 and reaches the third case,
    // while an unregistered id yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PLUSSAWHOMEACTIVITYHOME: {
          // The match is an exact string match, so any other tag, including another layout's tag,
          // reaches the throw below instead of creating a binding.
          if("layout/plus_saw_home_activity_home_0".equals(tag)) {
            return new ObvaToHomeNavBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_home_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWHOMEIMAGEVIDEOSHEET: {
          if("layout/plus_saw_home_image_video_sheet_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_home_image_video_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWHOMENAV: {
          if("layout/plus_saw_home_nav_0".equals(tag)) {
            return new ProductGridItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_home_nav is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the method returns null whether or not the
      // layout is registered.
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
