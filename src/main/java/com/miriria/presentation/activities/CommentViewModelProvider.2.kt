/*
 * Produces a CommentViewModel for the activity by handing the activity, the optional qualifier,
 * and the parameters, producer and extras functions to m80.a_2.a together with the
 * CommentViewModel class.
 */
package com.miriria.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.presentation.CommentViewModel

internal class CommentViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: a90.a_2?,
    private val parameters: Function0<*>?,
    private val producer: Function0<*>?,
    private val extras: Function0<*>?
) : () -> ViewModel {
    /**
     * Each call goes straight to m80.a_2.a; this class keeps no result of its own between calls.
     */
    override fun invoke(): ViewModel =
        m80.a_2.a(
            activity,
            qualifier,
            parameters,
            producer,
            CommentViewModel::class,
            extras
        )
}
