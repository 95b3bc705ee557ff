/*
 * Holds four views of one layout, an icon, a container and two ObvaToMediumTextView text views,
 * each assigned once from the constructor and kept final.
 */
package app.databinding5;

import android.view.View;

public abstract class HeaderTextBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.miriria.base.presentation.customView.ObvaToMediumTextView titleText;
    public final com.miriria.base.presentation.customView.ObvaToMediumTextView subtitleText;
    /**
     * Views are taken by position, so a subclass must pass them as icon, container, title,
     * subtitle; HeaderTextBindingImpl passes slots 4, 3, 1 and 2.
     */
    public HeaderTextBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.appcompat.widget.AppCompatImageView icon
    , androidx.constraintlayout.widget.ConstraintLayout container
    , com.miriria.base.presentation.customView.ObvaToMediumTextView titleText
    , com.miriria.base.presentation.customView.ObvaToMediumTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
