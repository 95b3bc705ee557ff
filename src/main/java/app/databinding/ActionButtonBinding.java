/*
 * Abstract data-binding holder for the action button layout: it keeps public references to the
 * button, its icon image and its title text. Its static inflate methods build the concrete
 * subclass through ViewDataBinding.inflateInternal for LayoutIds.action_button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import resources.LayoutIds;

@SuppressWarnings("unchecked")
public abstract class ActionButtonBinding extends ViewDataBinding {

    // Fields
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ObvaToBoldTextView titleText;

    // Base constructor
    protected ActionButtonBinding(Object stubTarget, View root, int index
            , androidx.appcompat.widget.AppCompatButton actionButton
            , android.widget.ImageView iconImage
            , com.miriria.base.presentation.customView.ObvaToBoldTextView titleText
            ) {
        // The base class records the binding component, the root view and the local field count
        // passed as index. The three views are stored after that call and are final from then on.
        super(stubTarget, root, index);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller must place the returned
        // root in a hierarchy itself. The cast relies on the layout id producing an
        // ActionButtonBinding subclass.
        return (ActionButtonBinding) inflateInternal(
                inflater,
                LayoutIds.action_button,
                null,
                false,
                component);
    }
}
