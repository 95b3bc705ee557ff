/*
 * Abstract data-binding class for the user_profile_item layout with five views: an
 * AppCompatImageView icon, a SimpleDraweeView avatar and three text views of two custom types.
 * Both inflate methods reach ViewDataBinding.inflateInternal with R.layout.user_profile_item, and
 * the three-argument form adds DataBindingUtil's default component. UserProfileItemBindingImpl
 * supplies the views and the theme calls.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.R;

public abstract class UserProfileItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;

    public final SimpleDraweeView avatar;

    public final ObvaToMediumTextView titleText;

    public final ObvaToMediumTextView subtitleText;

    public final ObvaToBoldTextView nameText;

    /**
     * The views are stored exactly as passed. The implementation fills titleText from the one slot
     * listed in its id table and the other four from slots with no table entry.
     */
    public UserProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, SimpleDraweeView avatar, ObvaToMediumTextView titleText,
            ObvaToMediumTextView subtitleText, ObvaToBoldTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
    }

    @NonNull
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_profile_item, root, attachToRoot, component);
    }
}
