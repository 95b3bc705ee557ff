/*
 * Lets the user edit the text of an existing comment and returns the new text to the caller.
 * onCreate inflates the binding, swaps a toolbar into its root layout and fills the input and
 * avatar from intent extras. A text watcher keeps the subtitle save control enabled only while the
 * input is non-blank and differs from the original. Tapping save builds a request from intent
 * extras and the trimmed input, asks the view model to edit, then collects a result flow that
 * drives the loading dialog and, on success, the activity result. The nullable binding is shared
 * by all of these methods and is cleared in onDestroy.
 */
package com.miriria.presentation.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import app.databinding.ProfileInputBinding
import app.notification.ui.BaseActivity
import app.presentation.CommentViewModel
import app.result3.EditCommentResult
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import utils.getThemeColor
import app.ui.KeyboardUtils.hideKeyboard
import app.loading.LoadingDialog
import config.ConfigHolder
import settings.AppSettings
import core.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

class EditCommentActivity : BaseActivity() {

    private val editCommentViewModel: CommentViewModel by viewModel()

    private var binding: ProfileInputBinding? = null

    /**
     * Resolved lazily under the "config_module" qualifier; its first read is in attachBaseContext,
     * before onCreate runs.
     */
    private val configHolder: Lazy<ConfigHolder> =
        inject(ConfigHolder::class.java, named("config_module"))

    /**
     * Dims the view to 20% opacity and turns off both clickable and enabled, so taps are ignored
     * as well as shown as unavailable.
     */
    private fun disableView(view: TextView) {
        view.alpha = 0.2f
        view.isClickable = false
        view.isEnabled = false
    }

    private fun enableView(view: TextView) {
        view.alpha = 1f
        view.isClickable = true
        view.isEnabled = true
    }


    /**
     * Each call launches a new coroutine in lifecycleScope; launchIn(this) runs the collection
     * inside it, so collection stops when the activity's lifecycle ends.
     */
    private fun submitEditComment() {
        lifecycleScope.launch {
            sendEditRequest()
                .onEach { state ->
                    handleEditState(state)
                }.launchIn(this)
        }
    }

    private fun sendEditRequest(): Flow<EditCommentResult> {
        val reqDto: EditCommentReqDto =
            if (intent.getStringExtra("POST_ID").toString().isNotEmpty()) {
                // Edit of a comment that carries a post id; missing video ids become an empty
                // string.
                EditCommentReqDto(
                    intent.getStringExtra("VIDEO_ID") ?: "",
                    binding?.inputField?.text?.trim().toString(),
                    intent.getStringExtra("POST_ID"),
                    intent.getStringExtra("COMMENT_REF_ID"),
                )
            } else {
                // Same request without a post id.
                EditCommentReqDto(
                    intent.getStringExtra("VIDEO_ID") ?: "",
                    binding?.inputField?.text?.trim().toString(),
                    null,
                    intent.getStringExtra("COMMENT_REF_ID"),
                )
            }
        // The edit is triggered first, and the flow returned next is what handleEditState consumes
        // for this request.
        editCommentViewModel.editComment(reqDto)
        return editCommentViewModel.getComments()
    }

    private fun populateViews() {
        binding?.inputField?.setText(intent.getStringExtra("MESSAGE"))
        binding?.avatarImage?.setImageURI(intent.getStringExtra("PROFILE_URL"))
        // Save starts disabled because the input holds the unchanged original text.
        binding?.let { curBinding ->
            disableView(curBinding.subtitleText)
        }
        // Listeners are added after setText, so filling in the original message does not fire the
        // text watcher.
        setupListeners()
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun handleEditState(state: EditCommentResult) {
        when (state) {
            is EditCommentResult.Idle -> LoadingDialog.show(this)

            is EditCommentResult.Failure -> LoadingDialog.dismiss()

            is EditCommentResult.Success -> {
                LoadingDialog.dismiss()
                val result = Intent()
                // Result code 110 carries the trimmed input, read again at success time, under
                // UPDATED_COMMENT.
                setResult(110, result.putExtra("UPDATED_COMMENT", binding?.inputField?.text?.trim().toString()))
                finish()
            }

            else -> Unit
        }
    }

    private fun setupListeners() {
        binding?.let { curBinding ->
            curBinding.titleText.setOnClickListener {
                hideKeyboard(this)
                goBack()
            }

            curBinding.subtitleText.setOnClickListener {
                hideKeyboard(this)
                submitEditComment()
            }

            // Saving is allowed only for non-blank text that differs from the original comment
            curBinding.inputField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().trim().isNotEmpty()) {
                        // Blankness is judged on trimmed text but the comparison uses untrimmed
                        // text, so with an original of "hi", typing "hi " enables save while "   "
                        // keeps it disabled.
                        if (binding?.inputField?.text.toString() != intent.getStringExtra("MESSAGE")) {
                            binding?.subtitleText?.let { enableView(it) }
                        } else {
                            binding?.subtitleText?.let { disableView(it) }
                        }
                    } else {
                        binding?.subtitleText?.let { disableView(it) }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }
    }

    /**
     * Clears the container, then inflates the live-module or standard toolbar into it.
     */
    private fun inflateHeader(layout: ConstraintLayout) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val toolbar = inflater.inflate(
            if (AppSettings.isLiveModule()) R.layout.toolbar_live_module else R.layout.toolbar_layout,
            layout, false
        )
        // A missing title view throws from the !! lookup before addView, so the exception is
        // printed and the container stays empty.
        try {
            val backButton: ImageView?
            val backButtonLive: ConstraintLayout?
            var headerTitle: TextView

            if (AppSettings.isLiveModule()) {
                backButtonLive = toolbar.findViewById<ConstraintLayout>(R.id.ivLiveBackAction)
                headerTitle = toolbar.findViewById<TextView>(R.id.headerTitleText)!!
                backButton = null
            } else {
                backButton = toolbar.findViewById<ImageView>(R.id.backButton)
                headerTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)!!
                backButtonLive = null
            }

            layout.addView(toolbar)
            headerTitle.text = this.resources.getString(R.string.edit_comment)
            // Color.parseColor throws on a string it cannot parse, which the catch below also
            // absorbs after the toolbar has been added.
            headerTitle.setTextColor(Color.parseColor(getThemeColor(this)))
            backButton?.setOnClickListener {
                hideKeyboard(this@EditCommentActivity)
                goBack()
            }
            backButtonLive?.setOnClickListener {
                hideKeyboard(this@EditCommentActivity)
                goBack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // The override configuration is set before super.attachBaseContext, so resources loaded
        // later use the configured language.
        val config = LocaleConfigurator.createConfiguration(configHolder.value.config.language)
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Header is inflated into the binding's root layout before setContentView; if rootLayout
        // is null, no toolbar is shown.
        binding = ProfileInputBinding.inflate(layoutInflater)
        binding?.let { curBinding ->
            curBinding.rootLayout?.let { inflateHeader(it) }
        }
        setContentView(binding?.root)
        // Registered in ActivityStack here and removed in onDestroy.
        ActivityStack.pushActivity(this)
        populateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding and nulling the binding lets the null-safe calls elsewhere skip work after
        // destruction.
        binding?.unbind()
        binding = null
        ActivityStack.removeActivity(this)
    }
}
