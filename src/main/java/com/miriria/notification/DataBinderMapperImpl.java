/*
 * Creates data-binding objects for the five notification layouts keyed by ids in NotificationBR,
 * and lists ten dependency mappers. The static initializer fills INTERNAL_LAYOUT_ID_LOOKUP with
 * pairs that map a layout id to a local code from 1 to 5. getDataBinder maps the incoming id
 * through the table, demands a non-null tag on the view, then picks the case for that code. Each
 * case builds its binding only for one exact tag string. Unknown ids return null, and a wrong or
 * missing tag throws.
 */
package com.miriria.notification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import notificationlayout.NotificationBR;

import app.ui.binding2.CardHeaderBindingImpl;
import app.ui.binding2.ContainerBindingImpl;
import app.ui.binding2.ItemCardBindingImpl;
import app.ui.binding2.NotificationListBindingImpl;
import app.ui.binding2.ShimmerItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes run 1 to 5 in the order the table entries are put, and 0 stays unused because
   * SparseIntArray.get returns it for absent keys.
   */
  private static final int LAYOUT_PLUSSAWNOTIFICATION = 1;

  private static final int LAYOUT_PLUSSAWNOTIFICATIONDETAILSACTIVITY = 2;

  private static final int LAYOUT_PLUSSAWNOTIFICATIONLAYOUTINACTIVEBLANK = 3;

  private static final int LAYOUT_PLUSSAWNOTIFICATIONLAYOUTNOTIFICATION = 4;

  private static final int LAYOUT_PLUSSAWNOTIFICATIONSHIMMERITEM = 5;

  /**
   * The table is public and mutable, so any code that puts into it changes which layouts
   * getDataBinder accepts. Its capacity of 5 equals the entries below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationBR.plus_saw_notification, LAYOUT_PLUSSAWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationBR.plus_saw_notification_details_activity, LAYOUT_PLUSSAWNOTIFICATIONDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationBR.plus_saw_notification_layout_inactive_blank, LAYOUT_PLUSSAWNOTIFICATIONLAYOUTINACTIVEBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationBR.plus_saw_notification_layout_notification, LAYOUT_PLUSSAWNOTIFICATIONLAYOUTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationBR.plus_saw_notification_shimmer_item, LAYOUT_PLUSSAWNOTIFICATIONSHIMMERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has ten entries, built anew on each call.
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
    // Example: NotificationBR.plus_saw_notification_shimmer_item yields 5 and leads to the last
    // case; an id outside the table yields 0 and skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked for null before the switch, so each case can compare it with equals
      // without a null guard.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 5 has a case, and each case either returns a binding or throws, so
      // the return after the switch is reached only for unregistered ids.
      switch(localizedLayoutId) {
        case  LAYOUT_PLUSSAWNOTIFICATION: {
          // The literal is the receiver of equals, so a tag of any type is compared safely, and a
          // non-String tag never matches.
          if("layout/plus_saw_notification_0".equals(tag)) {
            return new ItemCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWNOTIFICATIONDETAILSACTIVITY: {
          if("layout/plus_saw_notification_details_activity_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_notification_details_activity is invalid. Received: " + tag);
        }
        // The inactive-blank layout has its own id and code, so its tag must be exactly
        // "layout/plus_saw_notification_layout_inactive_blank_0" and not the tag of the
        // notification layout beside it.
        case  LAYOUT_PLUSSAWNOTIFICATIONLAYOUTINACTIVEBLANK: {
          if("layout/plus_saw_notification_layout_inactive_blank_0".equals(tag)) {
            return new CardHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_notification_layout_inactive_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWNOTIFICATIONLAYOUTNOTIFICATION: {
          if("layout/plus_saw_notification_layout_notification_0".equals(tag)) {
            return new NotificationListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_notification_layout_notification is invalid. Received: " + tag);
        }
        // The shimmer item is the highest code, 5, matching the size of the table.
        case  LAYOUT_PLUSSAWNOTIFICATIONSHIMMERITEM: {
          if("layout/plus_saw_notification_shimmer_item_0".equals(tag)) {
            return new ShimmerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_notification_shimmer_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // An empty or null array ends at once, which keeps views[0] below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected, and no binding is built from the array for any layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The 0 returned here is also the not-found value of the lookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Bindings here are made with their layout id; a bare tag maps to no layout of this module.
    return 0;
  }

  /**
   * The null matches the fact that this module's table maps layouts only, not variable ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout of this module declares a variable.
    return null;
  }
}
