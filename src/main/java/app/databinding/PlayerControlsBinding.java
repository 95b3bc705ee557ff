/*
 * Holds typed references to the views of a player control strip, built around a DefaultTimeBar
 * seek bar from the ExoPlayer UI library. It also holds a title text, a time TextView, a
 * ConstraintLayout of controls, an extra LinearLayout, a divider and a shadow view.
 * PlayerControlsLayoutBinding fills these slots from the inflated tree through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding  {

    // views
    @NonNull
  public final android.view.View dividerView;
    @NonNull
  public final com.miriria.base.presentation.customView.ObvaToRegularTextView titleText;
    @NonNull
  public final android.widget.TextView timeText;
    @NonNull
  public final com.google.android.exoplayer2.ui.DefaultTimeBar seekBar;
    @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
    @NonNull
  public final android.widget.LinearLayout extraLayout;
    @NonNull
  public final android.view.View shadowView;


  /**
   * dividerView and shadowView are both plain View, so swapping them compiles without error.
   * PlayerControlsLayoutBinding passes bindings[3] as the divider and bindings[1] as the shadow.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View dividerView
      , com.miriria.base.presentation.customView.ObvaToRegularTextView titleText
      , android.widget.TextView timeText
      , com.google.android.exoplayer2.ui.DefaultTimeBar seekBar
      , androidx.constraintlayout.widget.ConstraintLayout controlsLayout
      , android.widget.LinearLayout extraLayout
      , android.view.View shadowView
      ) {
      super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.seekBar = seekBar;
        this.controlsLayout = controlsLayout;
        this.extraLayout = extraLayout;
        this.shadowView = shadowView;
  }

}
