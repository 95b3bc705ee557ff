/*
 * Screen that loads one page of direct-message conversations, filters them by other members' names
 * and deletes one after two confirmation steps. On resume and on pull-to-refresh it clears the
 * local list and collects the view model's list flow, whose states drive the progress bar, the
 * list and the empty header. The messages field keeps every loaded conversation as the source for
 * filtering, while the adapter holds only the rows shown. A row action opens ConfirmBottomSheet,
 * its cancel opens AppDialog, and that dialog's confirm calls deleteMessage, which collects the
 * delete flow and updates both lists.
 */
package app.directmessage.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListScreenBinding
import app.config.UserSettings
import dialogs.AppDialog
import app.dm.message.MessageListener
import app.dm.message.TextActionListener
import res.StringRes
import app.ui.ToastHelper
import app.ui.confirm.ConfirmBottomSheet
import app.ui.toolbar.ToolbarFragment
import chat.MessageAdapter
import com.miriria.directmessage.DirectMessageActivity
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.MessageData
import directmessage.DirectMessageListViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import dmstate.DeleteMessageState as DeleteState
import dmstate.DirectMessageListState as LoadState

class MessageSearchFragment : ToolbarFragment(), MessageListener {

    private val viewModel: DirectMessageListViewModel by viewModel()
    private var adapter: MessageAdapter? = null
    private var binding: ListScreenBinding? = null
    /**
     * Every request built here asks for page 1 with pageSize 100, and nothing changes either
     * value.
     */
    private val page = 1
    private val pageSize = 100
    /**
     * All conversations loaded since the last reset; filterMessages searches this list rather than
     * the adapter's rows, so clearing the filter brings them back.
     */
    private val messages = ArrayList<MessageData>()
    private val session: UserSettings by inject()

    companion object {
        fun create(): MessageSearchFragment {
            return MessageSearchFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner, so it is active only while the fragment is
        // started; back then finishes the host activity.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        binding?.toolbarContainer?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Clearing the text fires onTextChanged, so filterMessages runs over the old list before
        // it is cleared below.
        binding?.searchInput?.setText("")
        messages.clear()
        // The request is DirectMessageRequest(100, 1), so the list is rebuilt from the first page
        // on every resume.
        val bodyData = DirectMessageRequest(pageSize, page)
        lifecycleScope.launch {
            loadMoreMessages(bodyData).collect { handleLoadResult(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionIcon?.visibility = View.GONE
        setHeader("${getString(StringRes.screen_title)}")
        setupListeners()
    }

    private fun setupListeners() {
        backButton?.setOnClickListener { onBackPressedClick(it) }
        toolbarLayout?.setOnClickListener { onCloseClick(it) }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterMessages(s.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}

        })
        binding?.refreshLayout?.setOnRefreshListener {
            refreshList()
        }
    }

    private fun onBackPressedClick(v: View) {
        activity?.onBackPressed()
    }
    private fun onCloseClick(v: View) {
        activity?.onBackPressed()
    }

    /**
     * The adapter is emptied first so stale rows don't stay on screen during the reload;
     * handleLoadResult sees isRefreshing and leaves the progress bar hidden.
     */
    private fun refreshList() {
        adapter?.clearMessages()
        adapter?.notifyDataSetChanged()
        binding?.searchInput?.setText("")
        messages.clear()
        val bodyData = DirectMessageRequest(pageSize, page)
        lifecycleScope.launch { loadMoreMessages(bodyData).collect { handleLoadResult(it) } }
    }

    fun deleteMessage(message: MessageData, position: Int) {
        // The delete request carries the message's roomId as its third argument.
        val bodyData = DirectMessageRequest(pageSize, page, message.roomId)
        lifecycleScope.launch {
            loadMessages(bodyData).collect {
                // The local entry is removed before handleDeleteResult runs, so its empty check
                // sees the new size.
                if (it is DeleteState.Success && it.response.success == true) {
                    messages.remove(message)
                }
                handleDeleteResult(position, it)
            }
        }
    }

    private fun loadMessages(bodyData: DirectMessageRequest) =
        viewModel.deleteMessage(bodyData)

    private fun loadMoreMessages(bodyData: DirectMessageRequest) =
        viewModel.getMessageList(bodyData)

    private fun handleDeleteResult(position: Int, result: DeleteState) {
        when (result) {
            is DeleteState.Loading -> {
                binding?.progressBar?.visibility = View.VISIBLE
            }

            is DeleteState.Success -> {
                binding?.progressBar?.visibility = View.GONE
                val data = result.response
                ToastHelper.showShortToast(activity, data.statusMessage)
                if (data.success == true) {
                    // The position is the adapter row. The backing list entry is removed by
                    // deleteMessage, matched by the message itself.
                    adapter?.removeMessageAt(position)

                    // For example, deleting the only loaded conversation leaves messages empty, so
                    // the list is hidden and the header is shown.
                    if (messages.size == 0) {
                        binding?.list?.visibility = View.GONE
                        binding?.header?.visibility = View.VISIBLE
                    }
                }
            }

            is DeleteState.Failure -> {
                binding?.progressBar?.visibility = View.GONE
            }

            else -> {}
        }
    }

    private fun handleLoadResult(result: LoadState) {
        when (result) {
            is LoadState.Loading -> {
                if (page == 1) {
                    // During pull-to-refresh the swipe spinner is already showing, so the progress
                    // bar appears only for other loads.
                    if (binding?.refreshLayout?.isRefreshing == false)
                        binding?.progressBar?.visibility = View.VISIBLE
                }
            }

            is LoadState.Success -> {
                binding?.progressBar?.visibility = View.GONE
                binding?.refreshLayout?.isRefreshing = false
                if (result.response.data.isNotEmpty()) {
                    messages.addAll(result.response.data)
                    // A new adapter is built and attached on each non-empty result, filled with
                    // the same page just added to messages.
                    adapter = MessageAdapter(requireContext(), session.getUser()?.userId.orEmpty())
                    adapter?.setListener(this)
                    binding?.list?.layoutManager =
                        LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
                    binding?.list?.adapter = adapter

                    adapter?.appendMessages(result.response.data as MutableList<MessageData>)
                    binding?.list?.visibility = View.VISIBLE
                    binding?.header?.visibility = View.GONE
                } else {
                    // An empty page shows the header instead of the list, and messages stays
                    // empty.
                    binding?.list?.visibility = View.GONE
                    binding?.header?.visibility = View.VISIBLE
                }
            }

            is LoadState.Failure -> {
                // On failure both indicators stop and the list keeps what it already showed.
                binding?.refreshLayout?.isRefreshing = false
                binding?.progressBar?.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Casting to DirectMessageActivity throws ClassCastException if the host is a different
     * activity.
     */
    override fun onMessageSelected(data: MessageData) {
        (activity as DirectMessageActivity?)?.openChat(data)
    }

    override fun onMessageAction(data: MessageData, position: Int) {
        // Each row action builds a new sheet wired to this row's message and adapter position.
        val bottomSheet = ConfirmBottomSheet(true)
        activity?.supportFragmentManager?.let { bottomSheet.show(it, "TAG") }
        bottomSheet.setListener(ForwardOptionListener(bottomSheet, this, data, position))
    }

    fun showDeleteDialog(data: MessageData, position: Int) {
        val dialog = AppDialog("", resources.getString(StringRes.delete_confirm_message), true, false)
        dialog.setPositiveText(resources.getString(StringRes.confirm_label))
        dialog.setNegativeText(resources.getString(StringRes.cancel_label))
        // Back presses and outside taps don't close it; each of its two listeners dismisses it.
        dialog.isCancelable = false
        dialog.setConfirmListener(DeleteConfirmListener(this, data, position, dialog))
        dialog.setCancelListener(DismissListener(dialog))
        activity?.supportFragmentManager?.let { dialog.show(it, "TAG") }
    }

    override fun onTextAction(text: String) {
        // The host activity must implement TextActionListener, or this cast throws
        // ClassCastException.
        val session = requireActivity() as TextActionListener
        session.onTextAction(text)
    }

    // A conversation is added once for every other member whose name matches.
    private fun filterMessages(text: String) {
        // Matching is case-insensitive under Locale.ROOT and skips the signed-in user and unnamed
        // members; an empty text matches every other named member, so all such conversations
        // return.
        val filteredList = ArrayList<MessageData>()
        for (data in messages) {
            for (member in data.members) {
                if (session.getUser()?.userId != member.userId && member.fullName.isNotEmpty() &&
                    member.fullName.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(data)
                }
            }
        }
        // Only the adapter's rows change; messages keeps the full set for the next keystroke.
        adapter?.setMessages(filteredList)
    }
}
