/*
 * Builds, once, a lookup table that turns each AppCMSUIKeyType constant into a fixed integer: the
 * integer is stored in an int array at the slot given by that constant's ordinal. The array is
 * sized from the enum's own constant list, so every ordinal has a slot. Any constant not assigned
 * here keeps the default of zero. The static block fills the table one constant at a time, each in
 * its own try block that swallows NoSuchFieldError, so a constant the loaded enum lacks leaves
 * only its own slot at zero. A lookup is keyTypeOrdinals[key.ordinal()], and the caller branches
 * on the number found.
 */
package com.talrebex.views.customviews.constraintviews;

import com.talrebex.models.data.appcms.ui.AppCMSUIKeyType;

/**
 * Maps each AppCMSUIKeyType ordinal to the case number used by ConstraintViewCreator's switch statements.
 */
public class ConstraintViewCreatorKeyTypeMap {
    /**
     * One int slot per AppCMSUIKeyType constant, indexed by ordinal. values() holds every constant
     * in declaration order, so its length is one more than the largest ordinal, and every
     * ordinal() call lands inside the array. Slots start at zero and every number assigned below
     * is at least 1, so reading zero back means the constant was never mapped. final fixes only
     * the array reference, not its elements. values() returns a fresh copy of the constants on
     * each call, and only its length is used here.
     */
    public static final int[] keyTypeOrdinals = new int[AppCMSUIKeyType.values().length];

    static {
        // Resolving AppCMSUIKeyType.PAGE_PLAY_KEY throws NoSuchFieldError when the AppCMSUIKeyType
        // class loaded at run time has no constant of that name. Catching it here skips only this
        // entry, and the following assignments still run. Only that error is caught, so any other
        // failure still propagates out of the block.
        try {
            // Worked example: if PAGE_PLAY_KEY were declared fourth in the enum, its ordinal would
            // be 3, so keyTypeOrdinals[3] becomes 1. Looking up that constant then yields 1,
            // whatever its declared position is.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAY_KEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // The field is resolved before ordinal() is called and before the array store happens, so
        // a NoSuchFieldError here means nothing was written. The slot for that constant is simply
        // never touched, rather than being left half set.
        try {
            // The stored number is chosen here, not computed from the ordinal. PAGE_PLAY_IMAGE_KEY
            // reads back 2 even if it sits far from PAGE_PLAY_KEY in the enum. Reordering the enum
            // changes the ordinals, but the table is rebuilt from the current ordinals at class
            // initialization, so each constant keeps its number.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAY_IMAGE_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            // The space before .ordinal() is ordinary Java whitespace and changes nothing; this
            // entry behaves like its neighbours.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_WATCHLIST_DELETE_ITEM_BUTTON .ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            // ordinal() is final in java.lang.Enum, so AppCMSUIKeyType cannot override it, and it
            // stays the same for the life of the loaded class. A slot filled here is therefore
            // always the one a later lookup of PAGE_EXPAND_DETAILS_KEY reads.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EXPAND_DETAILS_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
       // The different indentation of this try has no effect. Each entry is an independent
       // statement and can be moved anywhere in the block without changing the table, as long as
       // no constant appears twice.
       try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_GRID_OPTION_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            // If one constant were assigned in two entries, the later assignment would overwrite
            // the earlier one, because both write the same slot. Keep each constant to a single
            // entry so its number is unambiguous.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_PURCHASE_BUTTON_KEY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }

        // When adding a constant, give it a number not yet used here. Two constants sharing a
        // number would read back identical values and could no longer be told apart by code that
        // branches on them.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_TITLE_KEY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_DESCRIPTION_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // Worked example: a lookup for PAGE_PLAN_FEATURE_KEY gives 9, while one for a constant
        // listed nowhere in this block gives 0. A reader's zero case, or its default branch,
        // therefore receives every unmapped constant.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_FEATURE_KEY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_ARTICLE_TITLE_KEY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_ARTICLE_DESCRIPTION_KEY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // This catch has no body and no comment, and it behaves exactly like the catches marked
        // ignore: the error is discarded and WALLET_TITLE_KEY's slot stays at zero.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.WALLET_TITLE_KEY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.CARD_TITLE_ERROR_KEY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        // UPI_TITLE_ERROR_KEY gets 14 and sits beside CARD_TITLE_ERROR_KEY (13) and
        // NETBANKING_TITLE_ERROR_KEY (15). These are three distinct constants with three distinct
        // slots, so a missing one does not disturb the other two.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.UPI_TITLE_ERROR_KEY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.NETBANKING_TITLE_ERROR_KEY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.WALLET_OFFER_TEXT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }

        // Blank lines between entries, like the one before this, are cosmetic. The numbering
        // continues at 17 here and keeps rising in source order through most of the block.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_HOME_TITLE_THUMBNAIL.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_DESCRIPTION_KEY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_HOME_TITLE_DESCRIPTION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_HOME_DURATION_CAROUSEL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_TIME_AND_CATEGORY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_BRAND_AND_TITLE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_ITEM_TITLE_KEY.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_NO_CLASSES_SCHEDULED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // PAGE_EDIT_PROFILE_USERNAME_KEY (25) and PAGE_EDIT_PROFILE_USERNAME_VALUE_KEY (26) are
        // separate constants with separate slots. Mapping one does not map the other, so each
        // needs its own entry.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_USERNAME_KEY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_USERNAME_VALUE_KEY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_PUBLIC_PROFILE_KEY.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_PRIVATE_PROFILE_KEY.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_TAG_BRAND_TITLE_KEY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SCHEDULE_CAROUSEL_LIVE_BUTTON_KEY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_TITLE_KEY.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // Worked example: looking up PAGE_EPISODE_TITLE_KEY yields 32, and looking up
        // PAGE_THUMBNAIL_TITLE_KEY just above yields 31. Similar names do not share a value; only
        // the number written in each entry counts.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EPISODE_TITLE_KEY.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_TITLE_KEY.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_INFO_KEY.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_API_TITLE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_API_DESCRIPTION.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_API_EPISODE_DESCRIPTION.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        // The stored value is a case number, not an index into this array. It need not be smaller
        // than the array length, because it is only ever read back as a value, never used to
        // address a slot.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.CATEGORY_TRAY_LAYOUT_07.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_IMAGE_KEY.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TRAY_ARTICLE_SEPARATOR_VIEW_KEY.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONTENT_SEPARATOR_VIEW_KEY.ordinal()] = 41;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // The double-star comment in this catch is an ordinary block comment with no effect.
        // VIEW_SELECTION keeps zero if the error is caught.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.VIEW_SELECTION.ordinal()] = 42;
        }catch (NoSuchFieldError e){
            /** ignore **/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DOWNLOAD_COMPONENT_KEY.ordinal()] = 43;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PROGRESS_VIEW_KEY.ordinal()] = 44;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BARRIER_KEY.ordinal()] = 45;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Worked example: lookups for PAGE_BUTTON_KEY, PAGE_LABEL_KEY and PAGE_TEXTVIEW_KEY return
        // 46, 47 and 48 in turn, while any constant left out of this block returns 0.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BUTTON_KEY.ordinal()] = 46;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LABEL_KEY.ordinal()] = 47;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TEXTVIEW_KEY.ordinal()] = 48;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LINEAR_LAYOUT_KEY.ordinal()] = 49;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_META_DATA_VIEW_KEY.ordinal()] = 50;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EMAIL_CONSENT_CHECKBOX_KEY.ordinal()] = 51;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_GRADIENT_LAYOUT_KEY.ordinal()] = 52;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_IMAGE_KEY.ordinal()] = 53;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BRAND_CAROUSEL_MODULE_TYPE.ordinal()] = 54;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Names as they stand must match the enum constant exactly. A reference to a name the enum
        // lacks fails to compile against that enum; at run time, against a loaded class that lacks
        // it, the reference becomes the caught NoSuchFieldError instead.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_COLLECTIONGRID_KEY.ordinal()] = 55;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SEPARATOR_VIEW_KEY.ordinal()] = 56;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.DATE_SEPARATOR_VIEW_KEY.ordinal()] = 57;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_INSTRUCTOR_VIDEO_DESCRIPTION_KEY.ordinal()] = 58;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_REST_TIME_KEY.ordinal()] = 59;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_DIFFICULTY_LABEL_VALUE_KEY.ordinal()] = 60;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_PLAYLIST_LABEL_VALUE_KEY.ordinal()] = 61;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CLASS_FORMAT_LABLE.ordinal()] = 62;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CLASS_FORMAT_VALUE.ordinal()] = 63;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_CATEGORY_TITLE.ordinal()] = 64;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // This entry breaks the source order: PAGE_VIDEO_AGE_LABEL_KEY gets 106 between the
        // entries numbered 64 and 65. Only the pairing of constant and number matters, not its
        // position, and 106 appears nowhere else in this table. Counting resumes at 65 below and
        // later jumps from 105 straight to 107.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_AGE_LABEL_KEY.ordinal()] = 106;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            // Numbers do not depend on the order of entries, so inserting a new entry in the
            // middle does not shift any other constant's number. A scheme that counted positions
            // would shift every number after the insertion point.
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_AIR_DATE_TIME_LABEL_KEY.ordinal()] = 65;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_TIMER_FITNESS_KEY.ordinal()] = 66;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TRAY_TITLE_KEY.ordinal()] = 67;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BRANDS_TRAY_TITLE_BRAND_KEY.ordinal()] = 68;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_MORE_TRAY_TITLE_KEY.ordinal()] = 69;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DESCRIPTION_KEY.ordinal()] = 70;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_TITLE_KEY.ordinal()] = 71;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_SUBTITLE_KEY.ordinal()] = 72;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_PUBLISHDATE_KEY.ordinal()] = 73;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SHOW_TITLE_KEY.ordinal()] = 74;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SHOW_SUBTITLE_KEY.ordinal()] = 75;
        }catch (NoSuchFieldError e){
            /* ignore */
        }

        // Each entry calls ordinal() on its constant during initialization, so the slot written is
        // the constant's current position in the enum. Editing the enum's declaration order needs
        // no change here.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_CELLULAR_DATA.ordinal()] = 76;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SD_CARD_FOR_DOWNLOADS_TEXT_KEY.ordinal()] = 77;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_USER_MANAGEMENT_AUTOPLAY_TEXT_KEY.ordinal()] = 78;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_USER_MANAGEMENT_CAPTION_TEXT_KEY.ordinal()] = 79;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_USER_MANAGEMENT_DOWNLOAD_VIDEO_QUALITY_TEXT_KEY.ordinal()] = 80;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_USER_MANAGEMENT_CELL_DATA_TEXT_KEY.ordinal()] = 81;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Worked example: PAGE_SETTINGS_DOWNLOAD_QUALITY_PROFILE_KEY reads back 82, and
        // PAGE_SETTINGS_PLAN_VALUE_KEY below reads back 83, whatever their ordinals are.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_DOWNLOAD_QUALITY_PROFILE_KEY.ordinal()] = 82;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_VALUE_KEY.ordinal()] = 83;
        }catch (NoSuchFieldError e){
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_PRICE_VALUE_KEY.ordinal()] = 84;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_NEXT_BILLING_DUE_DATE_VALUE_KEY.ordinal()] = 85;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_NEXT_BILLING_DUE_DATE_KEY.ordinal()] = 86;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_EMAIL_VALUE_KEY.ordinal()] = 87;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PHONE_LABEL_KEY.ordinal()] = 88;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PHONE_VALUE_KEY.ordinal()] = 89;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Worked example: if PAGE_TERM_AND_CONDITION_PLAN had ordinal 200, keyTypeOrdinals[200]
        // would hold 90 after initialization. The array is as long as the enum, so index 200 would
        // exist as long as the enum has more than 200 constants.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TERM_AND_CONDITION_PLAN.ordinal()] = 90;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_NAME_VALUE_KEY.ordinal()] = 91;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_DESCRIPTION_KEY.ordinal()] = 92;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.SEASON_KEY.ordinal()] = 93;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.SEGMENTS_KEY.ordinal()] = 94;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.EPISODES_KEY.ordinal()] = 95;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_CONTENT_TITLE.ordinal()] = 96;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // PAGE_PLAN_TITLE (97) is a different constant from PAGE_PLAN_TITLE_KEY (7) further up.
        // They share no slot, so each reads back its own number.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_TITLE.ordinal()] = 97;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_CONTENT_DESCRIPTION.ordinal()] = 98;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_MANAGE_RECOMMEND_BUTTON_KEY.ordinal()] = 99;
        }catch (NoSuchFieldError e){
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_SAVE.ordinal()] = 100;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_PLAY.ordinal()] = 101;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_SHARE.ordinal()] = 102;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_DOWNLOAD.ordinal()] = 103;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // INVALID_DETAILS_KEY still gets a positive number (104). Only zero marks a constant the
        // table does not map, whatever the constant's name suggests.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.INVALID_DETAILS_KEY.ordinal()] = 104;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_CONCEPT_TRAY_TITLE_KEY.ordinal()] = 105;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // CARD_EDIT_TEXT_KEY takes 107 because 106 is already assigned to PAGE_VIDEO_AGE_LABEL_KEY
        // higher up. Counting resumes here without reusing it.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.CARD_EDIT_TEXT_KEY.ordinal()] = 107;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.UPI_EDIT_TEXT_KEY.ordinal()] = 108;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // BUTTON__FLOATING_SUBSCRIBE, spelled with two underscores, is its own constant. It is
        // distinct from BUTTON_SUBSCRIBE (128) and BUTTON_FLOATING (197) below, and each of the
        // three has its own number.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON__FLOATING_SUBSCRIBE.ordinal()] = 109;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EXPAND_SHOWS_DESCRIPTION.ordinal()] = 110;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.CANCEL_BUTTON_KEY.ordinal()] = 111;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_CLOSE_KEY.ordinal()] = 112;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_BACK_KEY.ordinal()] = 113;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_HOME_TRAY_THUMBNAIL_PLAY.ordinal()] = 114;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_HOME_VOD_THUMBNAIL_PLAY.ordinal()] = 115;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_FIRST_SEASON_FIRST_EPISODE_PLAY.ordinal()] = 116;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_SHARE_KEY.ordinal()] = 117;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_WHATSAPP_KEY.ordinal()] = 118;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_ADD_TO_WATCHLIST_KEY.ordinal()] = 119;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BOOKMARK_FLAG_KEY.ordinal()] = 120;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DOWNLOAD_BUTTON_KEY.ordinal()] = 121;
        }catch (NoSuchFieldError e){
            /* ignore */
        }

        // Worked example: PAGE_REMOVEALL_KEY reads back 122. If its field were missing from the
        // loaded enum, the catch would skip it and PAGE_START_WORKOUT below would still be set to
        // 123.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_REMOVEALL_KEY.ordinal()] = 122;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_START_WORKOUT.ordinal()] = 123;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_DOWNLOAD_QUALITY_CONTINUE_BUTTON_KEY.ordinal()] = 124;
        }catch (NoSuchFieldError e){
            /* ignore */
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_DOWNLOAD_QUALITY_CANCEL_BUTTON_KEY.ordinal()] = 125;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_MORE_BANKS_TITLE_KEY.ordinal()] = 126;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_ADD_NEW_CARD_KEY.ordinal()] = 127;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_SUBSCRIBE.ordinal()] = 128;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_BROWSE.ordinal()] = 129;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_CANCEL_BUTTON_KEY.ordinal()] = 130;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_PLAY_BUTTON_KEY.ordinal()] = 131;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_UPI_PAY_BUTTON_KEY.ordinal()] = 132;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CARD_PAY_BUTTON_KEY.ordinal()] = 133;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_REFERRAL_PROCEED_TO_PAYMENT_KEY.ordinal()] = 134;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_EDIT_PHONE_VALUE_KEY.ordinal()] = 135;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_BILLING_HISTORY_KEY.ordinal()] = 136;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // The blank line inside this try is cosmetic; the block still holds the single assignment
        // for BUTTON_CHANGE_PASSWORD.
        try {

            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_CHANGE_PASSWORD.ordinal()] = 137;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_EDIT_PROFILE.ordinal()] = 138;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_MANAGE_DOWNLOAD.ordinal()] = 139;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_UPGRADE_PLAN_PROFILE_KEY.ordinal()] = 140;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_CANCEL_PLAN_PROFILE_KEY.ordinal()] = 141;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_RE_SUBSCRIBE_PLAN_PROFILE_KEY.ordinal()] = 142;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.RESET_PASSWORD_CONTINUE_BUTTON_KEY.ordinal()] = 143;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.RESET_PASSWORD_TITLE_KEY.ordinal()] = 144;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_REGISTER_KEY.ordinal()] = 145;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // PAGE_BACK_ARROW_KEY (146) differs from PAGE_RIGHT_ARROW_KEY (156),
        // PAGE_PROFILE_RIGHT_ARROW_KEY (215) and PAGE_BACK_BUTTON (213) further down. Each arrow
        // or back constant keeps a separate number, so they can be handled separately.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BACK_ARROW_KEY.ordinal()] = 146;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_REST_KEY.ordinal()] = 147;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.LOGIN_WITH_FACEBOOK.ordinal()] = 148;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.LOGIN_WITH_GOOGLE.ordinal()] = 149;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LOGIN_KEY.ordinal()] = 150;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_PLAY_BUTTON_KEY.ordinal()] = 151;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SERIES_IMAGE_KEY.ordinal()] = 152;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BADGE_IMAGE_KEY.ordinal()] = 153;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SHOW_IMAGE_KEY.ordinal()] = 154;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Worked example: a lookup for PAGE_VIDEO_IMAGE_KEY returns 155, and one for
        // PAGE_SHOW_IMAGE_KEY just above returns 154. An image constant missing from the loaded
        // enum would return 0 instead.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_IMAGE_KEY.ordinal()] = 155;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_RIGHT_ARROW_KEY.ordinal()] = 156;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TRAILER_THUMBNAIL_IMAGE_KEY.ordinal()] = 157;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_OFFER_IMAGE_KEY.ordinal()] = 158;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.APP_LOGO_KEY.ordinal()] = 159;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TABLE_PLAN_FEATURES.ordinal()] = 160;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // GRID_COLLECTIONGRID_KEY (161) is separate from PAGE_COLLECTIONGRID_KEY (55) and the
        // COLLECTIONGRID_ constants that follow. Each name maps to its own number, however close
        // the spellings.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.GRID_COLLECTIONGRID_KEY.ordinal()] = 161;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.COLLECTIONGRID_HORIZONTAL.ordinal()] = 162;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.COLLECTIONGRID_VERTICAL.ordinal()] = 163;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.VERTICAL_COLLECTION_GRID_VIEWPLAN.ordinal()] = 164;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_COLLAPSIBLE_VIEW.ordinal()] = 165;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.COLLECTIONGRID_WATCHLIST.ordinal()] = 166;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_COLLECTIONGRID_SEASON_KEY.ordinal()] = 167;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EXPENDABLE_LIST.ordinal()] = 168;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_MORE_COLLECTIONGRID_KEY.ordinal()] = 169;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_CONCEPT_COLLECTIONGRID_KEY.ordinal()] = 170;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_INSTRUCTOR_RECENT_GRID_KEY.ordinal()] = 171;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TABLE_VIEW_SETTING_LANGUAGE_DOWNLOAD_KEY.ordinal()] = 172;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // Like the other catches with empty bodies, this one drops the error silently.
        // WALLET_LIST_VIEW_KEY then keeps zero, and the list-view entries after it still run.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.WALLET_LIST_VIEW_KEY.ordinal()] = 173;
        }catch (NoSuchFieldError e){
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.NETBANKING_LIST_VIEW_KEY.ordinal()] = 174;
        }catch (NoSuchFieldError e){
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.CARD_ICONS_LIST_VIEW_KEY.ordinal()] = 175;
        }catch (NoSuchFieldError e){
        }
    // The shallower indentation of this try and the assignment in it does not change scope or
    // behaviour. It is still one complete try and catch inside the static block.
    try {
        keyTypeOrdinals[AppCMSUIKeyType.UPI_ICONS_LIST_VIEW_KEY.ordinal()] = 176;
        }catch (NoSuchFieldError e){
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.SAVED_CARD_LIST_VIEW_KEY.ordinal()] = 177;
        }catch (NoSuchFieldError e){
        }
    try {
        keyTypeOrdinals[AppCMSUIKeyType.BANK_LIST_VIEW_KEY.ordinal()] = 178;
        }catch (NoSuchFieldError e){
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TABLE_VIEW_KEY.ordinal()] = 179;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TOGGLE_BUTTON_KEY.ordinal()] = 180;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SEARCH_BLOCK_KEY.ordinal()] = 181;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TABLAYOUT_KEY.ordinal()] = 182;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        // The double-star comment here is an ordinary block comment. A missing
        // PAGE_SEASON_TAB_MODULE_KEY leaves only its own slot at zero.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SEASON_TAB_MODULE_KEY.ordinal()] = 183;
        }catch (NoSuchFieldError e) {
            /** ignore **/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_PLAYER_VIEW_KEY.ordinal()] = 184;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_VIEW_KEY.ordinal()] = 185;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONTENT_CAROUSEL_VIEW_KEY.ordinal()] = 186;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PAGE_CONTROL_VIEW_KEY.ordinal()] = 187;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_KEY.ordinal()] = 188;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_MORE_RELATED_KEY.ordinal()] = 189;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VOD_YOU_MAY_LIKE_KEY.ordinal()] = 190;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        // Worked example: PAGE_CHAIN_KEY reads back 191 and PAGE_LIKE_COMPONENT_KEY reads back
        // 192. These numbers count upward in the order the entries appear here, not in the order
        // of the enum.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CHAIN_KEY.ordinal()] = 191;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LIKE_COMPONENT_KEY.ordinal()] = 192;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_TEXT_KEY.ordinal()] = 193;
        }catch (NoSuchFieldError e){
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.VIEW_TYPE_TEXT_INPUT_LAYOUT.ordinal()] = 194;
        }catch (NoSuchFieldError e){
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_TEXTFIELD_KEY.ordinal()] = 195;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_GROUP_KEY.ordinal()] = 196;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.BUTTON_FLOATING.ordinal()] = 197;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_COUNTDOWN_TIMER_VIEW.ordinal()] = 198;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PAGE_CONTROL_VIEW_03_KEY.ordinal()] = 199;
        }catch (NoSuchFieldError e) {
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CASTVIEW_VIEW_KEY.ordinal()] = 200;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.VIEW_TABLE_LAYOUT.ordinal()] = 201;
        }catch (NoSuchFieldError e){
            /* ignore */
        }
        // The missing spaces around the equals sign below are only formatting; DETAIL_PAGE_TRAILER
        // is assigned 202 like any other entry.
        try{
           keyTypeOrdinals[AppCMSUIKeyType.DETAIL_PAGE_TRAILER.ordinal()]=202;
       }catch (NoSuchFieldError e){
            /*ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.BOTTOM_SHEET_KEY.ordinal()]=203;
        }catch (NoSuchFieldError e){
            /*ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIEW_DETAILS_BACKGROUND.ordinal()]=204;
        }catch (NoSuchFieldError e){
            /*ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BLOCK_VIEW_KEY.ordinal()]=205;
        }catch (NoSuchFieldError e){
            /*ignore*/
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CHECKBOX_KEY.ordinal()] = 206;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        // PAGE_CONSTRAINT_GUIDE_LINE_TOP through PAGE_CONSTRAINT_GUIDE_LINE_CENTER take 207 to
        // 211. They are distinct from PAGE_CONSTRAINT_GUIDE_LINE_KEY (188), so a reader can tell
        // each guideline constant apart.
        try{
              keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_TOP.ordinal()] = 207;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_BOTTOM.ordinal()] = 208;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_LEFT.ordinal()] = 209;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_RIGHT.ordinal()] = 210;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CONSTRAINT_GUIDE_LINE_CENTER.ordinal()] = 211;
        }catch(NoSuchFieldError e){
            /* ignore */
        }
        // The catch below has an empty body, so a missing WALLET_IMAGE_KEY is skipped without any
        // trace. The same holds for PAGE_BACK_BUTTON and PAGE_CLOSE just after it.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.WALLET_IMAGE_KEY.ordinal()] = 212;
        }catch (NoSuchFieldError e){
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BACK_BUTTON.ordinal()] = 213;
        }catch (NoSuchFieldError e){
        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CLOSE.ordinal()] = 214;
        }catch (NoSuchFieldError e){
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PROFILE_RIGHT_ARROW_KEY.ordinal()] = 215;
        }catch (NoSuchFieldError e){
            /** ignore **/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SHOW_GRADIENT_IMAGE_KEY.ordinal()] = 216;
        }catch (NoSuchFieldError e){
            /** ignore **/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SHOW_EPISODE_IMAGE_KEY.ordinal()] = 217;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BANNER_IMAGE.ordinal()] = 218;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_IMAGE_KEY.ordinal()] = 219;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_IMAGE_KEY.ordinal()] = 220;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CAROUSEL_BADGE_IMAGE_KEY.ordinal()] = 221;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_VIDEO_IMAGE_KEY.ordinal()] = 222;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_THUMBNAIL_BADGE_IMAGE.ordinal()] = 223;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BADGE_DETAIL_PAGE_IMAGE.ordinal()] = 224;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PHOTO_PLAYER_IMAGE.ordinal()] = 225;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
// A try starting at the left margin is still inside the static block; indentation plays no part in
// Java's scoping.
try {
            keyTypeOrdinals[AppCMSUIKeyType.OFFER_CROSS_IMAGE.ordinal()] = 226;
        }catch (NoSuchFieldError e){
        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SCHEDULE_CAROUSEL_ADD_TO_CALENDAR_BUTTON_KEY.ordinal()] = 227;
        }catch (NoSuchFieldError e){
            /* ignore*/
        }
        // The blank line inside this catch is cosmetic. A missing PAGE_EMAILTEXTFIELD_KEY is
        // skipped like any other entry.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EMAILTEXTFIELD_KEY.ordinal()] = 228;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_NUMBERTEXTFIELD_KEY.ordinal()] = 229;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PASSWORD_INPUT.ordinal()] = 230;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_LOCATION_VALUE_KEY.ordinal()] = 231;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_FIRST_NAME_VALUE_KEY.ordinal()] = 232;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_LAST_NAME_VALUE_KEY.ordinal()] = 233;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_ZIPCODE_VALUE_KEY.ordinal()] = 234;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_PLAN_TERMS.ordinal()] = 235;
        }catch (NoSuchFieldError e){

        }
        // Worked example: PAGE_PLAN_BENEFIT1 reads back 236. Its neighbours
        // PAGE_OFFER_PLAN_NAME_KEY and PAGE_OFFER_PRICE_KEY read back 237 and 239, with
        // PAGE_OFFER_REFERRED_BY_KEY taking 238 in between.
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PLAN_BENEFIT1.ordinal()] = 236;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_OFFER_PLAN_NAME_KEY.ordinal()] = 237;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_OFFER_REFERRED_BY_KEY.ordinal()] = 238;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_OFFER_PRICE_KEY.ordinal()] = 239;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.STRIKE_THROUGH_PRICE.ordinal()] = 240;
        }catch (NoSuchFieldError e){

        }
        try{
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_PLAN.ordinal()] = 241;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_PROCESSOR_TITLE_KEY.ordinal()] = 242;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_NAME.ordinal()] = 243;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_EMAIL.ordinal()] = 244;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_CANCEL_SCHEDULE_LABEL_KEY.ordinal()] = 245;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_PROCESSOR_VALUE_KEY.ordinal()] = 246;
        }catch (NoSuchFieldError e){

        }

        // PAGE_SETTINGS_APP_VERSION_VALUE_KEY (247) and TEXT_VIEW_APP_VERSION (249) are different
        // constants. Each needs its own entry to be mapped at all.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_APP_VERSION_VALUE_KEY.ordinal()] = 247;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_TITLE_KEY.ordinal()] = 248;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_APP_VERSION.ordinal()] = 249;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_SUBSCRIPTION_AND_BILLING.ordinal()] = 250;
        }catch (NoSuchFieldError e){

        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_APP_SETTINGS.ordinal()] = 251;
        }catch (NoSuchFieldError e){

        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_DOWNLOAD_SETTINGS.ordinal()] = 252;
        }catch (NoSuchFieldError e){

        }

        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_DOWNLOAD_QUALITY.ordinal()] = 253;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_PERSONALIZATION_KEY.ordinal()] = 254;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.EDIT_PERSONALIZATION_HEADER.ordinal()] = 255;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PARENTAL_CONTROLS_HEADER_KEY.ordinal()] = 256;
        }catch (NoSuchFieldError e){

        }

        // Worked example: PAGE_EDIT_PROFILE_GENDER_LABEL_KEY reads back 257, and the birthday
        // label and value keys below read back 258 and 259.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_GENDER_LABEL_KEY.ordinal()] = 257;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_BIRTHDAY_LABEL_KEY.ordinal()] = 258;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_BIRTHDAY_VALUE_KEY.ordinal()] = 259;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_MORE_ACCOUNT_TITLE_KEY.ordinal()] = 260;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PROFILE_NAME_VALUE_KEY.ordinal()] = 261;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PROFILE_LOCATION_VALUE_KEY.ordinal()] = 262;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_PROFILE_TITLE_KEY.ordinal()] = 263;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_EDIT_PROFILE_SAVE_BUTTON_KEY.ordinal()] = 264;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_NEXT_CLASS_TIME_KEY.ordinal()] = 265;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_DIFFICULTY_LABEL_KEY.ordinal()] = 266;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_PLAYLIST_LABEL_KEY.ordinal()] = 267;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_INTENSITY_LABEL_KEY.ordinal()] = 268;
        }catch (NoSuchFieldError e){

        }
        // PAGE_BODY_FOCUS_LABLE keeps the spelling used by the enum constant, and the reference
        // only resolves if the loaded enum uses exactly that name. PAGE_BODY_FOCUS_LABLE_VALUE
        // (271) is a separate constant.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BODY_FOCUS_LABLE.ordinal()] = 269;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_INTENSITY_VALUE_KEY.ordinal()] = 270;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_BODY_FOCUS_LABLE_VALUE.ordinal()] = 271;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_RATING_LABEL_VALUE_KEY.ordinal()] = 272;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_DOWNLOAD_SETTING_TITLE_KEY.ordinal()] = 273;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_GRID_THUMBNAIL_INFO.ordinal()] = 274;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_GRID_PHOTO_GALLERY_THUMBNAIL_INFO.ordinal()] = 275;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.TEXT_VIEW_VIDEO_DURATION.ordinal()] = 276;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_LANGUAGE_LABEL_KEY.ordinal()] = 277;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SET_UP_LABLE.ordinal()] = 278;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SET_UP_REQUIRED_LABLE.ordinal()] = 279;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SET_UP_OPTIONAL_LABLE.ordinal()] = 280;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIEW_ALL_DETAIL.ordinal()] = 281;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_TITLE_KEY.ordinal()] = 282;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_SUBHEADING_KEY.ordinal()] = 283;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_FINISHED_UP_TITLE_KEY.ordinal()] = 284;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_PLAYING_IN_LABEL_KEY.ordinal()] = 285;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_TIMER_LABEL_KEY.ordinal()] = 286;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_MOBILE_INFO_GROUP_KEY.ordinal()] = 287;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_AUTO_PLAY_GROUP_KEY.ordinal()] = 288;
        }catch (NoSuchFieldError e){

        }try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_DOWNLOAD_GROUP_KEY.ordinal()] = 289;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_PERSONALIZATION_GROUP_KEY.ordinal()] = 290;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTING_PARENTAL_CONTROL_GROUP_KEY.ordinal()] = 291;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_JUSPAY_WALLET_GROUP_KEY.ordinal()] = 292;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_JUSPAY_NETBANKING_GROUP_KEY.ordinal()] = 293;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_JUSPAY_CARD_GROUP_KEY.ordinal()] = 294;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_JUSPAY_UPI_GROUP_KEY.ordinal()] = 295;
        }catch (NoSuchFieldError e){

        }
        // EDIT_PROFLE_PAGE is referenced exactly as the enum names it. Its number, 296, does not
        // depend on any other profile constant.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.EDIT_PROFLE_PAGE.ordinal()] = 296;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_CHANGE_PASSWORD_KEY.ordinal()] = 297;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_WATCH_TRAILER_KEY.ordinal()] = 298;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_SETTINGS_PARENTAL_CONTROLS_KEY.ordinal()] = 299;
        }catch (NoSuchFieldError e){

        }
        // Worked example: PAGE_VIDEO_DETAIL_EQUIPMENT_NEEDED_LIST_KEY reads back 300 and
        // PAGE_WEEK_SCHEDULE_GRID_KEY reads back 301.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_EQUIPMENT_NEEDED_LIST_KEY.ordinal()] = 300;
        }catch (NoSuchFieldError e){

        }
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_WEEK_SCHEDULE_GRID_KEY.ordinal()] = 301;
        }catch (NoSuchFieldError e){

        }
        // PAGE_CARD_VIEW gets 302, the highest number in the table. A new entry added after it
        // would take the next unused number and would be written only when the class initializes
        // again, in a new run.
        try {
            keyTypeOrdinals[AppCMSUIKeyType.PAGE_CARD_VIEW.ordinal()] = 302;
        }catch (NoSuchFieldError e){

        }
    }
}
