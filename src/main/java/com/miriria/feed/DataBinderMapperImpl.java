/*
 * Builds data binding objects for the feed module's 27 layouts. The static table turns a layout
 * resource id into a local index from 1 to 27. getDataBinder switches on that index, compares the
 * root view's tag with the expected layout tag and builds the matching binding class; ids missing
 * from the table yield null. collectDependencies lists eleven other mappers that androidx data
 * binding merges with this one so their layouts resolve there. Index 17 is the only layout with
 * two accepted tags, one for each resource folder variant, and each tag maps to its own binding
 * class.
 */
package com.miriria.feed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.Strings;

import java.util.ArrayList;
import java.util.List;

import feedlayout.LayoutIds;

import app.databinding5.VideoFeedBindingImpl;
import app.databinding5.ListItemBindingImpl;
import app.databinding5.ScreenFeedBinding;
import app.databinding5.ShimmerFeedBinding;
import app.databinding5.HomeScreenBinding;
import app.databinding5.RootLayoutBinding;
import app.databinding5.MainScreenBinding;
import app.databinding5.VideoDetailBindingImpl;
import app.databinding5.OverlayBindingImpl;
import app.databinding5.CardItemBindingImpl;
import app.databinding5.ProfileItemBindingImpl;
import app.databinding5.BannerBindingImpl;
import app.databinding5.FeedVerticalBindingImpl;
import app.databinding5.CardItemBindingImpl2;
import app.databinding5.PlayerCardBindingImpl;
import app.databinding5.PlayerViewBindingImpl;
import app.databinding5.BannerBindingImpl2;
import app.databinding5.ContentBindingImpl;
import app.databinding5.HeaderTextBindingImpl;
import app.databinding5.ItemTitleBindingImpl;
import app.databinding5.AvatarBindingImpl;
import app.databinding5.ShimmerRecyclerBindingImpl;
import app.databinding5.DraweeImageBindingImpl;
import feedbinding.TopVideoItemBindingImpl;
import app.databinding5.ItemListBindingImpl;
import app.databinding5.TimeBarBindingImpl;
import app.databinding5.ItemPostBinding;
import app.databinding5.FeedVerticalAltBindingImpl;

/**
 * Instances hold no state of their own; every lookup reads the shared static layoutIds table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids from LayoutIds and values are the case numbers 1 to 27 below.
   * SparseIntArray.get returns 0 for a key that was never put, which is how this mapper recognises
   * layouts that are not its own.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Numbers run in the same order as the cases of the switch. Adding a layout needs a new put
    // here plus a case with the same number and its tag string; without the put, the new id reads
    // as 0 and returns null.
    layoutIds.put(LayoutIds.fragmentFollowing, 1);
    layoutIds.put(LayoutIds.feedAdGam, 2);
    layoutIds.put(LayoutIds.feedAdmob, 3);
    layoutIds.put(LayoutIds.feedAdmobNative, 4);
    layoutIds.put(LayoutIds.feedEditDeleteSheet, 5);
    layoutIds.put(LayoutIds.feedReportOption, 6);
    layoutIds.put(LayoutIds.feedRepostVideo, 7);
    layoutIds.put(LayoutIds.feedVerticalRightOption, 8);
    layoutIds.put(LayoutIds.feedCoachMark, 9);
    layoutIds.put(LayoutIds.feedCommentBottomSheetLayout, 10);
    layoutIds.put(LayoutIds.feedExoplayerControlNewView, 11);
    layoutIds.put(LayoutIds.feedFullPlayer, 12);
    layoutIds.put(LayoutIds.feedLayoutFeed, 13);
    layoutIds.put(LayoutIds.feedLayoutTimeline, 14);
    layoutIds.put(LayoutIds.feedMoreOptionSheet, 15);
    layoutIds.put(LayoutIds.feedNativeAdsVertical, 16);
    layoutIds.put(LayoutIds.feedPlayerFragment, 17);
    layoutIds.put(LayoutIds.feedSquareFragmentPlayer, 18);
    layoutIds.put(LayoutIds.feedTimelineVideoItem, 19);
    layoutIds.put(LayoutIds.feedToolBar, 20);
    layoutIds.put(LayoutIds.feedTopProfileItem, 21);
    layoutIds.put(LayoutIds.feedTopVideoItem, 22);
    layoutIds.put(LayoutIds.feedVerticalCommentItem, 23);
    layoutIds.put(LayoutIds.feedVerticalCommentReplyItem, 24);
    layoutIds.put(LayoutIds.feedVerticalFeedFragment, 25);
    layoutIds.put(LayoutIds.feedVerticalTimelineActivity, 26);
    layoutIds.put(LayoutIds.feedVideoDetails, 27);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the mappers added. Unlike the direct message module's list, this one
    // also includes the validation module's mapper.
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
    result.add(new com.miriria.presentation.DataBinderMapperImpl());
    result.add(new com.miriria.validation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a new binding object on each call for a matched layout. The caller passes the inflated
   * root view and the layout id it was inflated from.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: LayoutIds.feedTopVideoItem gives 22, and with the tag
    // "layout/plus_saw_feed_top_video_item_0" the method returns a TopVideoItemBindingImpl. An id
    // never put above gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to any layout file, so it fails here with a
      // RuntimeException before the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its layout. Otherwise it throws
      // IllegalArgumentException naming the layout and the received tag, so a view from an
      // unexpected folder variant is reported rather than bound.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_following_0".equals(tag)) {
            return new VideoFeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for fragment_following is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/miriria_feed_ad_gam_0".equals(tag)) {
            return new ItemPostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_ad_gam is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/miriria_feed_admob_0".equals(tag)) {
            return new RootLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_admob is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/miriria_feed_admob_native_0".equals(tag)) {
            return new OverlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_admob_native is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/miriria_feed_edit_delete_sheet_0".equals(tag)) {
            return new ProfileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_edit_delete_sheet is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/miriria_feed_report_option_0".equals(tag)) {
            return new CardItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_report_option is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/miriria_feed_repost_video_0".equals(tag)) {
            return new PlayerCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_repost_video is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/miriria_feed_vertical_right_option_0".equals(tag)) {
            return new BannerBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_feed_vertical_right_option is invalid. Received: ", tag));
        }
        // Cases 9 to 27 cover tags with the plus_saw_feed prefix. The tag must still match in
        // full, including the "layout/" folder and the trailing _0.
        case  9: {
          if ("layout/plus_saw_feed_coach_mark_0".equals(tag)) {
            return new ItemTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_coach_mark is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/plus_saw_feed_comment_bottom_sheet_layout_0".equals(tag)) {
            return new ShimmerRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_comment_bottom_sheet_layout is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/plus_saw_feed_exoplayer_control_new_view_0".equals(tag)) {
            return new TimeBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_exoplayer_control_new_view is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/plus_saw_feed_full_player_0".equals(tag)) {
            return new ContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_full_player is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/plus_saw_feed_layout_feed_0".equals(tag)) {
            return new ShimmerFeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_layout_feed is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/plus_saw_feed_layout_timeline_0".equals(tag)) {
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_layout_timeline is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/plus_saw_feed_more_option_sheet_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_more_option_sheet is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/plus_saw_feed_native_ads_vertical_0".equals(tag)) {
            return new BannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_native_ads_vertical is invalid. Received: ", tag));
        }
        // The player fragment layout has two accepted tags. The default folder's tag binds
        // FeedVerticalAltBindingImpl. Android picks the layout-ar file for Arabic locales, and its
        // tag selects FeedVerticalBindingImpl instead.
        case  17: {
          if ("layout/plus_saw_feed_player_fragment_0".equals(tag)) {
            return new FeedVerticalAltBindingImpl(bindingComponent, view);
          }
          // The two strings differ, so either order of these tests gives the same result. Any
          // other variant tag still reaches the throw below.
          if ("layout-ar/plus_saw_feed_player_fragment_0".equals(tag)) {
            return new FeedVerticalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_player_fragment is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/plus_saw_feed_square_fragment_player_0".equals(tag)) {
            return new PlayerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_square_fragment_player is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/plus_saw_feed_timeline_video_item_0".equals(tag)) {
            return new DraweeImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_timeline_video_item is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/plus_saw_feed_tool_bar_0".equals(tag)) {
            return new HeaderTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_tool_bar is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/plus_saw_feed_top_profile_item_0".equals(tag)) {
            return new AvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_top_profile_item is invalid. Received: ", tag));
        }
        // This is the only binding in the switch imported from the feedbinding package; all the
        // others come from app.databinding5.
        case  22: {
          if ("layout/plus_saw_feed_top_video_item_0".equals(tag)) {
            return new TopVideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_top_video_item is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/plus_saw_feed_vertical_comment_item_0".equals(tag)) {
            return new ItemListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_vertical_comment_item is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/plus_saw_feed_vertical_comment_reply_item_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_vertical_comment_reply_item is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/plus_saw_feed_vertical_feed_fragment_0".equals(tag)) {
            return new ScreenFeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_vertical_feed_fragment is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/plus_saw_feed_vertical_timeline_activity_0".equals(tag)) {
            return new HomeScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_vertical_timeline_activity is invalid. Received: ", tag));
        }
        // Last table entry. A layout added after it needs index 28 both here and in the static
        // table. The capacity 27 above is only an initial size, since SparseIntArray grows as
        // entries are put.
        case  27: {
          if ("layout/plus_saw_feed_video_details_0".equals(tag)) {
            return new VideoDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_feed_video_details is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids absent from the table, since every case returns or throws. Returning
    // null instead of throwing leaves the layout to the other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and a tagged view still leads to null, because
      // no layout here is bound from several root views.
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
