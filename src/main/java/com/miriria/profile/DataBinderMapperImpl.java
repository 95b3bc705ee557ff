/*
 * Builds the generated binding object for an inflated view of 34 layouts: 33 whose ids come from
 * profileresources.LayoutIds and one from resources.LayoutIds. getDataBinder turns the layout id
 * into a case number from 1 to 34 through the static layoutIds table. It then requires the view's
 * tag to equal the single tag string tied to that case, and constructs the matching binding class
 * with the component and view. An unmapped id returns null, a null tag throws RuntimeException and
 * a wrong tag throws IllegalArgumentException. collectDependencies names the mappers of other
 * modules, while the multi-view, tag-string and variable-id lookups yield no binding or name from
 * this class.
 */
package com.miriria.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.Strings;

import java.util.ArrayList;
import java.util.List;

import profileresources.LayoutIds;

import app.databinding6.BannerCardBindingImpl;
import app.databinding6.EmptyLayoutBindingImpl;
import app.databinding6.HomeBinding;
import app.databinding6.FormBinding;
import app.databinding6.MediumTextShimmerBinding;
import app.databinding6.ImageTextRowBinding;
import app.databinding6.EditProfileBinding;
import app.databinding6.LabelPairWithDividerBinding;
import app.databinding6.ItemCardBinding;
import app.databinding6.CardItemImpl;
import app.databinding6.ProfileEditBindingImpl;
import app.databinding6.TabPagerBindingImpl;
import profilebinding.FollowerFragmentBinding;
import app.databinding6.ShimmerListBindingImpl;
import app.databinding6.UserProfileItemBindingImpl;
import app.databinding6.SearchBinding;
import app.databinding6.CardBinding;
import app.databinding6.SingleTextLayoutBinding;
import app.databinding6.CheckableRowListBinding;
import app.databinding6.LabelRowBinding;
import app.databinding6.SingleLabelRowBinding;
import app.databinding6.TabbedHeaderBinding;
import app.databinding6.ShimmerRecyclerBindingImpl;
import app.databinding6.RadioOptionBindingImpl;
import profilebinding.SettingsFragmentBinding;
import app.databinding6.TitleTextBinding;
import app.databinding6.ProfileBinding;
import app.databinding6.ShimmerRecyclerBinding;
import app.databinding6.SimpleTextBinding;
import app.databinding6.CardWithImagesBinding;
import app.databinding6.CardItemBinding2;
import app.databinding6.ScreenBinding;
import app.databinding6.WebPageImpl;
import app.databinding6.WebPageBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local case numbers used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(33);

  static {
    // Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key; the 33 passed
    // to the constructor is only an initial capacity, and the table grows to hold all 34 entries.
    layoutIds.put(LayoutIds.moreOption, 1);
    layoutIds.put(LayoutIds.profileActivityProfile, 2);
    // Local numbers follow the order of the puts, 1 to 34; a new layout needs both a put with an
    // unused number and a matching case in getDataBinder.
    layoutIds.put(LayoutIds.profileActivityProfileTimeline, 3);
    layoutIds.put(LayoutIds.profileAlertDialogDeleteAccount, 4);
    layoutIds.put(LayoutIds.profileBlockedAccountsFragment, 5);
    layoutIds.put(LayoutIds.profileBlockedAccountsItem, 6);
    layoutIds.put(LayoutIds.profileChangePasswordFragment, 7);
    layoutIds.put(LayoutIds.profileContentTypeOptionPopup, 8);
    layoutIds.put(LayoutIds.profileDeleteAccountsFragment, 9);
    layoutIds.put(LayoutIds.profileDraftItem, 10);
    layoutIds.put(LayoutIds.profileEditProfile, 11);
    layoutIds.put(LayoutIds.profileFollowerFollowingFragment, 12);
    layoutIds.put(LayoutIds.profileFollowerFragment, 13);
    layoutIds.put(LayoutIds.profileFollowingFragment, 14);
    layoutIds.put(LayoutIds.profileFollowingItem, 15);
    layoutIds.put(LayoutIds.profileForgotPasswordFragment, 16);
    layoutIds.put(LayoutIds.profileIgVideoItem, 17);
    layoutIds.put(LayoutIds.profileInactiveTooltip, 18);
    layoutIds.put(LayoutIds.profileLinkedAccounts, 19);
    layoutIds.put(LayoutIds.profileMoreBlockLayout, 20);
    // moreOption (case 1) and profileMoreOption (case 21) are separate entries with separate tags
    // and bindings, so a view tagged for one layout throws if bound under the other's id.
    layoutIds.put(LayoutIds.profileMoreOption, 21);
    layoutIds.put(LayoutIds.profilePrivateProfile, 22);
    layoutIds.put(LayoutIds.profileReportUserDialog, 23);
    layoutIds.put(LayoutIds.profileReportUserOptionItem, 24);
    layoutIds.put(LayoutIds.profileSettingsFragment, 25);
    layoutIds.put(LayoutIds.profileTimelineTab, 26);
    layoutIds.put(LayoutIds.profileTimelineVideoItem, 27);
    layoutIds.put(LayoutIds.profileTimelineVideoList, 28);
    layoutIds.put(LayoutIds.profileUserVideoFragment, 29);
    layoutIds.put(LayoutIds.profileVideoItem, 30);
    layoutIds.put(LayoutIds.profileVideoVerticalItem, 31);
    layoutIds.put(LayoutIds.profileViewProfile, 32);
    layoutIds.put(LayoutIds.profileWebviewFragment, 33);
    // This id comes from resources.LayoutIds, not profileresources.LayoutIds; put replaces any
    // existing key, so if it equalled one of the ids above, that earlier layout would map to 34
    // instead.
    layoutIds.put(resources.LayoutIds.webPage, 34);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the eleven mappers added below; each call builds new instances, so the list and
    // its mappers are not shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // The androidx base adapters mapper comes first, followed by the module mappers in
    // package-name order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.usecase.DataBinderMapperImpl());
    result.add(new com.miriria.base.presentation.DataBinderMapperImpl());
    result.add(new com.miriria.config.DataBinderMapperImpl());
    result.add(new com.miriria.core.DataBinderMapperImpl());
    result.add(new com.miriria.data.DataBinderMapperImpl());
    result.add(new com.miriria.data.network.DataBinderMapperImpl());
    result.add(new com.miriria.data.persistence.DataBinderMapperImpl());
    result.add(new com.miriria.directmessage.DataBinderMapperImpl());
    result.add(new com.miriria.domain.DataBinderMapperImpl());
    result.add(new com.miriria.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: LayoutIds.profileDraftItem yields 10, so the view must carry the tag
    // layout/plus_saw_profile_draft_item_0 and gets a CardItemImpl; an id absent from layoutIds
    // yields 0 and goes straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag is read once and reused, so every check below sees the same object.
      final Object tag = view.getTag();
      // An untagged view fails here for any mapped layout, before any expected tag is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, so none falls through into the next, and a value
      // outside 1 to 34 cannot arise because the table holds only those numbers.
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal makes the test exact: a tag of another type, or a String
          // differing in any character such as the trailing _0, does not match.
          if ("layout/plus_saw_more_option_0".equals(tag)) {
            return new BannerCardBindingImpl(component, view);
          }
          // The message is built by Strings.concat from a fixed prefix naming the layout and the
          // tag that was received.
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_more_option is invalid. Received: ", tag));
        }
        // Every remaining case follows the same pattern: one literal tag, one binding class, and a
        // throw naming the layout when the tag differs.
        case  2: {
          if ("layout/plus_saw_profile_activity_profile_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_activity_profile is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/plus_saw_profile_activity_profile_timeline_0".equals(tag)) {
            // HomeBinding has no Impl suffix, like several classes below; each is constructed the
            // same way, with only the component and the view.
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_activity_profile_timeline is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/plus_saw_profile_alert_dialog_delete_account_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_alert_dialog_delete_account is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/plus_saw_profile_blocked_accounts_fragment_0".equals(tag)) {
            return new MediumTextShimmerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_blocked_accounts_fragment is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/plus_saw_profile_blocked_accounts_item_0".equals(tag)) {
            return new ImageTextRowBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_blocked_accounts_item is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/plus_saw_profile_change_password_fragment_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_change_password_fragment is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/plus_saw_profile_content_type_option_popup_0".equals(tag)) {
            return new LabelPairWithDividerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_content_type_option_popup is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/plus_saw_profile_delete_accounts_fragment_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_delete_accounts_fragment is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/plus_saw_profile_draft_item_0".equals(tag)) {
            return new CardItemImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_draft_item is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/plus_saw_profile_edit_profile_0".equals(tag)) {
            // A successful match returns a new binding on each call; nothing is cached in this
            // mapper.
            return new ProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_edit_profile is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/plus_saw_profile_follower_following_fragment_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_follower_following_fragment is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/plus_saw_profile_follower_fragment_0".equals(tag)) {
            // This binding class comes from the profilebinding package rather than
            // app.databinding6, as does the one in case 25; the constructor call is the same.
            return new FollowerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_follower_fragment is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/plus_saw_profile_following_fragment_0".equals(tag)) {
            return new ShimmerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_following_fragment is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/plus_saw_profile_following_item_0".equals(tag)) {
            return new UserProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_following_item is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/plus_saw_profile_forgot_password_fragment_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_forgot_password_fragment is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/plus_saw_profile_ig_video_item_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_ig_video_item is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/plus_saw_profile_inactive_tooltip_0".equals(tag)) {
            return new SingleTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_inactive_tooltip is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/plus_saw_profile_linked_accounts_0".equals(tag)) {
            return new CheckableRowListBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_linked_accounts is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/plus_saw_profile_more_block_layout_0".equals(tag)) {
            return new LabelRowBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_more_block_layout is invalid. Received: ", tag));
        }
        case  21: {
          // This tag carries the profile segment, unlike case 1's layout/plus_saw_more_option_0,
          // which is how the two similarly named layouts are told apart.
          if ("layout/plus_saw_profile_more_option_0".equals(tag)) {
            return new SingleLabelRowBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_more_option is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/plus_saw_profile_private_profile_0".equals(tag)) {
            return new TabbedHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_private_profile is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/plus_saw_profile_report_user_dialog_0".equals(tag)) {
            return new ShimmerRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_report_user_dialog is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/plus_saw_profile_report_user_option_item_0".equals(tag)) {
            return new RadioOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_report_user_option_item is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/plus_saw_profile_settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_settings_fragment is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/plus_saw_profile_timeline_tab_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_timeline_tab is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/plus_saw_profile_timeline_video_item_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_timeline_video_item is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/plus_saw_profile_timeline_video_list_0".equals(tag)) {
            // ShimmerRecyclerBinding here and ShimmerRecyclerBindingImpl in case 23 are different
            // imported classes, so each layout's tag decides which one is built.
            return new ShimmerRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_timeline_video_list is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/plus_saw_profile_user_video_fragment_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_user_video_fragment is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/plus_saw_profile_video_item_0".equals(tag)) {
            return new CardWithImagesBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_video_item is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/plus_saw_profile_video_vertical_item_0".equals(tag)) {
            return new CardItemBinding2(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_video_vertical_item is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/plus_saw_profile_view_profile_0".equals(tag)) {
            return new ScreenBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_view_profile is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/plus_saw_profile_webview_fragment_0".equals(tag)) {
            // WebPageImpl is built for the profile web view layout in this case, while case 34
            // builds WebPageBindingImpl for the web_page layout.
            return new WebPageImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_profile_webview_fragment is invalid. Received: ", tag));
        }
        case  34: {
          // The expected tag for the entry from resources.LayoutIds has no plus_saw prefix; only
          // this exact string binds under that id.
          if ("layout/web_page_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          // The message names web_page, matching the tag checked above, so an error here points to
          // the layout from resources.LayoutIds.
          throw new IllegalArgumentException(Strings.concat("The tag for web_page is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds has no entry for the id, since every mapped case returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so it never throws an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // A mapped id with an untagged first view throws as in the single-view overload; otherwise,
    // mapped or not, the method returns null because no case builds a binding from an array.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other array elements are not read.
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
