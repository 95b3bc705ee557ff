/*
 * A text field that, outside the layout editor, replaces its typeface when built: it loads the
 * theme's configured regular font from the injected client context's assets when a path is set,
 * and otherwise a bundled font from its own context.
 */
package com.miriria.presentation.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import config.ActivityState
import managers.ClientContextManager
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

class ObvaToEditText : AppCompatEditText {


    private val clientContext: ClientContextManager by inject(
        ClientContextManager::class.java,
        qualifier = named("client_context")
    )
    private val configModule: ActivityState by inject(
        ActivityState::class.java, qualifier = named(
            "config_module"
        )
    )


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Edit mode is skipped so that the layout preview never reaches the injected config or
        // asset loading.
        if (!isInEditMode) {
            val font = loadTypeface(context)
            setTypeface(font)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun loadTypeface(context: Context): Typeface {
        // A null or empty configured path falls back to the bundled font. A non-empty path is read
        // from the client context's assets, not the view's, so the file must exist there.
        return if (configModule.config.themeConfig?.appFont?.regular.isNullOrEmpty().not()) {
            Typeface.createFromAsset(
                clientContext.context().assets, configModule.config.themeConfig?.appFont?.regular
            )
        } else {
            Typeface.createFromAsset(context.assets, "font/plus_saw_medium.ttf")
        }
    }
}
