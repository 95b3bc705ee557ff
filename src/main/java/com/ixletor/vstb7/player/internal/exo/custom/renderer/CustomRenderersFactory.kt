package com.ixletor.vstb7.player.internal.exo.custom.renderer

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

/**
 * Renderers factory used when the caller supplies its own rendering view or surface. The video
 * output itself is attached by the adapter (setVideoSurface/setVideoSurfaceView), so the
 * renderers are the default ones.
 */
internal class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context)
