/*
 * Builds a lookup table once, when the class is first initialized, that turns an AppCMSUIKeyType
 * constant into a small int so code can branch on fixed numbers instead of on enum ordinals. The
 * array is indexed by ordinal: slots for the 64 listed constants receive distinct values 1 through
 * 64, and every other slot keeps Java's default 0. The whole static block runs before any code can
 * read the field, so readers always see the finished table.
 */
package com.talrebex.views.customviews;

import com.talrebex.models.data.appcms.ui.AppCMSUIKeyType;

/**
 * Maps each {@link AppCMSUIKeyType} ordinal to a case number used when switching on the key type.
 * Keys missing at runtime are skipped.
 */
public class BaseViewSwitchMap {
    /**
     * Only the array reference is final, and the entries can still be written. Because the length
     * equals the enum's constant count, any constant's ordinal is a valid index. A lookup on an
     * unlisted constant returns 0, which matches none of the case numbers.
     */
    public static final int[] keyTypeSwitchMap;

    static {
        // The size is read from the enum as loaded at run time, not fixed in this class. If the
        // enum has 300 constants, the table has 300 slots, and at most 64 of them become non-zero.
        keyTypeSwitchMap = new int[AppCMSUIKeyType.values().length];
        // Each assignment has its own try block so that a single absent constant leaves only its
        // own slot at 0. Without this, one NoSuchFieldError would abort the whole static
        // initializer, and the class would then fail with ExceptionInInitializerError and stay
        // unusable. Only NoSuchFieldError is caught, so any other error still propagates.
        try {
            // The ordinal is resolved when this line runs. For example, if
            // PAGE_AGE_ERROR_LABEL_KEY had ordinal 5, slot 5 would become 1. Reordering the enum
            // changes ordinals but not these case numbers.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_AGE_ERROR_LABEL_KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // PAGE_PLAY_IMAGE1_KEY and PAGE_PLAY_IMAGE_KEY (case 7 below) are separate constants,
            // so a lookup tells them apart by their different numbers.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAY_IMAGE1_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BRANDS_TRAY_TITLE_BRAND_KEY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_TRAY_TITLE_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_WATCH_LIVE_BUTTON_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_PLAY_BUTTON_KEY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAY_IMAGE_KEY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAN_PURCHASE_BUTTON_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LAUNCH_LOGIN_BUTTON_KEY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_CLOSE_KEY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_WATCHLIST_DELETE_ITEM_BUTTON.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Cases 12, 13 and 14 give the three PAGE_DELETE_* keys separate numbers, so each can
            // be handled on its own branch.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_DELETE_DOWNLOAD_KEY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_DELETE_WATCHLIST_KEY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_DELETE_HISTORY_KEY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these statements, not the order of the enum.
            // Inserting a new entry here and renumbering the entries after it would change the
            // values that existing lookups get.
            keyTypeSwitchMap[AppCMSUIKeyType.LABEL_SHOW_CLASSES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_DOWNLOAD_SETTING_TITLE_KEY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_TAG_BRAND_TITLE_KEY.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_TAG_CLASS_TITLE_KEY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_ITEM_VERTICAL_HEIGHT_KEY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_INSTRUCTOR_CLASS_DURATION_RECENT_KEY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BRANDS_CAROUSEL_NAME_KEY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BRANDS_CAROUSEL_DESCRIPTION_KEY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_HOME_DURATION_CAROUSEL.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_NEXT_CLASS_TIME_KEY.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_NEXT_CLASS_KEY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_SCHEDULE_CAROUSEL_NEXT_CLASS_KEY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_HOME_CAROUSEL_EVENT_TIMER_KEY.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_SCHEDULE_CAROUSEL_LIVE_BUTTON_KEY.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // As with every entry, a missing PAGE_CAROUSEL_VIDEO_DURATION_SEPARATION_KEY would
            // leave its slot at 0 and still let the entries after it run.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_CAROUSEL_VIDEO_DURATION_SEPARATION_KEY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_CAROUSEL_TITLE_KEY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BROWSE_TAG_CLASS_TITLE_KEY.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BROWSE_TAG_BRAND_TITLE_KEY.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_BROWSE_DURATION_KEY.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 34 is reached only through PAGE_CLOSE's ordinal. Other close-related constants,
            // such as PAGE_VIDEO_CLOSE_KEY (case 10), keep their own numbers.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_CLOSE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.LABEL_PAGE_NAME.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.LABEL_CLEAR_FILTER.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_CLASS_DURATION_KEY.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.VIEW_FILTER_BUTTON.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_HOME_CLASS_DURATION_NETFLIX_KEY.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_CAROUSEL_INFO_KEY.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_WATCH_VIDEO_KEY.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_CAST_KEY.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_SHARE_KEY.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            // The values must stay unique. If two constants shared a number, a lookup could not
            // tell them apart, and both would follow the same branch.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_API_TITLE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_ADD_TO_WATCHLIST_KEY.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_DOWNLOAD_BUTTON_KEY.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAN_TITLE_KEY.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VENUE_LABEL_KEY.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_GAME_DATE_KEY.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAN_PRICEINFO_KEY.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAN_FEATURE_TEXT_KEY.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_SINGLE_PLAN_SUBSCRIBE_TEXT_KEY.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAN_FEATURE_TITLE_KEY.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_VALUE_KEY.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_PLAYLIST_AUDIO_ARTIST_TITLE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_ARTICLE_TITLE_KEY.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_THUMBNAIL_TITLE_KEY.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_VIDEO_AGE_LABEL_KEY.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            // PAGE_WATCHLIST_DURATION_KEY_BG, PAGE_HISTORY_DURATION_KEY and
            // PAGE_DOWNLOAD_DURATION_KEY get cases 59 to 61, separate from the browse, home and
            // live-schedule duration keys given lower numbers above.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_WATCHLIST_DURATION_KEY_BG.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_HISTORY_DURATION_KEY.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_DOWNLOAD_DURATION_KEY.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_GRID_THUMBNAIL_INFO.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_GRID_PHOTO_GALLERY_THUMBNAIL_INFO.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            // 64 is the highest number in use. A new key should take 65 in its own try block, so
            // that a missing constant cannot stop the rest of the table from being filled.
            keyTypeSwitchMap[AppCMSUIKeyType.PAGE_LIBRARY_01_MODULE_KEY.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
    }
}
