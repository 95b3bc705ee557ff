/*
 * Creates data-binding objects for 31 layouts keyed by ids in LayoutIds, and lists nine dependency
 * mappers. The static initializer maps each layout id to a local code from 1 to 31 in a private
 * table, so only this class reads it. getDataBinder looks up that code, requires the view to carry
 * a tag, and in the matching case builds a binding only when the tag equals the layout's expected
 * string. One layout, plus_saw_feed_video_item, accepts two tags and builds a different binding
 * class for each. Ids missing from the table end in null, while a missing or unexpected tag
 * throws.
 */
package com.miriria.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import presentationlayout.LayoutIds;

import app.databinding.FragmentSubFeedBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ListScreenBinding;
import app.databinding.UserItemBindingImpl;
import app.databinding.ProfileInputSkeletonBinding;
import app.databinding.PlayerControlsLayoutBinding;
import app.databinding.HomeFragmentContentBinding;
import app.databinding.TwoTextRowBinding;
import app.databinding.ObvaToFeedMoreOptionContentBinding;
import app.databinding.ObvaToFeedPlayerSquareFragmentPlayerBinding;
import app.databinding.ObvaToFeedReportCommentDialogBinding;
import app.databinding.ObvaToFeedReportCommentOptionItemBinding;
import app.databinding.TextOverlayBinding;
import app.databinding.ImageOverlayBinding;
import app.databinding.CardBinding;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.VideoFeedDetailBinding;
import app.databinding.VideoFeedItemBinding;
import app.databinding.ShimmerFeedImplBinding;
import app.databinding.ActionButtonLayoutBinding;
import app.databinding.WebViewContainerBinding;
import app.databinding.PlusTextCardBindingImpl;
import app.databinding.ObvaToPresentationAlertDilogVerticalButtonBinding;
import app.databinding.BottomHeaderLayoutBinding;
import app.databinding.ObvaToPresentationBottomSheetBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductCardBinding;
import app.databinding.SummaryDetailBinding;
import app.databinding.TitleSubtitleBindingImpl;
import app.databinding.TitleValueBindingImpl;
import app.databinding.StatsRowItemBinding;
import app.databinding.ToolbarActionsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the 31 layouts in its lookup table. Its dependency list leaves out
 * com.miriria.presentation.DataBinderMapperImpl, which is this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes run from 1 to 31 in the same order as the table entries and switch cases. 0 is left out
   * because SparseIntArray.get returns 0 for an id that was never put. Adding a layout means a new
   * code 32, a put in the static block and a case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTSUBFEED = 1;

  private static final int LAYOUT_PLUSSAWDISCOVERTOOLBARLAYOUT = 2;

  private static final int LAYOUT_PLUSSAWFEEDCOMMENTITEM = 3;

  private static final int LAYOUT_PLUSSAWFEEDCOMMENTREPLYITEM = 4;

  private static final int LAYOUT_PLUSSAWFEEDEDITCOMMENTLAYOUT = 5;

  private static final int LAYOUT_PLUSSAWFEEDEXOPLAYERCONTROLVIEW = 6;

  private static final int LAYOUT_PLUSSAWFEEDLAYOUTCOMMENT = 7;

  private static final int LAYOUT_PLUSSAWFEEDMOREBLOCKLAYOUT = 8;

  private static final int LAYOUT_PLUSSAWFEEDMOREOPTIONCONTENT = 9;

  private static final int LAYOUT_PLUSSAWFEEDPLAYERSQUAREFRAGMENTPLAYER = 10;

  private static final int LAYOUT_PLUSSAWFEEDREPORTCOMMENTDIALOG = 11;

  private static final int LAYOUT_PLUSSAWFEEDREPORTCOMMENTOPTIONITEM = 12;

  private static final int LAYOUT_PLUSSAWFEEDREPORTDATAITEM = 13;

  private static final int LAYOUT_PLUSSAWFEEDROWNATIVEADS = 14;

  private static final int LAYOUT_PLUSSAWFEEDSHOPPABLEVIEW = 15;

  private static final int LAYOUT_PLUSSAWFEEDVIDEODETAILLAYOUT = 16;

  /**
   * Code 17 stands for a single layout id, yet its case accepts two tag variants and returns a
   * different binding class for each.
   */
  private static final int LAYOUT_PLUSSAWFEEDVIDEOITEM = 17;

  private static final int LAYOUT_PLUSSAWFEEDVIDEOREPORTSHEET = 18;

  private static final int LAYOUT_PLUSSAWPRESENTATIONACTIVITYPERMISSION = 19;

  private static final int LAYOUT_PLUSSAWPRESENTATIONACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_PLUSSAWPRESENTATIONALERTDILOG = 21;

  /**
   * Code 22 is a separate entry from code 21, even though its layout name extends the name of code
   * 21.
   */
  private static final int LAYOUT_PLUSSAWPRESENTATIONALERTDILOGVERTICALBUTTON = 22;

  private static final int LAYOUT_PLUSSAWPRESENTATIONBOTTOMHEADERLAYOUT = 23;

  private static final int LAYOUT_PLUSSAWPRESENTATIONBOTTOMSHEET = 24;

  private static final int LAYOUT_PLUSSAWPRESENTATIONCAMERAGALLERYSHEET = 25;

  private static final int LAYOUT_PLUSSAWPRESENTATIONCOMMENTOPTIONSHEET = 26;

  private static final int LAYOUT_PLUSSAWPRESENTATIONLOGINBOTTOMSHEET = 27;

  private static final int LAYOUT_PLUSSAWPRESENTATIONMOREBLOCKLAYOUT = 28;

  private static final int LAYOUT_PLUSSAWPRESENTATIONREPORTCONTENTDAILOG = 29;

  private static final int LAYOUT_PLUSSAWPRESENTATIONREPORTOPTIONDIALOG = 30;

  /**
   * The highest code, 31, equals both the table capacity and the number of puts below.
   */
  private static final int LAYOUT_PLUSSAWPRESENTATIONTOOLBARLAYOUT = 31;

  /**
   * The capacity of 31 equals the number of entries. Because the table is private, callers change
   * accepted layouts only by editing this class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Put order does not affect lookups, because SparseIntArray keeps its keys sorted for binary
    // search. If two LayoutIds fields shared a value, the later put would replace the earlier
    // mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_sub_feed, LAYOUT_FRAGMENTSUBFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_discover_toolbar_layout, LAYOUT_PLUSSAWDISCOVERTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_comment_item, LAYOUT_PLUSSAWFEEDCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_comment_reply_item, LAYOUT_PLUSSAWFEEDCOMMENTREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_edit_comment_layout, LAYOUT_PLUSSAWFEEDEDITCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_exoplayer_control_view, LAYOUT_PLUSSAWFEEDEXOPLAYERCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_layout_comment, LAYOUT_PLUSSAWFEEDLAYOUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_more_block_layout, LAYOUT_PLUSSAWFEEDMOREBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_more_option_content, LAYOUT_PLUSSAWFEEDMOREOPTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_player_square_fragment_player, LAYOUT_PLUSSAWFEEDPLAYERSQUAREFRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_report_comment_dialog, LAYOUT_PLUSSAWFEEDREPORTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_report_comment_option_item, LAYOUT_PLUSSAWFEEDREPORTCOMMENTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_report_data_item, LAYOUT_PLUSSAWFEEDREPORTDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_row_native_ads, LAYOUT_PLUSSAWFEEDROWNATIVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_shoppable_view, LAYOUT_PLUSSAWFEEDSHOPPABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_video_detail_layout, LAYOUT_PLUSSAWFEEDVIDEODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_video_item, LAYOUT_PLUSSAWFEEDVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_feed_video_report_sheet, LAYOUT_PLUSSAWFEEDVIDEOREPORTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_activity_permission, LAYOUT_PLUSSAWPRESENTATIONACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_activity_web_view, LAYOUT_PLUSSAWPRESENTATIONACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_alert_dilog, LAYOUT_PLUSSAWPRESENTATIONALERTDILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_alert_dilog_vertical_button, LAYOUT_PLUSSAWPRESENTATIONALERTDILOGVERTICALBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_bottom_header_layout, LAYOUT_PLUSSAWPRESENTATIONBOTTOMHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_bottom_sheet, LAYOUT_PLUSSAWPRESENTATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_camera_gallery_sheet, LAYOUT_PLUSSAWPRESENTATIONCAMERAGALLERYSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_comment_option_sheet, LAYOUT_PLUSSAWPRESENTATIONCOMMENTOPTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_login_bottom_sheet, LAYOUT_PLUSSAWPRESENTATIONLOGINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_more_block_layout, LAYOUT_PLUSSAWPRESENTATIONMOREBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_report_content_dailog, LAYOUT_PLUSSAWPRESENTATIONREPORTCONTENTDAILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_report_option_dialog, LAYOUT_PLUSSAWPRESENTATIONREPORTOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.plus_saw_presentation_toolbar_layout, LAYOUT_PLUSSAWPRESENTATIONTOOLBARLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the nine entries added, and each call returns a new list of new
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.usecase.DataBinderMapperImpl());
    result.add(new com.miriria.base.presentation.DataBinderMapperImpl());
    result.add(new com.miriria.config.DataBinderMapperImpl());
    result.add(new com.miriria.core.DataBinderMapperImpl());
    result.add(new com.miriria.data.DataBinderMapperImpl());
    result.add(new com.miriria.data.network.DataBinderMapperImpl());
    result.add(new com.miriria.data.persistence.DataBinderMapperImpl());
    result.add(new com.miriria.domain.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    // Example: LayoutIds.plus_saw_feed_video_item yields 17, and
    // LayoutIds.plus_saw_presentation_toolbar_layout yields 31. An id absent from the table yields
    // 0, so the block is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered ids, so views of other modules' layouts pass through
      // without a tag check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each code from 1 to 31 has a case, and every case returns or throws, so the switch needs
      // no default and the final return is reached only for unregistered ids.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSUBFEED: {
          // Expected tags take the form "layout/" plus the layout name plus "_0", and equals
          // demands the whole string, so a prefix or suffix match is rejected.
          if("layout/fragment_sub_feed_0".equals(tag)) {
            return new FragmentSubFeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWDISCOVERTOOLBARLAYOUT: {
          if("layout/plus_saw_discover_toolbar_layout_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_discover_toolbar_layout is invalid. Received: " + tag);
        }
        // The comment item (3) and the comment reply item (4) are distinct entries. A view tagged
        // for one and passed with the other's id throws here rather than binding the wrong class.
        case  LAYOUT_PLUSSAWFEEDCOMMENTITEM: {
          if("layout/plus_saw_feed_comment_item_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDCOMMENTREPLYITEM: {
          if("layout/plus_saw_feed_comment_reply_item_0".equals(tag)) {
            return new UserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_comment_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDEDITCOMMENTLAYOUT: {
          if("layout/plus_saw_feed_edit_comment_layout_0".equals(tag)) {
            return new ProfileInputSkeletonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_edit_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDEXOPLAYERCONTROLVIEW: {
          if("layout/plus_saw_feed_exoplayer_control_view_0".equals(tag)) {
            return new PlayerControlsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_exoplayer_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDLAYOUTCOMMENT: {
          if("layout/plus_saw_feed_layout_comment_0".equals(tag)) {
            return new HomeFragmentContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_layout_comment is invalid. Received: " + tag);
        }
        // The feed more-block layout (8) and the presentation more-block layout (28) are separate
        // ids with separate codes, and each builds a different binding class.
        case  LAYOUT_PLUSSAWFEEDMOREBLOCKLAYOUT: {
          if("layout/plus_saw_feed_more_block_layout_0".equals(tag)) {
            return new TwoTextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_more_block_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDMOREOPTIONCONTENT: {
          if("layout/plus_saw_feed_more_option_content_0".equals(tag)) {
            return new ObvaToFeedMoreOptionContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_more_option_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDPLAYERSQUAREFRAGMENTPLAYER: {
          if("layout/plus_saw_feed_player_square_fragment_player_0".equals(tag)) {
            return new ObvaToFeedPlayerSquareFragmentPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_player_square_fragment_player is invalid. Received: " + tag);
        }
        // Codes 11 and 12 share a name prefix, but since equals needs the full tag,
        // "layout/plus_saw_feed_report_comment_option_item_0" never satisfies this case.
        case  LAYOUT_PLUSSAWFEEDREPORTCOMMENTDIALOG: {
          if("layout/plus_saw_feed_report_comment_dialog_0".equals(tag)) {
            return new ObvaToFeedReportCommentDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_report_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDREPORTCOMMENTOPTIONITEM: {
          if("layout/plus_saw_feed_report_comment_option_item_0".equals(tag)) {
            return new ObvaToFeedReportCommentOptionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_report_comment_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDREPORTDATAITEM: {
          if("layout/plus_saw_feed_report_data_item_0".equals(tag)) {
            return new TextOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_report_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDROWNATIVEADS: {
          if("layout/plus_saw_feed_row_native_ads_0".equals(tag)) {
            return new ImageOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_row_native_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDSHOPPABLEVIEW: {
          if("layout/plus_saw_feed_shoppable_view_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_shoppable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDVIDEODETAILLAYOUT: {
          if("layout/plus_saw_feed_video_detail_layout_0".equals(tag)) {
            return new MainFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_video_detail_layout is invalid. Received: " + tag);
        }
        // The same code 17 chooses a binding by tag alone: "layout/plus_saw_feed_video_item_0"
        // builds VideoFeedDetailBinding, and "layout-land/plus_saw_feed_video_item_0" builds
        // VideoFeedItemBinding.
        case  LAYOUT_PLUSSAWFEEDVIDEOITEM: {
          if("layout/plus_saw_feed_video_item_0".equals(tag)) {
            return new VideoFeedDetailBinding(bindingComponent, view);
          }
          // This second test runs only when the first tag failed. Both are exact comparisons, so
          // their order cannot change the result, and a tag matching neither reaches the throw.
          if("layout-land/plus_saw_feed_video_item_0".equals(tag)) {
            return new VideoFeedItemBinding(bindingComponent, view);
          }
          // The message names the layout and echoes the received tag, which tells a view of
          // another layout apart from a missing variant.
          throw new IllegalArgumentException("The tag for plus_saw_feed_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWFEEDVIDEOREPORTSHEET: {
          if("layout/plus_saw_feed_video_report_sheet_0".equals(tag)) {
            return new ShimmerFeedImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_feed_video_report_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONACTIVITYPERMISSION: {
          if("layout/plus_saw_presentation_activity_permission_0".equals(tag)) {
            return new ActionButtonLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONACTIVITYWEBVIEW: {
          if("layout/plus_saw_presentation_activity_web_view_0".equals(tag)) {
            return new WebViewContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_activity_web_view is invalid. Received: " + tag);
        }
        // Code 21's tag is a prefix of code 22's layout name, but equals compares whole strings,
        // so a vertical-button view passed with id 21 throws instead of matching.
        case  LAYOUT_PLUSSAWPRESENTATIONALERTDILOG: {
          if("layout/plus_saw_presentation_alert_dilog_0".equals(tag)) {
            return new PlusTextCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_alert_dilog is invalid. Received: " + tag);
        }
        // This is the longer sibling of code 21; it needs its own full tag.
        case  LAYOUT_PLUSSAWPRESENTATIONALERTDILOGVERTICALBUTTON: {
          if("layout/plus_saw_presentation_alert_dilog_vertical_button_0".equals(tag)) {
            return new ObvaToPresentationAlertDilogVerticalButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_alert_dilog_vertical_button is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONBOTTOMHEADERLAYOUT: {
          if("layout/plus_saw_presentation_bottom_header_layout_0".equals(tag)) {
            return new BottomHeaderLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_bottom_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONBOTTOMSHEET: {
          if("layout/plus_saw_presentation_bottom_sheet_0".equals(tag)) {
            return new ObvaToPresentationBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONCAMERAGALLERYSHEET: {
          if("layout/plus_saw_presentation_camera_gallery_sheet_0".equals(tag)) {
            return new ProductDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_camera_gallery_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONCOMMENTOPTIONSHEET: {
          if("layout/plus_saw_presentation_comment_option_sheet_0".equals(tag)) {
            return new ProductCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_comment_option_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONLOGINBOTTOMSHEET: {
          if("layout/plus_saw_presentation_login_bottom_sheet_0".equals(tag)) {
            return new SummaryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_login_bottom_sheet is invalid. Received: " + tag);
        }
        // Code 28 builds TitleSubtitleBindingImpl, unlike code 8, whose name differs only in the
        // middle segment.
        case  LAYOUT_PLUSSAWPRESENTATIONMOREBLOCKLAYOUT: {
          if("layout/plus_saw_presentation_more_block_layout_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_more_block_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONREPORTCONTENTDAILOG: {
          if("layout/plus_saw_presentation_report_content_dailog_0".equals(tag)) {
            return new TitleValueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_report_content_dailog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSSAWPRESENTATIONREPORTOPTIONDIALOG: {
          if("layout/plus_saw_presentation_report_option_dialog_0".equals(tag)) {
            return new StatsRowItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_report_option_dialog is invalid. Received: " + tag);
        }
        // Code 31 is the last case and matches the highest value the table can return.
        case  LAYOUT_PLUSSAWPRESENTATIONTOOLBARLAYOUT: {
          if("layout/plus_saw_presentation_toolbar_layout_0".equals(tag)) {
            return new ToolbarActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plus_saw_presentation_toolbar_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, meaning the layout id is not one of the 31
    // registered here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // A null or zero-length array returns null before the lookup, so views[0] is always in bounds
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for registered ids the method returns null once
      // that check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The 0 here is the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP.get yields for an
   * unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Bindings here are made with their layout id; a bare tag maps to no layout of this module.
    return 0;
  }

  /**
   * A null result leaves variable-id names to the other mappers, since the table above holds
   * layout ids only.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout of this module declares a variable.
    return null;
  }
}
