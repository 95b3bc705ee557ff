/*
 * Holds the player view and its loading progress bar for a layout with no bound expressions; the
 * constructor only forwards the base arguments and stores both views.
 */
package app.databinding5;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding {
    public final StyledPlayerView playerView;
    public final ProgressBar loadingLayout;

    public PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyledPlayerView playerView, ProgressBar loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.loadingLayout = loadingLayout;
    }
}
