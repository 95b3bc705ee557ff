/*
 * Wraps one inflated feed_item_profile row together with its text view, which is looked up once at
 * inflation, so a list adapter can reset the text of a reused row without searching for it again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * View binding of feed_item_profile: one text row (ProfileListAdapter's report reasons).
 */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView profileText;

  private ItemProfileBinding(@NonNull View rootView, @NonNull TextView profileText) {
    this.rootView = rootView;
    this.profileText = profileText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params only; attaching is a separate step, so a list holder can inflate
   * with attachToParent false.
   */
  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemProfileBinding(root, root.findViewById(R.id.profileText));
  }
}
