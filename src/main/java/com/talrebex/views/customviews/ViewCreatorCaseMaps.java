/*
 * Builds two lookup tables that turn a DownloadStatus or an AppCMSUIKeyType constant into a small
 * positive int. Each table is an int array sized to its enum's full constant count, with the
 * chosen number stored at the slot given by the constant's ordinal(). A lookup is a single read of
 * the form TABLE[constant.ordinal()]. Listed constants yield 1 to 6 and 1 to 260 respectively, and
 * any constant not listed keeps the int default of 0. The slots are found through ordinal() when
 * the class loads, so reordering the enum declarations does not change which number a constant
 * yields.
 */
package com.talrebex.views.customviews;

import com.talrebex.models.data.appcms.downloads.DownloadStatus;
import com.talrebex.models.data.appcms.ui.AppCMSUIKeyType;

/* Case numbers used by the switches in ViewCreator, indexed by enum ordinal. */
public class ViewCreatorCaseMaps {
    /**
     * Maps DownloadStatus ordinals to the numbers 1 through 6. Indexing it with a constant whose
     * slot was never set returns 0. A null status throws NullPointerException at ordinal(), before
     * the array is read.
     */
    public static final int[] DOWNLOAD_STATUS_CASES;
    /**
     * Maps AppCMSUIKeyType ordinals to the numbers 1 through 260. The final modifier fixes only
     * the array reference: the elements stay writable, and every reader shares this one array, so
     * any write to it changes every later lookup for that constant.
     */
    public static final int[] UI_KEY_TYPE_CASES;

    static {
        // Runs in the static initializer, so both tables are filled by the time class
        // initialization finishes, and the JVM holds other threads back until then. Sizing by
        // values().length rather than by a fixed count keeps every ordinal in range, so no lookup
        // can throw ArrayIndexOutOfBoundsException.
        DOWNLOAD_STATUS_CASES = new int[DownloadStatus.values().length];
        // Numbering starts at 1, which leaves 0, the default in any untouched slot, free to mean
        // no mapping. For example, a status not named in these six lines reads 0 and matches none
        // of the numbers 1 to 6.
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_FAILED.ordinal()] = 1;
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_PAUSED.ordinal()] = 2;
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_PENDING.ordinal()] = 3;
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_RUNNING.ordinal()] = 4;
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_SUCCESSFUL.ordinal()] = 5;
        // The numbers need not follow the enum's declaration order. STATUS_INTERRUPTED gets 6
        // wherever it is declared, because its slot is found by ordinal() and its number is
        // written here explicitly.
        DOWNLOAD_STATUS_CASES[DownloadStatus.STATUS_INTERRUPTED.ordinal()] = 6;

        // This table is built the same way as the status table. Each statement writes only the
        // slot of the constant it names, so statement order matters only if a constant is named
        // twice, in which case the later number wins. A constant added to the enum without a line
        // here still gets a slot, but that slot reads 0.
        UI_KEY_TYPE_CASES = new int[AppCMSUIKeyType.values().length];
        // Worked example: if PAGE_TEXT_LIGHT_KEY had ordinal 40, this line would write 1 into
        // index 40, and UI_KEY_TYPE_CASES[PAGE_TEXT_LIGHT_KEY.ordinal()] would return 1. The
        // ordinal decides only where the number is stored, never which number is stored.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXT_LIGHT_KEY.ordinal()] = 1;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXT_BOLD_KEY.ordinal()] = 2;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXT_SEMIBOLD_KEY.ordinal()] = 3;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXT_EXTRABOLD_KEY.ordinal()] = 4;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXT_BLACK_ITALIC_KEY.ordinal()] = 5;
        // The numbers run from 1 without gaps, one higher per statement, so each entry's number
        // equals its position in this list. Inserting an entry mid-list and shifting the rest
        // changes what every later constant returns. Appending one after the last entry changes
        // none of the existing numbers.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EMPTY_KEY.ordinal()] = 6;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_HISTORY_01_MODULE_KEY.ordinal()] = 7;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_HISTORY_02_MODULE_KEY.ordinal()] = 8;
        // The two download module keys get separate numbers, 9 and 10, so a lookup tells them
        // apart even though their names differ only in the suffix.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_01_MODULE_KEY.ordinal()] = 9;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_02_MODULE_KEY.ordinal()] = 10;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WATCHLIST_01_MODULE_KEY.ordinal()] = 11;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WATCHLIST_02_MODULE_KEY.ordinal()] = 12;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_UPGRADE_PLAN_PROFILE_KEY.ordinal()] = 13;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.BUTTON_EDIT_PROFILE.ordinal()] = 14;
        // Each constant name must match its declaration in AppCMSUIKeyType exactly, spelling
        // included, and it is used here as it stands. A name the enum does not declare stops
        // compilation rather than failing at run time.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.EDIT_PROFLE_PAGE.ordinal()] = 15;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.BUTTON_CHANGE_PASSWORD.ordinal()] = 16;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_CHANGE_PASSWORD_KEY.ordinal()] = 17;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.BUTTON_MANAGE_DOWNLOAD.ordinal()] = 18;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BROWSE_CONCEPT_BUTTON_KEY.ordinal()] = 19;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WATCH_LIVE_BUTTON_KEY.ordinal()] = 20;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTOGALLERY_PRE_BUTTON_KEY.ordinal()] = 21;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTOGALLERY_NEXT_BUTTON_KEY.ordinal()] = 22;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_CHECKBOX_KEY.ordinal()] = 23;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BUTTON_SWITCH_KEY.ordinal()] = 24;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_BACK_KEY.ordinal()] = 25;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INFO_KEY.ordinal()] = 26;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WATCHLIST_DELETE_ITEM_BUTTON.ordinal()] = 27;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DELETE_DOWNLOAD_KEY.ordinal()] = 28;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DELETE_WATCHLIST_KEY.ordinal()] = 29;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DELETE_HISTORY_KEY.ordinal()] = 30;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BOOKMARK_FLAG_DELETE_KEY.ordinal()] = 31;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_RIGHT_ARROW_KEY.ordinal()] = 32;
        // Any code that compares a lookup result against a fixed number depends on these values.
        // Renumbering an entry changes what the lookup returns, so a comparison against the old
        // number would no longer match that constant.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_GRID_OPTION_KEY.ordinal()] = 33;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BANNER_DETAIL_BUTTON.ordinal()] = 34;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAYLIST_DOWNLOAD_BUTTON_KEY.ordinal()] = 35;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUDIO_DOWNLOAD_BUTTON_KEY.ordinal()] = 36;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DOWNLOAD_BUTTON_KEY.ordinal()] = 37;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_FAVOURITE_BUTTON_KEY.ordinal()] = 38;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ADD_TO_WATCHLIST_KEY.ordinal()] = 39;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_WATCH_TRAILER_KEY.ordinal()] = 40;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_CLASS_PLAY_BUTTON_KEY.ordinal()] = 41;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_PLAY_BUTTON_KEY.ordinal()] = 42;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAY_IMAGE1_KEY.ordinal()] = 43;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BPM_ICON_KEY.ordinal()] = 44;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FITNESS_TIME_ICON_KEY.ordinal()] = 45;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAY_KEY.ordinal()] = 46;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAY_IMAGE_KEY.ordinal()] = 47;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAY_LIVE_IMAGE_KEY.ordinal()] = 48;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BACK_ARROW_KEY.ordinal()] = 49;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_CLOSE_KEY.ordinal()] = 50;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_CAST_KEY.ordinal()] = 51;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_SHARE_KEY.ordinal()] = 52;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_WHATSAPP_KEY.ordinal()] = 53;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FORGOTPASSWORD_KEY.ordinal()] = 54;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_REMOVEALL_KEY.ordinal()] = 55;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ARTICLE_PREVIOUS_BUTTON_KEY.ordinal()] = 56;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BOTTOM_BACKGROUND_ARTICLE_KEY.ordinal()] = 57;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ARTICLE_NEXT_BUTTON_KEY.ordinal()] = 58;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_PLAY_BUTTON_KEY.ordinal()] = 59;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_CANCEL_BUTTON_KEY.ordinal()] = 60;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_QUALITY_CONTINUE_BUTTON_KEY.ordinal()] = 61;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_QUALITY_CANCEL_BUTTON_KEY.ordinal()] = 62;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LIVE_SCHEDULE_BACKGROUND_KEY.ordinal()] = 63;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SUBSCRIBE_EMAIL_GO_BUTTON_KEY.ordinal()] = 64;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BROWSE_ARROWS_BUTTON_KEY.ordinal()] = 65;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_TWITTER_ICON_KEY.ordinal()] = 66;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_FACEBOOK_ICON_KEY.ordinal()] = 67;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_INSTAGRAM_ICON_KEY.ordinal()] = 68;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EQUIPMENT_SKIP_BUTTON_KEY.ordinal()] = 69;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EQUIPMENT_NEXT_BUTTON_KEY.ordinal()] = 70;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SIGNIN_BUTTON_KEY.ordinal()] = 71;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LAUNCH_LOGIN_BUTTON_KEY.ordinal()] = 72;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_CANCEL_PLAN_PROFILE_KEY.ordinal()] = 73;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_REDEEM_BUTTON_KEY.ordinal()] = 74;
        // Every number written in this block is nonzero. A nonzero lookup result therefore shows
        // the constant appears somewhere in this block, and 0 shows it does not.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BANNER_AD_MODULE_KEY.ordinal()] = 75;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_MEDIAM_RECTANGLE_AD_MODULE_KEY.ordinal()] = 76;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TERMS.ordinal()] = 77;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_API_TITLE.ordinal()] = 78;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SHOW_SUBTITLE_KEY.ordinal()] = 79;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_RECENT_CLASS_TITLE_KEY.ordinal()] = 80;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_API_DESCRIPTION.ordinal()] = 81;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_API_EPISODE_DESCRIPTION.ordinal()] = 82;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTO_GALLERY_IMAGE_COUNT_TXT_KEY.ordinal()] = 83;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BRANDS_TRAY_TITLE_BRAND_KEY.ordinal()] = 84;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BROWSE_CONCEPTS_TITLE_KEY.ordinal()] = 85;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BROWSE_CLASSES_TITLE_KEY.ordinal()] = 86;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FOLLOW_EMPTY_LABEL_KEY.ordinal()] = 87;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_HOME_TRAY_TITLE_KEY.ordinal()] = 88;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TRAY_TITLE_KEY.ordinal()] = 89;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TRAY_TITLE_UNDERLINE_KEY.ordinal()] = 90;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_DESCRIPTION_KEY.ordinal()] = 91;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_PLAYLIST_LABEL_VALUE_KEY.ordinal()] = 92;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_LANGUAGE_LABEL_VALUE_KEY.ordinal()] = 93;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_RATING_LABEL_VALUE_KEY.ordinal()] = 94;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_AIR_DATE_TIME_KEY.ordinal()] = 95;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_DIFFICULTY_LABEL_VALUE_KEY.ordinal()] = 96;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_CATEGORY_TITLE_KEY.ordinal()] = 97;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_INSTRACTOR_TEXT_KEY.ordinal()] = 98;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_DESCRIPTION_KEY.ordinal()] = 99;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_TITLE_KEY.ordinal()] = 100;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_EQUIPMENT_TITLE_KEY.ordinal()] = 101;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_EQUIPMENT_DESCRIPTION_KEY.ordinal()] = 102;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_CLASS_DURATION_KEY.ordinal()] = 103;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_INSTRUCTOR_VIDEO_DESCRIPTION_KEY.ordinal()] = 104;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DESCRIPTION_KEY.ordinal()] = 105;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_TITLE_KEY.ordinal()] = 106;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_TITLE_KEY.ordinal()] = 107;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SHOW_TITLE_KEY.ordinal()] = 108;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_SUBTITLE_KEY.ordinal()] = 109;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_SUBHEADING_KEY.ordinal()] = 110;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_PUBLISHDATE_KEY.ordinal()] = 111;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_GAME_DATE_KEY.ordinal()] = 112;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VENUE_LABEL_KEY.ordinal()] = 113;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TIMER_TITLE_KEY.ordinal()] = 114;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_AGE_LABEL_KEY.ordinal()] = 115;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_TIMER_LABEL_KEY.ordinal()] = 116;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ACTIONLABEL_KEY.ordinal()] = 117;
        // The table is indexed only through ordinal(), so a lookup with a null AppCMSUIKeyType
        // throws NullPointerException before the array is read, just as it does for the status
        // table.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_NAME_VALUE_KEY.ordinal()] = 118;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_PHONE_VALUE_KEY.ordinal()] = 119;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_EMAIL_VALUE_KEY.ordinal()] = 120;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_EMAIL_TITLE_KEY.ordinal()] = 121;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_VALUE_KEY.ordinal()] = 122;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_PROCESSOR_TITLE_KEY.ordinal()] = 123;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_PLAN_PROCESSOR_VALUE_KEY.ordinal()] = 124;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_DOWNLOAD_QUALITY_PROFILE_KEY.ordinal()] = 125;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_APP_VERSION_VALUE_KEY.ordinal()] = 126;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_TITLE_KEY.ordinal()] = 127;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.EDIT_PERSONALIZATION.ordinal()] = 128;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.EDIT_PERSONALIZATION_HEADER.ordinal()] = 129;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTOGALLERY_PREV_GALLERY_LABEL_KEY.ordinal()] = 130;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTOGALLERY_NEXT_GALLERY_LABEL_KEY.ordinal()] = 131;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_SETTING_TITLE_KEY.ordinal()] = 132;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_REDEMPTION_ERROR_LABEL_KEY.ordinal()] = 133;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AGE_ERROR_LABEL_KEY.ordinal()] = 134;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_FINISHED_UP_TITLE_KEY.ordinal()] = 135;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_PLAYING_IN_LABEL_KEY.ordinal()] = 136;
        // The array length comes from AppCMSUIKeyType.values().length, and these assignments fill
        // one slot per distinct constant named. If the enum declares more constants than are named
        // here, the remaining slots stay 0.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_LANGUAGE.ordinal()] = 137;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_SUBSCRIPTION_AND_BILLING.ordinal()] = 138;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_OR.ordinal()] = 139;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_NAME.ordinal()] = 140;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_EMAIL.ordinal()] = 141;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_PLAN.ordinal()] = 142;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_APP_SETTINGS.ordinal()] = 143;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_USER_MANAGEMENT_AUTOPLAY_TEXT_KEY.ordinal()] = 144;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SD_CARD_FOR_DOWNLOADS_TEXT_KEY.ordinal()] = 145;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_APP_VERSION.ordinal()] = 146;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_DOWNLOAD_SETTINGS.ordinal()] = 147;
        // A lookup costs one array read however many entries this block holds, unlike comparing a
        // constant against each name in turn.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_DOWNLOAD_QUALITY.ordinal()] = 148;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.TEXT_VIEW_CELLULAR_DATA.ordinal()] = 149;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.VIEW_BROWSE_SORT.ordinal()] = 150;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_IMAGE_FACEBOOK.ordinal()] = 151;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SPLASH_LETS_GO_BUTTON_KEY.ordinal()] = 152;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTO_GALLERY_SELECTED_IMAGE.ordinal()] = 153;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTO_PLAYER_IMAGE.ordinal()] = 154;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MOVIE_IMAGE_KEY.ordinal()] = 155;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BADGE_IMAGE_KEY.ordinal()] = 156;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_BADGE_IMAGE_KEY.ordinal()] = 157;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BANNER_IMAGE.ordinal()] = 158;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LOGO_IMAGE_KEY.ordinal()] = 159;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_THUMBNAIL_BADGE_IMAGE.ordinal()] = 160;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BANNER_DETAIL_ICON.ordinal()] = 161;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SHOW_IMAGE_KEY.ordinal()] = 162;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_IMAGE_KEY.ordinal()] = 163;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_DETAIL_LANGUAGE_IMAGE_KEY.ordinal()] = 164;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_HOME_LIVE_AND_UPCOMING.ordinal()] = 165;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EDIT_PROFILE_IMAGE_KEY.ordinal()] = 166;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PROFILE_RIGHT_ARROW_KEY.ordinal()] = 167;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EDIT_PROFILE_CAMERA_BUTTON_KEY.ordinal()] = 168;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EMAIL_INPUT.ordinal()] = 169;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FIRST_NAME_INPUT.ordinal()] = 170;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LAST_NAME_INPUT.ordinal()] = 171;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PASSWORD_INPUT.ordinal()] = 172;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EMAILTEXTFIELD_KEY.ordinal()] = 173;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EMAILTEXTFIELD2_KEY.ordinal()] = 174;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHONETEXTFIELD_KEY.ordinal()] = 175;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHONE_COUNTRY_KEY.ordinal()] = 176;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PASSWORDTEXTFIELD_KEY.ordinal()] = 177;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PASSWORDTEXTFIELD2_KEY.ordinal()] = 178;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_MOBILETEXTFIELD_KEY.ordinal()] = 179;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SUBSCRIBE_EMAIL_KEY.ordinal()] = 180;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_REDEMPTIONTEXTFIELD_KEY.ordinal()] = 181;
        // All stored values lie between 0 and 260, so they can go straight into a switch on int
        // with no conversion or range check.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_COUNTDOWN_TIMER_VIEW.ordinal()] = 182;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TABLE_VIEW_KEY.ordinal()] = 183;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LIST_VIEW_KEY.ordinal()] = 184;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_COLLECTIONGRID_KEY.ordinal()] = 185;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FIGHT_LIST_PARENT_MODULE_KEY.ordinal()] = 186;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_PLAYER_VIEW_KEY.ordinal()] = 187;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_UPCOMING_TIMER_KEY.ordinal()] = 188;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WEB_VIEW_KEY.ordinal()] = 189;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ARTICLE_WEB_VIEW_KEY.ordinal()] = 190;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BRANDS_CAROUSEL_KEY.ordinal()] = 191;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_CAROUSEL_VIEW_KEY.ordinal()] = 192;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PAGE_CONTROL_VIEW_KEY.ordinal()] = 193;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PAGE_CONTROL_VIEW_03_KEY.ordinal()] = 194;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PAGE_CONTROL_VIEW_02_KEY.ordinal()] = 195;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TABLAYOUT_KEY.ordinal()] = 196;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LINEAR_LAYOUT_KEY.ordinal()] = 197;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_WHATSAPP_CONSENT_CHECKBOX_KEY.ordinal()] = 198;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EMAIL_CONSENT_CHECKBOX_KEY.ordinal()] = 199;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AGE_CONSENT_CHECKBOX_KEY.ordinal()] = 200;
        // The UI_BLOCK_ entries get ordinary sequential numbers like every other entry. Suffixes
        // such as _02 or _03 in their names play no part in the number chosen.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BUTTON_KEY.ordinal()] = 201;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ADS_KEY.ordinal()] = 202;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SEARCH_BLOCK_KEY.ordinal()] = 203;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LABEL_KEY.ordinal()] = 204;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXTVIEW_KEY.ordinal()] = 205;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_IMAGE_KEY.ordinal()] = 206;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BACKGROUND_IMAGE_TYPE_KEY.ordinal()] = 207;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PROGRESS_VIEW_KEY.ordinal()] = 208;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BANNER_DETAIL_BACKGROUND.ordinal()] = 209;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_CONCEPT_SEPARATOR_VIEW_KEY.ordinal()] = 210;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SEPARATOR_VIEW_KEY.ordinal()] = 211;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SEGMENTED_VIEW_KEY.ordinal()] = 212;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_MULTICOLUMN_TABLE_KEY.ordinal()] = 213;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_CASTVIEW_VIEW_KEY.ordinal()] = 214;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXTBOX.ordinal()] = 215;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TEXTFIELD_KEY.ordinal()] = 216;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAN_META_DATA_VIEW_KEY.ordinal()] = 217;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SETTINGS_KEY.ordinal()] = 218;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_TOGGLE_BUTTON_KEY.ordinal()] = 219;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_VIDEO_LAYER.ordinal()] = 220;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_FILTER_02.ordinal()] = 221;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_PROFILE_02.ordinal()] = 222;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_PROFILE_03.ordinal()] = 223;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_DOWNLOADS_03.ordinal()] = 224;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_RESET_PASSWORD_03.ordinal()] = 225;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_PLAYLIST.ordinal()] = 226;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_SEARCH_04.ordinal()] = 227;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_WATCHLIST_03.ordinal()] = 228;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.UI_BLOCK_HISTORY_04.ordinal()] = 229;
        // The entries whose names end in _MODULE_KEY appear in several places in this block, for
        // example at 7 through 12 and from here on. Nothing in the numbering groups them, so their
        // numbers can be told apart only by value, not by range.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_ARTICLE_MODULE_KEY.ordinal()] = 230;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PHOTO_TRAY_MODULE_KEY.ordinal()] = 231;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PLAYLIST_MODULE_KEY.ordinal()] = 232;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SEE_ALL_CATEGORY_01_KEY.ordinal()] = 233;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SEE_ALL_CATEGORY_02_KEY.ordinal()] = 234;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FOLLOW_01_MODULE_KEY.ordinal()] = 235;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MODULE_KEY_01.ordinal()] = 236;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MODULE_KEY_02.ordinal()] = 237;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_MODULE_KEY_03.ordinal()] = 238;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AUTOPLAY_LANDSCAPE_MODULE_KEY.ordinal()] = 239;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_DOWNLOAD_SETTING_MODULE_KEY.ordinal()] = 240;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LANGUAGE_SETTING_MODULE_KEY.ordinal()] = 241;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AC_TEAM_SCHEDULE_MODULE_KEY.ordinal()] = 242;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_API_TEAMDETAIL_MODULE_KEY.ordinal()] = 243;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_GAME_DETAIL_MODULE_KEY.ordinal()] = 244;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PERSON_DETAIL_MODULE_KEY.ordinal()] = 245;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PERSON_DETAIL_01_MODULE_KEY.ordinal()] = 246;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PERSON_DETAIL_02_MODULE_KEY.ordinal()] = 247;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_PERSON_DETAIL_03_MODULE_KEY.ordinal()] = 248;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_SHOW_DETAIL_04_MODULE_KEY.ordinal()] = 249;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AC_ROSTER_MODULE_KEY.ordinal()] = 250;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LIBRARY_01_MODULE_KEY.ordinal()] = 251;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_LIBRARY_02_MODULE_KEY.ordinal()] = 252;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AC_SEARCH_MODULE_KEY.ordinal()] = 253;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AC_SEARCH02_MODULE_KEY.ordinal()] = 254;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_AC_SEARCH03_MODULE_KEY.ordinal()] = 255;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EVENT_CAROUSAL_04_MODULE_KEY.ordinal()] = 256;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_FIGHT_SUMMARY_MODULE_KEY.ordinal()] = 257;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BUNDLEDETAIL_01_MODULE_KEY.ordinal()] = 258;
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_BUNDLEDETAIL_02_MODULE_KEY.ordinal()] = 259;
        // This is the last assignment, and 260 is the highest number in the table. A new entry
        // appended after this line would take 261 to keep the numbers unique and gap-free.
        UI_KEY_TYPE_CASES[AppCMSUIKeyType.PAGE_EVENT_DETAIL_MODULE_KEY.ordinal()] = 260;
    }
}
