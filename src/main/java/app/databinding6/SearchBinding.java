/*
 * Concrete binding for the search form. It maps an 11-slot array: ids fill only slots 9 and 10,
 * and the tagged views fill slots 0 to 8. It casts eleven slots into AbstractSearchBinding's
 * parameters and clears the tag of each tagged view, then attaches itself to the root and calls
 * invalidateAll. Each executeBindings pass that finds bit 0 of the dirty flag set applies nine
 * theme calls to the input, icon, container, progress bar, labels and action text.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class SearchBinding extends AbstractSearchBinding {

    /**
     * Only scrim and divider are found by id; every other view is located through its binding tag.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.miriria.R.id.scrim, 9);
        sViewIds.put(com.miriria.R.id.divider, 10);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the root field, 6 input, 1 icon, 5 container, 8 progress, 9 panel, 3
        // label1, 4 label2, 2 label3, 7 action and 10 divider.
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (EditText) bindings[6],
            (ImageView) bindings[1],
            (ConstraintLayout) bindings[5],
            (ProgressBar) bindings[8],
            (ConstraintLayout) bindings[9],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[2],
            (ObvaToRegularTextView) bindings[7],
            (View) bindings[10]
        );

        // These nine are the tagged views in slots 0 to 8; panel and divider were found by id and
        // are left alone.
        this.root.setTag(null);
        this.input.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.progress.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.action.setTag(null);

        setRootTag(root);
        // Comes after the tags are cleared and the fields set, so the first scheduled pass can
        // style all of them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dataDirty;
        synchronized (this) {
            dataDirty = this.dirtyFlags;
            // Taken and zeroed under the lock so a concurrent invalidateAll is never lost.
            this.dirtyFlags = 0;
        }

        // A flag of 1 passes this mask and all nine calls run; once reset to 0, later passes skip
        // them until invalidateAll runs again.
        if ((dataDirty & (long) 1) != 0) {
            // The input receives two calls, a hint colour and then a text colour; the other views
            // receive one each.
            ThemeColorBinder.setDisabledHintTextColor(input, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(input, 1);
            ThemeColorBinder.setPrimaryImageTint(icon, 1);
            ThemeColorBinder.setDisabledBackgroundTintState(container, 1);
            ThemeColorsKt.applyTabBarProgressTint(progress, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(label1, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(label2, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(label3, 1);
            ThemeColorsKt.applyDefaultTextColorAlt(action, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until a pass runs, since the flag begins at -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
