/*
 * A function object that, when invoked, forwards the fragment, optional qualifier, owner and store
 * producers, FeedViewModel's class and optional parameters to m80.b_2.a and returns its s0_2
 * result.
 */
package com.miriria.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.s0_2
import app.feed5.FeedViewModel
import a90.a_2

class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: a_2?,
    private val ownerProducer: Function0<*>?,
    private val storeProducer: Function0<*>?,
    private val parameters: Function0<*>?
) : () -> s0_2 {
    /**
     * Nothing is resolved at construction; each call repeats the lookup with the same stored
     * arguments.
     */
    override fun invoke(): s0_2 {
        return m80.b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            storeProducer,
            FeedViewModel::class,
            parameters
        )
    }
}
