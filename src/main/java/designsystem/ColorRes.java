/*
 * Gathers colour resource ids under short names so the theme binding adapters can fall back to
 * them. Each field is an R.color id, not a colour value, and must be resolved through a Context or
 * Resources before it is applied. The class has only static fields; no instance is needed.
 */
package designsystem;

import com.app.R;

/**
 * Colour resources the theme binding adapters fall back to when the config gives no colour.
 */
public final class ColorRes {
    public static final int bottomBarBackground = R.color.bottom_bar_background_color;
    public static final int buttonColor = R.color.button_color;
    public static final int buttonGradientColor = R.color.button_gradient_color;
    public static final int defaultColor = R.color.default_color;
    public static final int disableBackground = R.color.disable_background_color;
    public static final int drawableSecondaryTint = R.color.drawable_secondary_tint;
    public static final int inactiveColor = R.color.inactive_color;
    public static final int primaryBackground = R.color.primary_background_color;
    public static final int tabBarAlternateTint = R.color.tab_bar_alternate_tint;
    public static final int tabBarColor = R.color.tab_bar_color;
    public static final int textPrimary = R.color.text_primary_color;
    public static final int textSecondary = R.color.text_secondary_color;
}
