/*
 * Abstract data-binding base with two text-view fields, titleText and subtitleText, set once from
 * constructor arguments. It has no inflate method of its own.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public final ObvaToRegularTextView titleText;

    public final ObvaToRegularTextView subtitleText;

    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ObvaToRegularTextView titleText, ObvaToRegularTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
