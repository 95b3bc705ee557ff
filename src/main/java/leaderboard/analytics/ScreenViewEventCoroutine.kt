/*
 * Wraps, as a two-argument suspend lambda, one call to the analytics interactor's
 * sendScreenViewEvent for the leaderboard fragment, passing the user's email and userId from the
 * fragment's user settings. invoke builds a fresh instance through create and starts it by handing
 * invokeSuspend a success Unit result. label records whether that call is still pending, so a
 * resume after suspension takes the finishing branch. Events passed to the interactor's callback
 * reach the fragment's analytics listener through dispatchAnalyticsEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package leaderboard.analytics

import app.analytics.events.AnalyticsEvents
import com.miriria.leaderboard.ui.LeaderBoardFragment
import kotlin.Function2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Separate anonymous class for sendScreenViewEvent coroutine.
 */
@DebugMetadata(f = "LeaderBoardFragment.kt", l = [530], m = "invokeSuspend", c = "com.miriria.leaderboard.ui.LeaderBoardFragment\$sendScreenViewEvent\$1")
class ScreenViewEventCoroutine(
    private val fragment: LeaderBoardFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // State machine position: 0 before the call, 1 after resuming
    var label: Int = 0

    /**
     * p2 must be a Continuation or the cast throws; p1 goes to create, which ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ScreenViewEventCoroutine).invokeSuspend(
            Result.success(
                Unit
            )
        )

    /**
     * Only the fragment is carried over, so each new instance starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScreenViewEventCoroutine(fragment, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val analyticsInteractor = fragment.getAnalyticsInteractor()
                
                // Get user data from ViewModel
                val userData = fragment.getUserSettings().getUser()
                // With no user, both ids become empty strings and the call still goes ahead.
                val envUserId = userData?.email ?: ""
                val userId = userData?.userId ?: ""
                
                // Set before starting the call so that a later resume lands in branch 1.
                label = 1
                // The block runs at once on this thread with this object as its completion; a
                // COROUTINE_SUSPENDED return means the outcome comes later through resume.
                if ((suspend { analyticsInteractor.sendScreenViewEvent("Universal", "user", envUserId, userId, "ViewChallengeLeaderboard") { event -> dispatchAnalyticsEvent(fragment, event) } })
                        .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended
                ) {
                    return suspended
                }
            }
            // Rethrows any failure of the interactor call.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    companion object{
        private fun dispatchAnalyticsEvent(
            fragment: LeaderBoardFragment,
            event: AnalyticsEvents
        ) {
            // With no listener the event is dropped.
            fragment.getAnalyticsListener()?.onAnalyticsEvent(event)
        }
    }

}
