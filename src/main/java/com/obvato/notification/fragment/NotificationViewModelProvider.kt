/*
 * Function object producing the fragment's ViewModel. Each call hands the fragment, qualifier,
 * state and owner producers, the NotificationViewModel class and parameters to m80.b_2.a and
 * returns its result unchanged.
 */
package com.obvato.notification.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import viewmodel.NotificationViewModel

class NotificationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: a90.a_2?,
    private val stateProducer: (() -> Any?)?,
    private val ownerProducer: (() -> Any?)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return m80.b_2.a(fragment, qualifier, stateProducer, ownerProducer, NotificationViewModel::class, parameters)
    }
}
