/*
 * Abstract binding for the form_layout layout with seventeen views: three ObvaToEditText inputs,
 * seven ObvaToRegularTextView labels and texts, one ObvaToMediumTextView submit text, a
 * ProgressBar and five ConstraintLayouts. Subclasses pass the views in the constructor's order and
 * the constructor stores each unchanged. The two static inflate methods create a binding from the
 * layout, the shorter one supplying DataBindingUtil's default component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.customView.ObvaToEditText;

public abstract class FormLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ObvaToEditText firstInput;
    @NonNull
    public final ConstraintLayout passwordLayout;
    @NonNull
    public final ConstraintLayout progressButton;
    @NonNull
    public final ObvaToEditText thirdInput;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ObvaToRegularTextView firstLabel;
    @NonNull
    public final ObvaToRegularTextView fifthLabel;
    @NonNull
    public final ObvaToRegularTextView thirdLabel;
    @NonNull
    public final ObvaToRegularTextView noAccountText;
    @NonNull
    public final ObvaToRegularTextView orText;
    @NonNull
    public final ObvaToRegularTextView sixthLabel;
    @NonNull
    public final ConstraintLayout relative;
    @NonNull
    public final ObvaToEditText secondInput;
    @NonNull
    public final ConstraintLayout serverUrlLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ObvaToMediumTextView submitText;
    @NonNull
    public final ObvaToRegularTextView usernameLabel;
    
    /**
     * Several parameters share a type (three ObvaToEditText, five ConstraintLayout, seven
     * ObvaToRegularTextView), so the compiler cannot catch a subclass that passes two same-typed
     * views in the wrong order; each field simply receives whatever sits at its position, and the
     * order here differs from the field declarations.
     */
    public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ConstraintLayout relative, ObvaToEditText firstInput, ObvaToEditText secondInput,
            ObvaToEditText thirdInput, ConstraintLayout progressButton,
            ConstraintLayout serverUrlLayout, ConstraintLayout passwordLayout,
            ProgressBar progressBar, ConstraintLayout footerLayout,
            ObvaToRegularTextView firstLabel, ObvaToRegularTextView fifthLabel,
            ObvaToRegularTextView thirdLabel, ObvaToRegularTextView noAccountText,
            ObvaToRegularTextView orText, ObvaToRegularTextView sixthLabel,
            ObvaToRegularTextView usernameLabel, ObvaToMediumTextView submitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relative = relative;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.progressButton = progressButton;
        this.serverUrlLayout = serverUrlLayout;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.fifthLabel = fifthLabel;
        this.thirdLabel = thirdLabel;
        this.noAccountText = noAccountText;
        this.orText = orText;
        this.sixthLabel = sixthLabel;
        this.usernameLabel = usernameLabel;
        this.submitText = submitText;
    }
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, LayoutInflater uses root only to build
        // layout params; when attachToRoot is true the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding inflateInternal builds for the form_layout id, typed as
        // FormLayoutBinding by the generic result.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.form_layout, root, attachToRoot, component);
    }
}
