/*
 * Concrete binding for the web view screen with an included toolbar. mapBindings fills a six-slot
 * array: includes places the toolbar's own binding in slot 3, and viewIdMap locates slots 4 and 5.
 * The private constructor hands these to the parent and registers the toolbar as a contained
 * binding. Each step is forwarded to the toolbar: invalidateAll invalidates it too,
 * hasPendingBindings also asks it, and executeBindings runs this layout's two theme calls before
 * the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import resources.LayoutIds;
import resources.ViewIds;

@SuppressWarnings("unchecked")
public class WebViewContainerBinding extends WebViewBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // 6 matches the array size passed to mapBindings.
        includes = new IncludedLayouts(6);
        // The view at index 0 holds one include. Its binding goes into slot 3 and is inflated from
        // LayoutIds.plus_saw_presentation_toolbar_layout, and the constructor casts that slot to
        // ImageActionBarBinding.
        includes.setIncludes(0, new String[]{"plus_saw_presentation_toolbar_layout"}, new int[]{3}, new int[]{LayoutIds.plus_saw_presentation_toolbar_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.web_view, 4);
        viewIdMap.put(ViewIds.content_layout, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set until invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public WebViewContainerBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private WebViewContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, unlike the 0 used by the layouts without includes. The dirty
        // bit used throughout this class is 0x2, not 0x1.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (app.databinding.ImageActionBarBinding) bindings[3]
                , (android.webkit.WebView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.messageText.setTag(null);
        // Links the toolbar binding to this one as its container, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Runs after the toolbar link, so the invalidation reaches the toolbar as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too means one call refreshes both layouts.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flag is
        // 0.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidation during the calls below is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction the snapshot is 0x2, so the loading bar and message text calls run. A
        // pass where only the toolbar was invalidated snapshots 0 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            ThemeColorsKt.applyTabBarProgressTint(this.loadingBar, 1);
            ThemeColorBinder.setPrimaryTextColorNullable(this.messageText, 1);
        }
        // Runs the toolbar's bindings on every pass, whatever this binding's own flags were, after
        // this layout's views are handled.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
