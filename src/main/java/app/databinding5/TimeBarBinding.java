/*
 * Abstract data binding for a time bar that holds an ExoPlayer DefaultTimeBar, two TextViews and a
 * LinearLayout.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class TimeBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Arguments fill fields by position under other names: textTitle becomes currentTimeText,
   * newsSource durationText, progress timeBar and rvProfileThumbnails timeContainer.
   */
  public TimeBarBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView textTitle, @NonNull TextView newsSource,
      @NonNull DefaultTimeBar progress, @NonNull LinearLayout rvProfileThumbnails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTimeText = textTitle;
    this.durationText = newsSource;
    this.timeBar = progress;
    this.timeContainer = rvProfileThumbnails;
  }
}
