/*
 * Binds player_control_lock_desc_pldt, whose ConstraintLayout root holds one required ImageView
 * with the ID imageView. inflate builds the tree and hands it to bind. bind does a single lookup
 * and either returns the binding or throws, naming that ID.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class PlayerControlLockDescPldtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private PlayerControlLockDescPldtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlLockDescPldtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static PlayerControlLockDescPldtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, which would then return the parent, so bind still
    // receives this layout's root.
    View root = inflater.inflate(R.layout.player_control_lock_desc_pldt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlLockDescPldtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers the root and every descendant, so the ImageView need not be a direct
      // child.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after the
      // ImageView was found.
      return new PlayerControlLockDescPldtBinding((ConstraintLayout) rootView, imageView);
    }
    // Reached only when imageView is absent, so the message always ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
