/*
 * Gathers layout resource ids into named int constants. Many names are aliases, so two constants
 * can hold the same id. Editing one layout file changes what every alias of it inflates, and code
 * that tells view types apart by these ids cannot distinguish aliases.
 */
package app.res;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * The private constructor keeps this class a holder of constants only.
   */
  private LayoutIds() {}

  public static final int activitySoundsDetail = app.R.layout.activity_sounds_detail;
  /**
   * Holds the same id as obvaToSearchProfileItem.
   */
  public static final int articleItem = app.R.layout.plus_saw_search_profile_item;
  /**
   * Holds the same id as obvaToDiscoverVideoVerticalItem.
   */
  public static final int avatarText = app.R.layout.plus_saw_discover_video_vertical_item;
  public static final int constraintRoot = app.R.layout.constraint_root;
  /**
   * Holds the same id as obvaToDiscoverCategoryItem.
   */
  public static final int imageTextItem = app.R.layout.plus_saw_discover_category_item;
  /**
   * Holds the same id as obvaToDiscoverAllCategoryRailAdapter.
   */
  public static final int itemPhoto = app.R.layout.plus_saw_discover_all_category_rail_adapter;
  public static final int listLayout = app.R.layout.list_layout;
  /**
   * Holds the same id as obvaToDiscoverHashtagItem.
   */
  public static final int mediumTextItem = app.R.layout.plus_saw_discover_hashtag_item;
  /**
   * Holds the same id as profileItem.
   */
  public static final int miririaDiscoverSoundsItem = app.R.layout.miriria_discover_sounds_item;
  /**
   * Holds the same id as shimmerList.
   */
  public static final int obvaToDiscoverAllCategoriesFragment = app.R.layout.plus_saw_discover_all_categories_fragment;
  public static final int obvaToDiscoverAllCategoryAdapter = app.R.layout.plus_saw_discover_all_category_adapter;
  /**
   * Holds the same id as itemPhoto, so the rail adapter layout has two names.
   */
  public static final int obvaToDiscoverAllCategoryRailAdapter = app.R.layout.plus_saw_discover_all_category_rail_adapter;
  public static final int obvaToDiscoverAllCategoryVerticalItem = app.R.layout.plus_saw_discover_all_category_vertical_item;
  public static final int obvaToDiscoverAllCategoryVerticalRailAdapter = app.R.layout.plus_saw_discover_all_category_vertical_rail_adapter;
  public static final int obvaToDiscoverAllVideoItem = app.R.layout.plus_saw_discover_all_video_item;
  public static final int obvaToDiscoverAllVideoVerticalItem = app.R.layout.plus_saw_discover_all_video_vertical_item;
  public static final int obvaToDiscoverAutoSuggestionAdapterItem = app.R.layout.plus_saw_discover_auto_suggestion_adapter_item;
  public static final int obvaToDiscoverCardShimmerView = app.R.layout.plus_saw_discover_card_shimmer_view;
  public static final int obvaToDiscoverCategoryItem = app.R.layout.plus_saw_discover_category_item;
  public static final int obvaToDiscoverChallengeSearchItem = app.R.layout.plus_saw_discover_challenge_search_item;
  /**
   * Holds the same id as shimmerListTwo.
   */
  public static final int obvaToDiscoverChallengesSeeFragment = app.R.layout.plus_saw_discover_challenges_see_fragment;
  public static final int obvaToDiscoverFragmentAllResult = app.R.layout.plus_saw_discover_fragment_all_result;
  public static final int obvaToDiscoverFragmentChallenge = app.R.layout.plus_saw_discover_fragment_challenge;
  public static final int obvaToDiscoverFragmentHashtag = app.R.layout.plus_saw_discover_fragment_hashtag;
  public static final int obvaToDiscoverFragmentVideo = app.R.layout.plus_saw_discover_fragment_video;
  public static final int obvaToDiscoverFreshArrivalItem = app.R.layout.plus_saw_discover_fresh_arrival_item;
  public static final int obvaToDiscoverHashtagAllSearchItem = app.R.layout.plus_saw_discover_hashtag_all_search_item;
  public static final int obvaToDiscoverHashtagItem = app.R.layout.plus_saw_discover_hashtag_item;
  /**
   * Holds the same id as shimmerRecycler.
   */
  public static final int obvaToDiscoverHashtagSeeFragment = app.R.layout.plus_saw_discover_hashtag_see_fragment;
  /**
   * Holds the same id as searchScreen.
   */
  public static final int obvaToDiscoverLayoutDiscover = app.R.layout.plus_saw_discover_layout_discover;
  public static final int obvaToDiscoverProfileItem = app.R.layout.plus_saw_discover_profile_item;
  public static final int obvaToDiscoverProfileView = app.R.layout.plus_saw_discover_profile_view;
  /**
   * Holds the same id as tabs.
   */
  public static final int obvaToDiscoverSearchResult = app.R.layout.plus_saw_discover_search_result;
  public static final int obvaToDiscoverSearchResultFragment = app.R.layout.plus_saw_discover_search_result_fragment;
  public static final int obvaToDiscoverSelectedCategoryFragment = app.R.layout.plus_saw_discover_selected_category_fragment;
  public static final int obvaToDiscoverTrendingChallengeChildItem = app.R.layout.plus_saw_discover_trending_challenge_child_item;
  public static final int obvaToDiscoverTrendingChallengeChildVirticalItem = app.R.layout.plus_saw_discover_trending_challenge_child_virtical_item;
  public static final int obvaToDiscoverTrendingChallengeItem = app.R.layout.plus_saw_discover_trending_challenge_item;
  public static final int obvaToDiscoverVideoVerticalItem = app.R.layout.plus_saw_discover_video_vertical_item;
  /**
   * Holds the same id as recyclerList.
   */
  public static final int obvaToDiscoverWidget = app.R.layout.plus_saw_discover_widget;
  public static final int obvaToSearchProfileItem = app.R.layout.plus_saw_search_profile_item;
  /**
   * Holds the same id as obvaToDiscoverProfileItem.
   */
  public static final int productGrid = app.R.layout.plus_saw_discover_profile_item;
  /**
   * Holds the same id as obvaToDiscoverChallengeSearchItem, despite the different name.
   */
  public static final int profileCard = app.R.layout.plus_saw_discover_challenge_search_item;
  /**
   * Holds the same id as miririaDiscoverSoundsItem.
   */
  public static final int profileItem = app.R.layout.miriria_discover_sounds_item;
  /**
   * Holds the same id as obvaToDiscoverWidget.
   */
  public static final int recyclerList = app.R.layout.plus_saw_discover_widget;
  public static final int recyclerText = app.R.layout.recycler_text;
  public static final int rootLayout = app.R.layout.root_layout;
  /**
   * Holds the same id as obvaToDiscoverLayoutDiscover.
   */
  public static final int searchScreen = app.R.layout.plus_saw_discover_layout_discover;
  /**
   * Holds the same id as obvaToDiscoverAllCategoriesFragment.
   */
  public static final int shimmerList = app.R.layout.plus_saw_discover_all_categories_fragment;
  /**
   * Holds the same id as obvaToDiscoverChallengesSeeFragment.
   */
  public static final int shimmerListTwo = app.R.layout.plus_saw_discover_challenges_see_fragment;
  /**
   * Holds the same id as obvaToDiscoverHashtagSeeFragment.
   */
  public static final int shimmerRecycler = app.R.layout.plus_saw_discover_hashtag_see_fragment;
  /**
   * Holds the same id as obvaToDiscoverSearchResult.
   */
  public static final int tabs = app.R.layout.plus_saw_discover_search_result;
  /**
   * Holds the same id as obvaToDiscoverAllCategoryAdapter.
   */
  public static final int titledList = app.R.layout.plus_saw_discover_all_category_adapter;

  // Names the screens read, pointing at the app's resources.
  public static final int searchResultLayout = app.R.layout.search_result_layout;
}
