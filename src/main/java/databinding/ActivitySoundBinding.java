/*
 * Gives typed access to the sound screen's layout, whose root is a FragmentContainerView and which
 * has no other bound children. inflate builds the layout unattached and adds it to parent only
 * when attachToParent is true. It then wraps the root directly, with no per-child lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import app.R;

/**
 * Binds activity_sound: the container that holds the sound detail fragment.
 */
public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivitySoundBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to FragmentContainerView; a layout with another root type throws
    // ClassCastException here.
    return new ActivitySoundBinding((FragmentContainerView) root);
  }
}
