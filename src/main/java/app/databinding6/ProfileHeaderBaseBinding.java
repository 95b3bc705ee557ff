/*
 * Holds typed references to the profile header layout's views and inflates that layout into a
 * binding. A subclass passes each view through the constructor, which stores it in a public final
 * field after handing bindingComponent, root and localFieldCount to ViewDataBinding. Both inflate
 * overloads route through ViewDataBinding.inflateInternal; the three-argument one supplies
 * DataBindingUtil's default component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ProfileHeaderBaseBinding extends ViewDataBinding {

    public final ConstraintLayout toolbarLayout;
    public final ObvaToRegularTextView deleteButton;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final ObvaToRegularTextView labelOne;
    public final ObvaToRegularTextView labelTwo;
    public final ObvaToRegularTextView labelThree;
    public final ObvaToRegularTextView labelFour;
    public final ConstraintLayout footerLayout;

    /**
     * Arguments are positional. The four AppCompatImageView icons and the four
     * ObvaToRegularTextView labels sit in same-type runs, and deleteButton shares the label type,
     * so a swapped argument compiles yet binds the wrong view.
     */
    public ProfileHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout toolbarLayout
            , ObvaToRegularTextView deleteButton
            , AppCompatImageView iconOne
            , AppCompatImageView iconTwo
            , AppCompatImageView iconThree
            , AppCompatImageView iconFour
            , ObvaToRegularTextView labelOne
            , ObvaToRegularTextView labelTwo
            , ObvaToRegularTextView labelThree
            , ObvaToRegularTextView labelFour
            , ConstraintLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.deleteButton = deleteButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.footerLayout = footerLayout;
    }

    public static ProfileHeaderBaseBinding inflate(
            LayoutInflater inflater
            , ViewGroup root
            , boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBaseBinding inflate(
            LayoutInflater inflater
            , ViewGroup root
            , boolean attachToRoot
            , Object bindingComponent
    ) {
        // The cast throws ClassCastException if the binding made for
        // resources.LayoutIds.profileHeader is not a ProfileHeaderBaseBinding. attachToRoot adds
        // the view to root only when root is non-null.
        return (ProfileHeaderBaseBinding) ViewDataBinding
                .inflateInternal(inflater, resources.LayoutIds.profileHeader, root, attachToRoot, bindingComponent);
    }
}
