package com.miriria.directmessage

import app.R
import app.directmessage.search.ChatWindowFragment
import app.directmessage.search.MessageSearchFragment
import app.dm.message.TextActionListener
import app.notification.ui.BaseActivity
import androidx.fragment.app.Fragment
import com.miriria.domain.entities.dm.message.MessageData

/**
 * The direct-message screens' host: the signed-in user's conversations (MessageSearchFragment) or one
 * conversation (ChatWindowFragment) in its container. Names tapped in a message open that user's
 * profile (openProfile, the subclass's choice of screen).
 */
abstract class DirectMessageActivity : BaseActivity(), TextActionListener {

    abstract fun openProfile(userId: String)

    override fun onTextAction(text: String) = openProfile(text)

    fun showOwnMessages() = show(MessageSearchFragment.create(), false)

    fun showConversation(userName: String, userId: String?, fullName: String) =
        show(ChatWindowFragment.create(userName, userId, fullName), false)

    /** A conversation picked from the list takes its place; back returns to the list (whose own back finishes the screen). */
    fun openChat(data: MessageData) = show(ChatWindowFragment.createFromMessage(data), true)

    private fun show(fragment: Fragment, overList: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (overList) transaction.replace(R.id.fragment_container, fragment).addToBackStack(null)
        else transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }
}
