/*
 * Base for fragments that accept a New Relic trace through TraceFieldInterface and carry a
 * Koin-injected ActivityState.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import config.ActivityState
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

abstract class BaseFragment : Fragment(), TraceFieldInterface {

    /**
     * Resolved lazily by Koin on first access, using the "config_module" named qualifier.
     */
    private val configProvider: ActivityState by inject(qualifier = named("config_module"))

    @JvmField
    var trace: Trace? = null

    /**
     * The New Relic agent calls this to hand in the trace, which is stored in the public trace
     * field.
     */
    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }

    /**
     * Calls super first so the base Fragment finishes its own setup before initViews runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

    }

}
