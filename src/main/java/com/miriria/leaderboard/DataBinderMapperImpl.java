/*
 * Creates data-binding objects for the four leaderboard layouts keyed by ids in LayoutResources,
 * and lists ten dependency mappers. A layout id is turned into a local code from 1 to 4 through
 * the static table. getDataBinder then switches on that code and requires the view's tag to equal
 * that layout's expected tag before it builds the binding. An unregistered id yields 0 from the
 * table and ends in null. The table is filled at class load, before any lookup can run.
 */
package com.miriria.leaderboard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import app.res.layout.LayoutResources;

import app.ui.binding.LeaderboardBindingImpl;
import app.ui.binding.NoDataBindingImpl;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.WebPageBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes 1 to 4 keep 0 free, since 0 is what SparseIntArray.get returns for an id that was never
   * put. Each layout needs a code that no other layout uses.
   */
  private static final int LAYOUT_PLUSSAWLEADERBOARDFRAGMENT = 1;

  private static final int LAYOUT_PLUSSAWLEADERBOARDLISTVIEW = 2;

  private static final int LAYOUT_PLUSSAWLEADERBOARDRULESDIALOG = 3;

  private static final int LAYOUT_QPLEADERBOARDNODATA = 4;

  /**
   * The capacity of 4 equals the four entries put below. If two LayoutResources fields held the
   * same id, the later put would replace the earlier one.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.plus_saw_leaderboard_fragment, LAYOUT_PLUSSAWLEADERBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.plus_saw_leaderboard_listview, LAYOUT_PLUSSAWLEADERBOARDLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.plus_saw_leaderboard_rules_dialog, LAYOUT_PLUSSAWLEADERBOARDRULESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.qp_leaderboard_no_data, LAYOUT_QPLEADERBOARDNODATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of fresh mapper instances is returned on each call, and its order follows the
    // add calls below.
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
  public ViewDataBinding getDataBinder(final androidx.databinding.DataBindingComponent bindingComponent,
      final View view, final int layoutId) {
    // Example: LayoutResources.qp_leaderboard_no_data yields 4, and with the tag
    // "layout/qp_leaderboard_no_data_0" this returns a NoDataBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, so a view for a layout this table does not
      // hold needs no tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PLUSSAWLEADERBOARDFRAGMENT: {
          // A tag that is present but different throws IllegalArgumentException and includes the
          // received tag in the message.
          if("layout/plus_saw_leaderboard_fragment_0".equals(tag)) {
            return new LeaderboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_leaderboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWLEADERBOARDLISTVIEW: {
          if("layout/plus_saw_leaderboard_listview_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_leaderboard_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWLEADERBOARDRULESDIALOG: {
          if("layout/plus_saw_leaderboard_rules_dialog_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_leaderboard_rules_dialog is invalid. Received: " + tag);
        }
        // The switch has no default, because each value the table can return (1 to 4) has its own
        // case that either returns or throws.
        case  LAYOUT_QPLEADERBOARDNODATA: {
          if("layout/qp_leaderboard_no_data_0".equals(tag)) {
            return new NoDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qp_leaderboard_no_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final androidx.databinding.DataBindingComponent bindingComponent,
      final View[] views, final int layoutId) {
    // Null or empty input returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered id, a missing tag on the first view throws; otherwise the method still
      // ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The 0 here is the same value the lookup table yields for an unknown id.
   */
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
