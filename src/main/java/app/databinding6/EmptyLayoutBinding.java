/*
 * Abstract binding with no view fields. Both inflate methods end in
 * ViewDataBinding.inflateInternal with the plus_saw_profile_activity_profile layout, a null parent
 * and attachToRoot false, so the view is never attached at inflation. The one-argument form
 * supplies DataBindingUtil's default component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.plus_saw_profile_activity_profile, null, false, component);
    }
}
