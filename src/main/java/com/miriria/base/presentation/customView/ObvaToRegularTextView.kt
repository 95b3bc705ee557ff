/*
 * Applies a regular typeface to a text view during construction, skipped in the layout editor
 * preview. The theme's regular font path, read from the injected ActivityState, is loaded from
 * ClientContextManager's context assets. When that path is null or empty, the bundled regular
 * asset from the view's context is used.
 */
package com.miriria.base.presentation.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import config.ActivityState
import managers.ClientContextManager
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ObvaToRegularTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Resolved lazily through Koin when init first calls createRegularTypeface.
     */
    private val clientContextManager: ClientContextManager by KoinJavaComponent.inject<ClientContextManager>(ClientContextManager::class.java, named("client_context"))
    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        if (!isInEditMode) typeface = createRegularTypeface(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // Uses the themed font when one is configured, otherwise the bundled one.
    fun createRegularTypeface(context: Context): Typeface {
        // A missing themeConfig or appFont also leads to the bundled font.
        return if (configManager.config.themeConfig?.appFont?.regular.isNullOrEmpty()
        )
            Typeface.createFromAsset(context.assets, "font/plus_saw_regular.ttf")
        else
            Typeface.createFromAsset(clientContextManager.context().assets, configManager.config.themeConfig?.appFont?.regular)
    }
}
