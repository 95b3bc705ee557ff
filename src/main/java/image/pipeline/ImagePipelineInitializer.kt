package image.pipeline

import android.content.Context
import android.graphics.Bitmap
import j30.u0_2
import ja.c_2
import java.lang.ref.WeakReference
import nc.t_2
import pc.i_2
import wc.f_2

object ImagePipelineInitializer {
    // Memory cache limited to a quarter of the maximum heap size.
    private fun createMemoryCacheParams(): t_2 {
        // With a 512 MiB heap limit this is 134,217,728 bytes. The same value is passed twice, and
        // the other three arguments are left at Int.MAX_VALUE.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 4).toInt()
        return t_2(
            maxMemory,
            Int.MAX_VALUE,
            maxMemory,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
    }

    fun initialize(context: WeakReference<Context?>, isProduction: Boolean) {

        // The reference is read once here and passed on at the end. If it has already been
        // cleared, the block below is skipped, so config is null.
        val appContext = context.get()
        // The size arguments are bytes built as Long, e.g. 100 * 1024 * 1024L = 104,857,600.
        val config = context.get()?.let { applicationContext ->
            val builder = i_2.J(applicationContext)
                .R(0)
                .P(0)
                .L { createMemoryCacheParams() }
                .M(Bitmap.Config.RGB_565)
                .N(true)
                .Q(
                    c_2.m(context.get())
                        .o(100 * 1024 * 1024L)
                        .p(40 * 1024 * 1024L)
                        .q(10 * 1024 * 1024L)
                        .n()
                )
                .U(
                    c_2.m(context.get())
                        .o(50 * 1024 * 1024L)
                        .p(20 * 1024 * 1024L)
                        .q(5 * 1024 * 1024L)
                        .n()
                )

            // This extra builder step is applied only when isProduction is true.
            if (isProduction) {
                builder.T(u0_2.d(f_2()))
            }

            // This last expression is the let result, so the built object becomes config.
            builder.K()
        }

        // This runs even when appContext and config are null, i.e. the reference was already
        // cleared.
        gb.c_2.g(appContext, config, gb.b_2.e().e(), true)
    }
}
