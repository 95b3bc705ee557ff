/*
 * Abstract base for the web page layout's binding: it holds final references to six views and
 * offers static inflate methods that create a binding for LayoutIds.webPage.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class WebPageBinding extends ViewDataBinding {

    /**
     * Each view reference is final and set once in the constructor.
     */
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final WebView webView;

    /**
     * Subclasses pass the views already located in the tree; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout linearContainer, ConstraintLayout rootLayout, ProgressBar progressBar,
                             TextView titleText, ConstraintLayout contentLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding created for that layout id, typed as WebPageBinding.
        return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, LayoutIds.webPage, root, attachToRoot, component);
    }

}
