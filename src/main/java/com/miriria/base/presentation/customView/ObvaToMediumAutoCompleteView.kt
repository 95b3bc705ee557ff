/*
 * Gives an auto-complete text field a medium typeface at construction, skipped in the layout
 * editor preview. createMediumTypeface reads the theme's medium font path from the injected
 * ActivityState and loads it from ClientContextManager's context assets. Otherwise it falls back
 * to a bundled medium asset from the view's context.
 */
package com.miriria.base.presentation.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import config.ActivityState
import managers.ClientContextManager
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ObvaToMediumAutoCompleteView(context: Context, attributeSet: AttributeSet) :
    AppCompatAutoCompleteTextView(context, attributeSet) {
    /**
     * Resolved lazily by Koin qualifier on first use, which is the init call below.
     */
    private val clientContextManager: ClientContextManager by KoinJavaComponent.inject<ClientContextManager>(ClientContextManager::class.java, named("client_context"))
    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        if (!isInEditMode) typeface = createMediumTypeface(context)
    }

    // Uses the themed font when one is configured, otherwise the bundled one.
    fun createMediumTypeface(context: Context): Typeface {
        // A null themeConfig or appFont also makes this true.
        return if (configManager.config.themeConfig?.appFont?.medium.isNullOrEmpty()
        )
            Typeface.createFromAsset(context.assets, "font/plus_saw_medium.ttf")
        else
            Typeface.createFromAsset(clientContextManager.context().assets, configManager.config.themeConfig?.appFont?.medium)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
