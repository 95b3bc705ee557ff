/*
 * Turns a layout resource id and an inflated view into the matching ViewDataBinding object for the
 * layouts of this package. A static SparseIntArray first maps each LayoutIds constant to a small
 * index from 1 to 35. getDataBinder then switches on that index, checks that the view's tag equals
 * the exact tag string expected for that layout, and builds the binding class for it. A layout id
 * with no entry yields null instead of an error, so the twelve mappers listed by
 * collectDependencies cover layouts of other modules. Tag-to-id and variable-name lookups return 0
 * and null here.
 */
package com.miriria.presentation.discover;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.databinding3.RecyclerCardBinding;
import app.databinding3.ImageTextItemBindingImpl;
import app.databinding3.MediumTextItemBindingImpl;
import app.databinding3.CollapsingScreenBindingImpl;
import app.databinding3.ShimmerRecyclerBindingImpl;
import app.databinding3.CardItemBindingImpl;
import app.databinding3.RecyclerListBindingImpl;
import app.databinding3.SearchScreenBindingImpl;
import app.databinding3.CardItemBinding;
import app.databinding3.ProductGridItemBinding;
import app.databinding3.DiscoverBinding;
import app.databinding3.ProductListItemBinding;
import app.databinding3.ProfileItemBindingImpl;
import app.databinding3.TitledListItemBinding;
import app.databinding3.ShimmerListItemBinding;
import app.databinding3.ItemPhotoBindingImpl;
import app.databinding3.FeedScreenBindingImpl;
import app.databinding3.ListSectionBindingImpl;
import app.databinding3.ItemCardBindingImpl;
import app.databinding3.ShimmerListBindingImpl;
import app.databinding3.TabsBindingImpl;
import app.databinding3.ObvaToItemBinding;
import app.databinding3.ObvaToSectionBinding;
import app.databinding3.ObvaToDiscoverBinding;
import app.databinding3.ObvaToShimmerGridBinding;
import app.databinding3.ObvaToDiscoverBinding2;
import app.databinding3.ObvaToCardBinding;
import app.databinding3.CardAvatarBinding;
import app.databinding3.CardImageBinding;
import app.databinding3.ImageCardBinding;
import app.databinding3.MediumBoldItemBinding;
import app.databinding3.BoldMediumLayoutBinding;
import app.databinding3.CardImagesBinding;
import app.databinding3.ObvaToDiscoverCardShimmerViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index used by the switch in getDataBinder. Index 0 is
   * never stored, because SparseIntArray.get returns 0 for a missing key, so 0 must keep meaning
   * "not a layout of this package". The argument 34 is only the initial capacity; SparseIntArray
   * grows on put, so all 35 entries below are kept.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(34);

  static {
    // Fills the table once when the class loads, before any getDataBinder call can read it. Each
    // index here must match a case label in both switches' logic below. If two LayoutIds constants
    // were equal, the later put would overwrite the earlier one and the first index could never be
    // reached.
    layoutIds.put(LayoutIds.activitySoundsDetail, 1);
    layoutIds.put(LayoutIds.miririaDiscoverSoundsItem, 2);
    layoutIds.put(LayoutIds.obvaToDiscoverAllCategoriesFragment, 3);
    layoutIds.put(LayoutIds.obvaToDiscoverAllCategoryAdapter, 4);
    layoutIds.put(LayoutIds.obvaToDiscoverAllCategoryRailAdapter, 5);
    layoutIds.put(LayoutIds.obvaToDiscoverAllCategoryVerticalItem, 6);
    layoutIds.put(LayoutIds.obvaToDiscoverAllCategoryVerticalRailAdapter, 7);
    layoutIds.put(LayoutIds.obvaToDiscoverAllVideoItem, 8);
    layoutIds.put(LayoutIds.obvaToDiscoverAllVideoVerticalItem, 9);
    layoutIds.put(LayoutIds.obvaToDiscoverAutoSuggestionAdapterItem, 10);
    layoutIds.put(LayoutIds.obvaToDiscoverCardShimmerView, 11);
    layoutIds.put(LayoutIds.obvaToDiscoverCategoryItem, 12);
    layoutIds.put(LayoutIds.obvaToDiscoverChallengeSearchItem, 13);
    layoutIds.put(LayoutIds.obvaToDiscoverChallengesSeeFragment, 14);
    layoutIds.put(LayoutIds.obvaToDiscoverFragmentAllResult, 15);
    layoutIds.put(LayoutIds.obvaToDiscoverFragmentChallenge, 16);
    layoutIds.put(LayoutIds.obvaToDiscoverFragmentHashtag, 17);
    layoutIds.put(LayoutIds.obvaToDiscoverFragmentVideo, 18);
    layoutIds.put(LayoutIds.obvaToDiscoverFreshArrivalItem, 19);
    layoutIds.put(LayoutIds.obvaToDiscoverHashtagAllSearchItem, 20);
    layoutIds.put(LayoutIds.obvaToDiscoverHashtagItem, 21);
    layoutIds.put(LayoutIds.obvaToDiscoverHashtagSeeFragment, 22);
    layoutIds.put(LayoutIds.obvaToDiscoverLayoutDiscover, 23);
    layoutIds.put(LayoutIds.obvaToDiscoverProfileItem, 24);
    layoutIds.put(LayoutIds.obvaToDiscoverProfileView, 25);
    layoutIds.put(LayoutIds.obvaToDiscoverSearchResult, 26);
    layoutIds.put(LayoutIds.obvaToDiscoverSearchResultFragment, 27);
    layoutIds.put(LayoutIds.obvaToDiscoverSelectedCategoryFragment, 28);
    layoutIds.put(LayoutIds.obvaToDiscoverTrendingChallengeChildItem, 29);
    layoutIds.put(LayoutIds.obvaToDiscoverTrendingChallengeChildVirticalItem, 30);
    layoutIds.put(LayoutIds.obvaToDiscoverTrendingChallengeItem, 31);
    layoutIds.put(LayoutIds.obvaToDiscoverVideoVerticalItem, 32);
    layoutIds.put(LayoutIds.obvaToDiscoverWidget, 33);
    layoutIds.put(LayoutIds.obvaToSearchProfileItem, 34);
    layoutIds.put(LayoutIds.recyclerText, 35);
  }

  /**
   * Lists the mappers of the other modules and of the library base adapters, which a combining
   * mapper can ask when this one returns null for a layout it does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the number of add calls below, so the list does not resize while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // Fully qualified names are needed because every one of these classes is called
    // DataBinderMapperImpl, the same simple name as this class.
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
    result.add(new com.miriria.presentation.hashtag.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a new binding for one root view, null when layoutId is not in layoutIds, and throws
   * when the layout is known but the view's tag is missing or different from the expected one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which fails the test below and falls through to the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other modules' layouts may have any
      // tag, even none.
      final Object tag = view.getTag();
      // A null tag means the view was not set up for data binding, so no case could match; this is
      // reported before the switch, with a RuntimeException instead of the
      // IllegalArgumentException of a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 35 has a case that either returns a binding or throws, so no case
      // falls through. Each compares with the literal first, so a tag that is not a String simply
      // fails to match.
      switch(localizedLayoutId) {
        // For example, layoutIds.get(LayoutIds.activitySoundsDetail) gives 1, so a view tagged
        // exactly "layout/activity_sounds_detail_0" yields a CollapsingScreenBindingImpl; any
        // other tag, even one that differs only in its suffix, throws.
        case  1: {
          if ("layout/activity_sounds_detail_0".equals(tag)) {
            return new CollapsingScreenBindingImpl(component, view);
          }
          // The message names the layout and passes the received tag to Strings.concat, so a wrong
          // tag seen in a crash can be traced back to the view that carried it.
          throw new IllegalArgumentException(Strings.concat("The tag for activity_sounds_detail is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/miriria_discover_sounds_item_0".equals(tag)) {
            return new ProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for miriria_discover_sounds_item is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/plus_saw_discover_all_categories_fragment_0".equals(tag)) {
            return new DiscoverBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_categories_fragment is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/plus_saw_discover_all_category_adapter_0".equals(tag)) {
            return new TitledListItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_category_adapter is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/plus_saw_discover_all_category_rail_adapter_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_category_rail_adapter is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/plus_saw_discover_all_category_vertical_item_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_category_vertical_item is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/plus_saw_discover_all_category_vertical_rail_adapter_0".equals(tag)) {
            return new ObvaToItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_category_vertical_rail_adapter is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/plus_saw_discover_all_video_item_0".equals(tag)) {
            return new ObvaToCardBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_video_item is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/plus_saw_discover_all_video_vertical_item_0".equals(tag)) {
            return new CardAvatarBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_all_video_vertical_item is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/plus_saw_discover_auto_suggestion_adapter_item_0".equals(tag)) {
            return new MediumBoldItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_auto_suggestion_adapter_item is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/plus_saw_discover_card_shimmer_view_0".equals(tag)) {
            // The binding class chosen for each index comes from the imports above and does not
            // follow the layout name; changing a binding here means changing only this return,
            // while the tag string must stay as it is.
            return new ObvaToDiscoverCardShimmerViewBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_card_shimmer_view is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/plus_saw_discover_category_item_0".equals(tag)) {
            return new ImageTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_category_item is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/plus_saw_discover_challenge_search_item_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_challenge_search_item is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/plus_saw_discover_challenges_see_fragment_0".equals(tag)) {
            return new ShimmerListItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_challenges_see_fragment is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/plus_saw_discover_fragment_all_result_0".equals(tag)) {
            return new FeedScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_fragment_all_result is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/plus_saw_discover_fragment_challenge_0".equals(tag)) {
            return new ShimmerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_fragment_challenge is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/plus_saw_discover_fragment_hashtag_0".equals(tag)) {
            return new ObvaToSectionBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_fragment_hashtag is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/plus_saw_discover_fragment_video_0".equals(tag)) {
            return new ObvaToShimmerGridBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_fragment_video is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/plus_saw_discover_fresh_arrival_item_0".equals(tag)) {
            return new CardImageBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_fresh_arrival_item is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/plus_saw_discover_hashtag_all_search_item_0".equals(tag)) {
            return new BoldMediumLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_hashtag_all_search_item is invalid. Received: ", tag));
        }
        // Worked case: layoutId equal to LayoutIds.obvaToDiscoverHashtagItem maps to 21; a view
        // tagged "layout/plus_saw_discover_hashtag_item_0" then gets a MediumTextItemBindingImpl
        // built from the same component and view.
        case  21: {
          if ("layout/plus_saw_discover_hashtag_item_0".equals(tag)) {
            return new MediumTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_hashtag_item is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/plus_saw_discover_hashtag_see_fragment_0".equals(tag)) {
            return new ShimmerRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_hashtag_see_fragment is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/plus_saw_discover_layout_discover_0".equals(tag)) {
            return new SearchScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_layout_discover is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/plus_saw_discover_profile_item_0".equals(tag)) {
            return new ProductListItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_profile_item is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/plus_saw_discover_profile_view_0".equals(tag)) {
            return new ListSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_profile_view is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/plus_saw_discover_search_result_0".equals(tag)) {
            return new TabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_search_result is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/plus_saw_discover_search_result_fragment_0".equals(tag)) {
            return new ObvaToDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_search_result_fragment is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/plus_saw_discover_selected_category_fragment_0".equals(tag)) {
            return new ObvaToDiscoverBinding2(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_selected_category_fragment is invalid. Received: ", tag));
        }
        // Indexes 29 to 31 handle three separate layouts, each with its own tag and binding class;
        // sharing a name prefix does not let one accept another's tag.
        case  29: {
          if ("layout/plus_saw_discover_trending_challenge_child_item_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_trending_challenge_child_item is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/plus_saw_discover_trending_challenge_child_virtical_item_0".equals(tag)) {
            // The tag must match this spelling letter by letter, since equals is an exact
            // comparison.
            return new CardImagesBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_trending_challenge_child_virtical_item is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/plus_saw_discover_trending_challenge_item_0".equals(tag)) {
            return new RecyclerCardBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_trending_challenge_item is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/plus_saw_discover_video_vertical_item_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_video_vertical_item is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/plus_saw_discover_widget_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_discover_widget is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/plus_saw_search_profile_item_0".equals(tag)) {
            return new ProductGridItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for plus_saw_search_profile_item is invalid. Received: ", tag));
        }
        // Index 35 is the last entry put into layoutIds; adding a layout means putting index 36 in
        // the static block and adding a case here, or the new id would fall into the default null
        // path.
        case  35: {
          if ("layout/recycler_text_0".equals(tag)) {
            // Written with its full package name, as it has no import above.
            return new app.databinding3.RecyclerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.concat("The tag for recycler_text is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, since every stored index has a case
    // that returns or throws.
    return null;
  }

  /**
   * Form used for layouts whose root is several views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view form, a known layout whose first view has no tag throws at once.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that did not throw above, so no binding is ever built from a view
    // array here, whether or not the layout is known.
    return null;
  }

  /**
   * Returns 0 for every tag, the same value layoutIds gives for an absent key, so a caller holding
   * only a tag gets "no layout" here and must look in the dependency mappers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Bindings here are made with their layout id; a bare tag maps to no layout of this module.
    return 0;
  }

  /**
   * Gives null for every localId, so a caller must treat null as "no name known" and not use it as
   * a variable name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout of this module declares a variable.
    return null;
  }
}
