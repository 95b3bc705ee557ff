/*
 * Inflates the challenge card layout and holds its root, banner, texts, video list, title
 * container and hashtag view as final fields. The static inflate is the only way to build one,
 * because the constructor is private. It inflates the layout, attaches it if asked, then looks up
 * every child by id from the new root.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds discover4_challenge_card: a challenge rail's card: banner, title and video count, the first videos, the join area and the hashtag button.
 */
public final class ChallengeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView bannerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView videoCountView;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView hashtagView;

  private ChallengeBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView bannerView, @NonNull TextView titleView, @NonNull TextView videoCountView, @NonNull RecyclerView videoList, @NonNull LinearLayout titleContainer, @NonNull TextView hashtagView) {
    this.root = root;
    this.bannerView = bannerView;
    this.titleView = titleView;
    this.videoCountView = videoCountView;
    this.videoList = videoList;
    this.titleContainer = titleContainer;
    this.hashtagView = hashtagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params for the parent's type,
    // while the add is left to the next step.
    View view = inflater.inflate(app.R.layout.discover4_challenge_card, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    // The root cast requires a ConstraintLayout at the top of the layout. Each findViewById
    // searches the inflated tree from its root, so the lookups give the same result whether or not
    // the view was attached.
    return new ChallengeBinding((ConstraintLayout) view,
        view.findViewById(app.R.id.bannerView),
        view.findViewById(app.R.id.titleView),
        view.findViewById(app.R.id.videoCountView),
        view.findViewById(app.R.id.videoList),
        view.findViewById(app.R.id.titleContainer),
        view.findViewById(app.R.id.hashtagView));
  }
}
