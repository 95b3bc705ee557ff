/*
 * Aliases string resource ids under these names. Each constant holds the same int as the
 * app.R.string field of the same name, so either reference resolves to the same text. The
 * relative-time entries pair a single form with a plural form for each unit from minute to year,
 * with just_now besides.
 */
package app.res;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  /**
   * Private, so the holder cannot be instantiated from outside and only its static fields are
   * read.
   */
  private StringRes() {}

  public static final int commentReported = app.R.string.commentReported;
  public static final int days_ago = app.R.string.days_ago;
  public static final int hours_ago = app.R.string.hours_ago;
  public static final int just_now = app.R.string.just_now;
  public static final int loadedRepliesSuffix = app.R.string.loadedRepliesSuffix;
  public static final int minutes_ago = app.R.string.minutes_ago;
  public static final int months_ago = app.R.string.months_ago;
  public static final int one_day_ago = app.R.string.one_day_ago;
  public static final int one_hour_ago = app.R.string.one_hour_ago;
  public static final int one_minute_ago = app.R.string.one_minute_ago;
  public static final int one_month_ago = app.R.string.one_month_ago;
  public static final int one_week_ago = app.R.string.one_week_ago;
  public static final int one_year_ago = app.R.string.one_year_ago;
  public static final int repliesSuffix = app.R.string.repliesSuffix;
  public static final int replyCountPrefix = app.R.string.replyCountPrefix;
  public static final int reportedCommentMessage = app.R.string.reportedCommentMessage;
  public static final int videos = app.R.string.videos;
  public static final int weeks_ago = app.R.string.weeks_ago;
  public static final int years_ago = app.R.string.years_ago;
}
