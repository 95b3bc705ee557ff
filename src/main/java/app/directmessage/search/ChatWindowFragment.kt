/*
 * Shows a one-to-one chat, loading history from the view model in pages of 50 and adding live
 * messages as they arrive. A factory in the companion fills the fields before the fragment is
 * shown, because onViewCreated reads them to build its requests. ScrollPaginationListener raises
 * page and sets loading when the user reaches the top. Each older page is then reversed and
 * prepended, while messages from viewModel.messages and from sending are appended at the bottom.
 * On view creation it also marks the room read when the last message went to the current user
 * unread.
 */
package app.directmessage.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerEditLayoutBinding
import app.config.UserSettings
import app.directmessage.R
import app.dm.message.MessageListener
import app.dm.message.TextActionListener
import app.feed.util.divideRoundingUp
import app.ui.ToastHelper
import app.ui.confirm.ConfirmBottomSheet
import app.ui.confirm.ReportDialog
import app.ui.toolbar.ToolbarFragment
import chat.ChatAdapter
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.MessageData
import directmessage.DirectMessageViewModel
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import dmstate.MessageDetailState as ListState
import dmstate.MarkReadState as ResultState

class ChatWindowFragment : ToolbarFragment(), MessageListener {
  /**
   * Nulled in onDestroy; view access goes through safe calls, so it turns into a no-op after that.
   */
  private var binding: RecyclerEditLayoutBinding? = null
  private val viewModel: DirectMessageViewModel by viewModel()
  private var adapter: ChatAdapter? = null
  private var userName: String? = null
  private var fullName: String? = null
  private var messageData: MessageData? = null
  private var userId: String? = null
  private var profileImageUrl: String? = null
  private val userSession: UserSettings by inject<UserSettings>()

  private var roomId: String? = null
  /**
   * Only create sets this, by writing the field before the framework calls onCreate, which is
   * where it is read.
   */
  private var finishOnBack = false
  /**
   * Shared with ScrollPaginationListener, which sets it before asking for a page; only a Success
   * state clears it.
   */
  internal var loading = false
  /**
   * One-based page number, raised by the scroll listener before loadNextPage; page 1 alone shows
   * the spinner, scrolls to the bottom and shows the empty view.
   */
  internal var page = 1
  private val pageSize = 50
  private val tag = "ChatWindowFragment"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (finishOnBack) {
      // Registered with the fragment as lifecycle owner, so the callback goes away with it; back
      // then finishes the activity instead of popping the fragment.
      activity?.onBackPressedDispatcher?.addCallback(this, object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          activity?.finish() // Only finishes activity
        }
      })
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    this.binding = RecyclerEditLayoutBinding.inflate(inflater, container, false)
    binding?.contentLayout?.let { setupToolbar(it) }
    return binding?.root
  }

  override fun onDestroy() {
    // Launched before super.onDestroy so it starts while lifecycleScope is still active.
    lifecycleScope.launch {
      viewModel.clearMessages()
    }
    super.onDestroy()
    binding?.unbind()
    binding = null
    userName = null
    fullName = null
    messageData = null
    userId = null
    profileImageUrl = null
    roomId = null
    adapter = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    actionIcon?.visibility = View.VISIBLE

    // Title reads as the intro title, a line break, then the intro message with "!" appended.
    val sb = StringBuilder()
    sb.append(getString(R.string.chat_intro_title)).append("\n").append(getString(R.string.chat_intro_message)).append("!")
    binding?.titleText?.text = sb.toString()

    fullName?.let { setHeader(it) }

    // Each collect suspends for as long as its flow runs, so the two observers need separate
    // coroutines or the second would never start.
    lifecycleScope.launch {
      observeMessages()
    }

    lifecycleScope.launch {
      observeSendState()
    }

    setupClickListeners()

    // The current user id, or an empty string when there is none, is passed with the other
    // member's image and name.
    adapter = ChatAdapter(requireContext(), userSession.getUser()?.userId.orEmpty(), profileImageUrl.orEmpty(), fullName ?: "")
    adapter?.setListener(this@ChatWindowFragment)

    val linearLayoutManager = LinearLayoutManager(activity).apply { setOrientation(LinearLayoutManager.VERTICAL) }

    binding?.recyclerView?.layoutManager = linearLayoutManager
    binding?.recyclerView?.adapter = adapter
    binding?.recyclerView?.addOnScrollListener(ScrollPaginationListener(linearLayoutManager, this))

    // Null when either user id is missing, and fetchMessages then loads nothing; a chat built by
    // create has no room id, so an empty string is sent.
    val chatRequest = userId?.let { otherUserId ->
        userSession.getUser()?.userId?.let { currentUserId ->
            DirectMessageRequest(pageSize, page, roomId.orEmpty(), currentUserId, otherUserId)
        }
    }
    lifecycleScope.launch {
      fetchMessages(chatRequest)
    }

    // Marks read only when the current user received the last message and readStatus is exactly
    // false; a null status does not count.
    if (userSession.getUser()?.userId.equals(messageData?.lastMessage?.receiverUserId) &&
        messageData?.lastMessage?.readStatus == false) {
      roomId?.let {
        // The read request carries only the room id.
        val request = DirectMessageRequest(roomId = it)
        lifecycleScope.launch {
          markAsRead(request)
        }
      }
    }
  }

  companion object {
    /**
     * Takes every member whose id differs from the current user; with several, the last one wins,
     * and messageData is stored only if such a member exists.
     */
    fun createFromMessage(messageData: MessageData): ChatWindowFragment {
      val chatFragment = ChatWindowFragment()
      val message = messageData.lastMessage
      messageData.members.forEach { member ->
        if (chatFragment.userSession.getUser()?.userId != member.userId) {
          chatFragment.profileImageUrl = member.profileImageUrl
          chatFragment.userName = member.userName
          chatFragment.userId = member.userId
          chatFragment.fullName = member.fullName
          chatFragment.messageData = messageData
        }
      }
      chatFragment.roomId = messageData.roomId
      return chatFragment
    }

    /**
     * Gives no room id and no messageData, so no read mark is sent, and back finishes the
     * activity.
     */
    fun create(userName: String?, userId: String?, fullName: String?): ChatWindowFragment {
      val chatFragment = ChatWindowFragment()
      chatFragment.userName = userName
      chatFragment.userId = userId
      chatFragment.finishOnBack = true
      chatFragment.fullName = fullName
      return chatFragment
    }
  }

  private fun setupClickListeners() {
    backButton?.setOnClickListener(this::handleBackClick)
    toolbarLayout?.setOnClickListener(this::handleBackButtonClick)
    actionIcon?.setOnClickListener(this::showOptionsDialog)
    // The control bound as backIcon sends the typed text.
    binding?.backIcon?.setOnClickListener(this::sendMessage)
  }

  private fun handleBackClick(view: View) {
    this.activity?.onBackPressed()
  }

  private fun sendMessage(view: View) {
    val text = binding?.searchInput?.text.toString()
    // Any non-empty text is sent, whitespace included; empty input shows a toast instead.
    if (text.length > 0) {
      lifecycleScope.launch {
        sendText(text)
      }
    } else {
      ToastHelper.showShortToast(activity, getString(R.string.empty_message_error))
    }
  }

  private fun handleBackButtonClick(view: View) {
    activity?.onBackPressed()
  }

  /**
   * Uses page as the scroll listener already raised it, so this asks for the next older page.
   */
  internal fun loadNextPage() {
    val chatRequest = userId?.let { otherUserId ->
        userSession.getUser()?.userId?.let { currentUserId ->
            DirectMessageRequest(pageSize, page, roomId.orEmpty(), currentUserId, otherUserId)
        }
    }
    lifecycleScope.launch {
      fetchMessages(chatRequest)
    }
  }

  private fun handleMessagesState(it: ListState) {
    when (it) {
      is ListState.Loading -> {
        if (page == 1) {
          binding?.progressBar?.visibility = View.VISIBLE
        }
      }
      is ListState.Success -> {
        // Page count rounds up: a total of 120 at 50 per page gives 3.
        if (page == 1) {
          val totalReel = it.response.total
          val totalPages: Int = totalReel.divideRoundingUp(pageSize)
        }
        binding?.progressBar?.visibility = View.GONE

        val listMessages = it.response.data

        loading = false
        if (listMessages.isNotEmpty()) {
          // Reversing flips each page before it is prepended: a page [c, b, a] lands above the
          // current items as [a, b, c].
          adapter?.prependChats(listMessages.reversed())

          // Scrolls to the last item only on the first page, so loading older pages does not jump
          // the view to the bottom.
          if (page == 1) {
            if (adapter != null) {
              binding?.recyclerView?.let {
                it.adapter?.itemCount?.let { itemCount ->
                  it.scrollToPosition(itemCount - 1)
                }
              }
            }
          }
          binding?.recyclerView?.visibility = View.VISIBLE
          binding?.listContainer?.visibility = View.GONE
        } else { // Empty list
          // An empty later page leaves the list as it is; the empty view appears only when the
          // first page is empty.
          if (page == 1) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.listContainer?.visibility = View.VISIBLE
          }
        }
      }
      is ListState.Failure -> {
        if (page == 1) {
          binding?.progressBar?.visibility = View.GONE
        }
      }
      else -> {}
    }
  }

  /**
   * Shared by the send observer and markAsRead; only Success is logged, and every other state is
   * ignored.
   */
  private fun handleSendState(state: ResultState) {
    when (state) {
      is ResultState.Success -> {
        Logger.log(state.response.statusMessage)
      }
      else -> {}
    }
  }

  internal fun showReportDialog() {
    // No dialog is shown when userId is missing; the reporter id falls back to an empty string.
    val dialog = userId?.let { ReportDialog(it, userSession.getUser()?.userId ?: "") }
    activity?.let { it.supportFragmentManager?.let { dialog?.show(it, "TAG") } }
  }

  override fun onMessageAction(messageData: MessageData, position: Int) {
  }

  override fun onMessageSelected(messageData: MessageData) {
  }

  private fun showOptionsDialog(view: View) {
    val dialog = ConfirmBottomSheet(false)
    activity?.let {
      it.supportFragmentManager?.let { fragmentManager ->
        dialog.show(fragmentManager, "TAG")
      }
    }
    // Confirming the sheet opens the report dialog through ReportDialogCallback.
    dialog.setListener(ReportDialogCallback(dialog, this))
  }

  override fun onTextAction(text: String) {
    (this.requireActivity() as TextActionListener).onTextAction(text)
  }

  private fun showMessages() {
    binding?.recyclerView?.visibility = View.VISIBLE
    binding?.listContainer?.visibility = View.GONE
  }

  /**
   * Wall-clock time, passed to sendMessage as the timestamp.
   */
  private fun currentTimeMillis(): Long = System.currentTimeMillis()

  private fun scrollToBottom() {
    if (adapter != null) {
      binding?.recyclerView?.let {
        it.adapter?.itemCount?.let { itemCount ->
          it.scrollToPosition(itemCount - 1)
        }
      }
    }
  }

  private suspend fun observeMessages() {
    // New messages (received over the socket or sent from here) go below the ones shown.
    viewModel.messages.collect {
      if (it is ListState.Success) {
        // Each Success appends all of its messages in order, unlike page loads, which prepend.
        it.response.data.forEach { chat -> adapter?.addChat(chat) }
        showMessages()
        scrollToBottom()
      }
    }
  }
  private suspend fun observeSendState() {
    viewModel.messageDetail.collect {
      handleSendState(it)
    }
  }

  private suspend fun fetchMessages(chatRequest: DirectMessageRequest?) {
    // With no request, because an id was missing, it returns without collecting.
    if (chatRequest == null) return
    requestSendMessage(chatRequest).collect {
      handleMessagesState(it)
    }
  }

  private suspend fun markAsRead(request: DirectMessageRequest) {
    requestResendMessage(request).collect {
      handleSendState(it)
    }
  }

  private suspend fun sendText(text: String) {
    // The input is cleared only after sendMessage returns; the list is then shown and scrolled to
    // the newest item.
    viewModel.sendMessage(text, roomId, userId, userName, currentTimeMillis())
    binding?.searchInput?.setText("")
    showMessages()
    scrollToBottom()
  }

  /**
   * Returns the flow of page states for a history request.
   */
  private fun requestSendMessage(chatRequest: DirectMessageRequest) = viewModel.getMessageDetail(chatRequest)
  /**
   * Returns the flow of states for marking the room read.
   */
  private fun requestResendMessage(chatRequest: DirectMessageRequest) = viewModel.setMarkRead(chatRequest)
}
