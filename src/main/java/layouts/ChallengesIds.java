package layouts;

/** The challenge detail's layouts under the names its activity uses. */
public final class ChallengesIds {
  private ChallengesIds() {}

  /** The activity's layout: the container holding ChallengesDetailFragment. */
  public static final int detailLayout = app.R.layout.activity_challenges_detail;
}
