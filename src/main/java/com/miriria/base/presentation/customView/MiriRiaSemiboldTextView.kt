/*
 * Sets a semibold typeface when the view is built, except in the layout editor preview. The font
 * path comes from the theme's bold entry in the injected ActivityState and is loaded from
 * ClientContextManager's context assets. Without that entry, a bundled asset is used instead.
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

class MiriRiaSemiboldTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Lazy Koin lookups, first resolved inside init; they are declared above init so their
     * delegates already exist when init runs.
     */
    private val clientContextManager: ClientContextManager by KoinJavaComponent.inject<ClientContextManager>(ClientContextManager::class.java, named("client_context"))
    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        if (!isInEditMode) typeface = createSemiboldTypeface(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // Uses the themed font when one is configured, otherwise the bundled one.
    fun createSemiboldTypeface(context: Context): Typeface {
        // A null themeConfig, appFont or bold all count as empty here.
        return if (configManager.config.themeConfig?.appFont?.bold.isNullOrEmpty()
        )
            Typeface.createFromAsset(context.assets, "font/MiriRiaSemibold.ttf")
        else
            Typeface.createFromAsset(clientContextManager.context().assets, configManager.config.themeConfig?.appFont?.bold)
    }
}
