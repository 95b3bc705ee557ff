package designsystem;

import com.app.R;

/**
 * Dimension resources the theme binding adapters read.
 */
public final class DimenRes {
    public static final int strokeDash = R.dimen.stroke_dash;
}
