/*
 * Abstract binding for the checkable_item layout that holds twelve views: four ConstraintLayouts,
 * two CheckBoxes (checkBox and radio), two ImageViews and four text views. The constructor only
 * stores what a subclass passes, and the two static inflate methods create a binding from the
 * layout through ViewDataBinding.inflateInternal, the shorter one supplying DataBindingUtil's
 * default component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ObvaToRegularTextView detailText;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final ObvaToRegularTextView footerText;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final CheckBox radio;
    @NonNull
    public final ConstraintLayout radioLayout;
    @NonNull
    public final ObvaToRegularTextView subtitleText;
    @NonNull
    public final ObvaToRegularTextView titleText;
    
    /**
     * Parameter order differs from the field order; for example CheckBox checkBox is third and
     * CheckBox radio ninth, and because they share a type, passing them the other way round would
     * compile and swap the two views. The same holds for the four text views and the four layouts.
     */
    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ConstraintLayout mainLayout, ObvaToRegularTextView titleText, CheckBox checkBox,
            ConstraintLayout itemLayout, ObvaToRegularTextView subtitleText, ImageView leftImage,
            ImageView endImage, ObvaToRegularTextView detailText, CheckBox radio,
            ConstraintLayout radioLayout, ObvaToRegularTextView footerText,
            ConstraintLayout parentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.itemLayout = itemLayout;
        this.subtitleText = subtitleText;
        this.leftImage = leftImage;
        this.endImage = endImage;
        this.detailText = detailText;
        this.radio = radio;
        this.radioLayout = radioLayout;
        this.footerText = footerText;
        this.parentLayout = parentLayout;
    }
    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is used only to build layout params for the inflated
        // view and the view is not added to it; when true it is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding inflateInternal builds for the checkable_item layout id, typed as
        // CheckableItemBinding by the generic result.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.checkable_item, root, attachToRoot, component);
    }
}
