/*
 * Builds data binding objects for this module's eight layouts. The static table turns a layout
 * resource id into a local index from 1 to 8. getDataBinder switches on that index, checks the
 * root view's tag and builds the matching binding class, and any id missing from the table yields
 * null. collectDependencies names the mappers of other modules, which androidx data binding merges
 * with this one so their layouts resolve there.
 */
package com.miriria.directmessage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import messagelayout.LayoutIds;

import app.binding.ListScreenBindingImpl;
import app.binding.RecyclerEditLayoutBindingImpl;
import app.binding.ShimmerListBindingImpl;
import app.binding.RadioItemBindingImpl;
import app.binding.CardStatusBindingImpl;
import app.binding.CardProfileBindingImpl;
import app.binding.MediaItemBindingImpl;
import app.binding.UserRowBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the case numbers of the switch in getDataBinder.
   * The capacity 8 equals the number of entries put below. A key never put reads as 0, which no
   * case uses.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // Each index must stay in step with the case of the same number and its tag string.
    // Renumbering only one side makes a valid layout throw or get a different binding class.
    layoutIds.put(LayoutIds.fragmentChat, 1);
    layoutIds.put(LayoutIds.fragmentMessageList, 2);
    layoutIds.put(LayoutIds.dmReportUserDialog, 3);
    layoutIds.put(LayoutIds.dmReportUserOptionItem, 4);
    layoutIds.put(LayoutIds.itemChatMe, 5);
    layoutIds.put(LayoutIds.itemChatOther, 6);
    layoutIds.put(LayoutIds.moreSheet, 7);
    layoutIds.put(LayoutIds.messageList, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the mappers added below, starting with the baseAdapters mapper.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: LayoutIds.fragmentChat gives 1. An id from another module gives 0, so the test
    // below fails and the method returns null, leaving the layout to another mapper in the merged
    // set.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag records which layout file was inflated, in the form "layout/<name>_0". A view
      // without a tag cannot be matched, so the method fails here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the default folder's tag is accepted. A tag from any other folder variant of
          // fragment_chat reaches the throw below, with the received tag in the message.
          if ("layout/fragment_chat_0".equals(tag)) {
            return new RecyclerEditLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new ListScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/miriria_dm_report_user_dialog_0".equals(tag)) {
            return new ShimmerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for miriria_dm_report_user_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/miriria_dm_report_user_option_item_0".equals(tag)) {
            return new RadioItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for miriria_dm_report_user_option_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/miriria_item_chat_me_0".equals(tag)) {
            return new CardStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for miriria_item_chat_me is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/miriria_item_chat_other_0".equals(tag)) {
            return new CardProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for miriria_item_chat_other is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/miriria_more_sheet_0".equals(tag)) {
            return new MediaItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for miriria_more_sheet is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/message_list_0".equals(tag)) {
            return new UserRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from the table, because every case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested, and even a tagged view leads to null, because no case
      // here builds a binding from several root views.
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
