/*
 * Produces the VideoDetailViewModel for an activity by passing the activity, the optional
 * qualifier, and the parameters, producer and extras functions to m80.a_2.a along with the
 * VideoDetailViewModel class.
 */
package com.miriria.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.result3.VideoDetailViewModel

internal class VideoDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: a90.a_2?,
    private val parameters: Function0<*>?,
    private val producer: Function0<*>?,
    private val extras: Function0<*>?
) : () -> ViewModel {
    /**
     * The argument order matches CommentViewModelProvider; only the requested class differs.
     */
    override fun invoke(): ViewModel =
        m80.a_2.a(
            activity,
            qualifier,
            parameters,
            producer,
            VideoDetailViewModel::class,
            extras
        )
}
