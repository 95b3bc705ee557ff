/*
 * Applies a medium typeface to a text view as it is constructed, unless it is shown in the layout
 * editor. The theme's medium font path from the injected ActivityState is loaded through
 * ClientContextManager's context assets. An empty or missing path selects the bundled medium asset
 * instead.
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

class ObvaToMediumTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Lazy Koin injections; init triggers their first resolution, so they must stay declared
     * before it.
     */
    private val clientContextManager: ClientContextManager by KoinJavaComponent.inject<ClientContextManager>(ClientContextManager::class.java, named("client_context"))
    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        if (!isInEditMode) typeface = createMediumTypeface(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // Uses the themed font when one is configured, otherwise the bundled one.
    fun createMediumTypeface(context: Context): Typeface {
        // Safe calls fold missing config levels into the empty case.
        return if (configManager.config.themeConfig?.appFont?.medium.isNullOrEmpty()
        )
            Typeface.createFromAsset(context.assets, "font/plus_saw_medium.ttf")
        else
            Typeface.createFromAsset(clientContextManager.context().assets, configManager.config.themeConfig?.appFont?.medium)
    }
}
