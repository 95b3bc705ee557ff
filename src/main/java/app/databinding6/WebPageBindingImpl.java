/*
 * Binds the web page layout, whose only bound work is passing the progress bar and the title text
 * to ThemeColorsKt helpers. The constructors collect six views and hand them to WebPageBinding.
 * invalidateAll sets a single dirty bit and requests a rebind, and executeBindings clears it under
 * the instance lock before making both calls.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import resources.ViewIds;

public class WebPageBindingImpl extends WebPageBinding {

    /**
     * contentLayout, webView and linearContainer are found by id at slots 3, 4 and 5; slots 0, 1
     * and 2 hold rootLayout, progressBar and titleText.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(ViewIds.contentLayout, 3);
        sViewIds.put(ViewIds.webView, 4);
        sViewIds.put(ViewIds.linearContainer, 5);
    }

    public long mDirtyFlags = -1L;

    public WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    public WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slot order differs from parameter order: linearContainer comes first, from slot 5,
        // followed by slots 0 to 4.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.webkit.WebView) bindings[4]
        );
        // Only the three views in slots below 3 have their tags cleared; these are the root and
        // the two views passed to the helpers.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent invalidateAll from being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0L) {
            ThemeColorsKt.applyTabBarProgressTint(this.progressBar, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
        }
    }
}
