/*
 * Abstract data-binding class for the banner_card layout, holding nine view references that a
 * subclass passes to the constructor. Both inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal. The three-argument form forwards to the four-argument one with
 * DataBindingUtil's default component, so both paths inflate the same layout.
 * BannerCardBindingImpl supplies the concrete views from its mapped bindings array.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.R;

public abstract class BannerCardBinding extends ViewDataBinding {
    public final View topView;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final ConstraintLayout leftContainer;

    public final ConstraintLayout rightContainer;

    public final ObvaToBoldTextView titleText;

    public final ObvaToBoldTextView subtitleText;

    public final View bottomView;

    public final View dividerView;

    /**
     * The subclass passes the views in this fixed order. Each field is a plain assignment with no
     * null check, so a null argument is stored as it is.
     */
    public BannerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View topView, ImageView leftImage, ImageView rightImage,
            ConstraintLayout leftContainer, ConstraintLayout rightContainer,
            ObvaToBoldTextView titleText, ObvaToBoldTextView subtitleText, View bottomView,
            View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomView = bottomView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static BannerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The root and attachToRoot arguments go unchanged to inflateInternal, with the usual
        // LayoutInflater meaning for parent and attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.banner_card, root, attachToRoot, component);
    }
}
