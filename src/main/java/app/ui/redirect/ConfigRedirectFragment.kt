/*
 * Shows a card-header layout under the toolbar and sends clicks on the back button and the toolbar
 * to the activity's back press. A click on the title either just closes the activity or closes it
 * and opens a deep link. onCreateView inflates the binding and sets up the toolbar. onViewCreated
 * then attaches the listeners, and onDestroy releases the binding.
 */
package app.ui.redirect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindingadapters.prefixWithPackage
import app.ui.binding2.CardHeaderBinding
import app.ui.toolbar.ToolbarFragment
import config.AppConfig
import launch.LaunchParams.LaunchType
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import strings.AppStrings

class ConfigRedirectFragment : ToolbarFragment() {
    
    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through a safe call, so nothing
     * runs while it is null.
     */
    private var binding: CardHeaderBinding? = null
    
    /**
     * Resolved from Koin under the "config_module" qualifier only when the title click handler
     * first reads value.
     */
    private val configLazy: Lazy<AppConfig> = inject(AppConfig::class.java, named("config_module"))
    
    companion object {
        fun newInstance() = ConfigRedirectFragment()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the view is attached once it is
        // returned from this method.
        binding = CardHeaderBinding.inflate(inflater, container, false)
        
        // Setup toolbar using binding's rootLayout
        binding?.rootLayout?.let { rootLayout ->
            setupToolbar(rootLayout)
        }
        
        return binding?.root
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Unbinds and then drops the reference, so any later safe call on binding does nothing.
        binding?.unbind()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupClickListeners()
        
        binding?.let { binding ->
            binding.titleText?.setOnClickListener {
                // An SDK launch only finishes the activity; any other launch type also starts a
                // deep link.
                configLazy.value.let { config ->
                    if (config.getParams().launchType == LaunchType.SDK) {
                        activity?.finish()
                    } else {
                        activity?.finish()
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setPackage(context?.packageName)
                            setPackage(context?.packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The URL comes from the AppStrings.deepLinkUrl resource, passed
                            // through prefixWithPackage with the config's appContext.
                            data = Uri.parse(
                                context?.getString(AppStrings.deepLinkUrl)?.prefixWithPackage(
                                    configLazy.value.getParams().appContext
                                )
                            )
                            setPackage(context?.packageName)
                        }
                        context?.startActivity(intent)
                    }
                }
            }
        }
    }
    
    /**
     * Both the back button and the whole toolbar lead to the activity's back press.
     */
    fun setupClickListeners() {
        getBackButton()?.setOnClickListener {
            activity?.onBackPressed()
        }
        getToolbarLayout()?.setOnClickListener { onCloseClick() }
    }
    
    private fun onCloseClick() {
        activity?.onBackPressed()
    }
}
