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

/**
 * Base for the form layout, with server url, username and password fields and their labels and
 * containers. It also holds login, or, no-account, change-password and forgot-password texts, a
 * progress button, and the sso progress bar and text.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ObvaToEditText password;
    @NonNull
    public final ConstraintLayout passwordLayout;
    @NonNull
    public final ConstraintLayout progressButton;
    @NonNull
    public final ObvaToEditText username;
    @NonNull
    public final ConstraintLayout usernameLayout;
    @NonNull
    public final ObvaToRegularTextView changePasswordText;
    @NonNull
    public final ObvaToRegularTextView forgotPasswordText;
    @NonNull
    public final ObvaToRegularTextView login;
    @NonNull
    public final ObvaToRegularTextView noAccountText;
    @NonNull
    public final ObvaToRegularTextView orText;
    @NonNull
    public final ObvaToRegularTextView passwordLabel;
    @NonNull
    public final ConstraintLayout relative;
    @NonNull
    public final ObvaToEditText serverUrl;
    @NonNull
    public final ConstraintLayout serverUrlLayout;
    @NonNull
    public final ProgressBar ssoProgressBar;
    @NonNull
    public final ObvaToMediumTextView ssoText;
    @NonNull
    public final ObvaToRegularTextView usernameLabel;
    
    /**
     * Parameter order differs from field declaration order. With seventeen views, many sharing a
     * type, a subclass that passes them out of order still compiles but fills the wrong fields.
     */
    public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ConstraintLayout relative, ObvaToEditText password, ObvaToEditText serverUrl,
            ObvaToEditText username, ConstraintLayout progressButton,
            ConstraintLayout serverUrlLayout, ConstraintLayout passwordLayout,
            ProgressBar ssoProgressBar, ConstraintLayout usernameLayout,
            ObvaToRegularTextView changePasswordText, ObvaToRegularTextView forgotPasswordText,
            ObvaToRegularTextView login, ObvaToRegularTextView noAccountText,
            ObvaToRegularTextView orText, ObvaToRegularTextView passwordLabel,
            ObvaToRegularTextView usernameLabel, ObvaToMediumTextView ssoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relative = relative;
        this.password = password;
        this.serverUrl = serverUrl;
        this.username = username;
        this.progressButton = progressButton;
        this.serverUrlLayout = serverUrlLayout;
        this.passwordLayout = passwordLayout;
        this.ssoProgressBar = ssoProgressBar;
        this.usernameLayout = usernameLayout;
        this.changePasswordText = changePasswordText;
        this.forgotPasswordText = forgotPasswordText;
        this.login = login;
        this.noAccountText = noAccountText;
        this.orText = orText;
        this.passwordLabel = passwordLabel;
        this.usernameLabel = usernameLabel;
        this.ssoText = ssoText;
    }
    /**
     * Inflates using the default binding component; attachToRoot decides whether the view is added
     * to root.
     */
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.form_layout, root, attachToRoot, component);
    }
}
