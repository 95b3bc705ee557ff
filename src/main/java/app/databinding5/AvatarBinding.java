/*
 * Holds the title text view and the avatar image view of one layout, both passed in by a subclass
 * constructor and kept final; localFieldCount goes to ViewDataBinding unchanged.
 */
package app.databinding5;

import android.view.View;

public abstract class AvatarBinding extends androidx.databinding.ViewDataBinding {
    public final com.miriria.base.presentation.customView.ObvaToRegularTextView title;
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    public AvatarBinding(Object bindingComponent, View root, int localFieldCount
    , com.miriria.base.presentation.customView.ObvaToRegularTextView title
    , com.facebook.drawee.view.SimpleDraweeView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.avatar = avatar;
    }
}
