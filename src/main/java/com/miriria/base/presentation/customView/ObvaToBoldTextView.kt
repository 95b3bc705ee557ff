/*
 * Sets a bold typeface when the view is built, except in the layout editor preview. The font path
 * is the theme's bold entry in the injected ActivityState, loaded from ClientContextManager's
 * context assets. Without one, the bundled bold asset is loaded from the view's own context.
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

class ObvaToBoldTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Lazy Koin lookups, first resolved when init calls createBoldTypeface, which is why they sit
     * above init.
     */
    private val clientContextManager: ClientContextManager by KoinJavaComponent.inject<ClientContextManager>(ClientContextManager::class.java, named("client_context"))
    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        if (!isInEditMode) typeface = createBoldTypeface(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // Uses the themed font when one is configured, otherwise the bundled one.
    fun createBoldTypeface(context: Context): Typeface {
        // A null anywhere in the chain counts as empty.
        return if (configManager.config.themeConfig?.appFont?.bold.isNullOrEmpty()
        )
            Typeface.createFromAsset(context.assets, "font/plus_saw_bold.ttf")
        else
            Typeface.createFromAsset(clientContextManager.context().assets, configManager.config.themeConfig?.appFont?.bold)
    }
}
