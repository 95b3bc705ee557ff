/*
 * Holds the user row layout's views in public final fields and inflates that layout through the
 * data binding library. The inflate overloads pass LayoutIds.userRow to
 * ViewDataBinding.inflateInternal, whose concrete binding fills the fields through the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class UserRowBinding extends ViewDataBinding {

    public final ObvaToRegularTextView nameText;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final ObvaToRegularTextView statusText;
    public final SimpleDraweeView avatarImage;
    public final ObvaToRegularTextView detailText;

    /**
     * Stores each view once; container is kept as rootLayout, which the subclass fills with the
     * layout root.
     */
    public UserRowBinding(Object component, View root, int fields,
                             ObvaToRegularTextView name, ConstraintLayout container,
                             ImageView icon, ObvaToRegularTextView status,
                             SimpleDraweeView avatar, ObvaToRegularTextView detail) {
        super(component, root, fields);
        this.nameText = name;
        this.rootLayout = container;
        this.iconImage = icon;
        this.statusText = status;
        avatarImage = avatar;
        detailText = detail;
    }

    /**
     * Falls back to DataBindingUtil's default component.
     */
    public static UserRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attach, Object component) {
        // The cast holds only if the userRow layout is bound to this class; attach decides whether
        // the root joins parent.
        return (UserRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.userRow, parent, attach, component);
    }
}
