/*
 * Runs the fragment's showLoadingAndRefresh once when started in a coroutine scope. invoke creates
 * a new copy through create and runs invokeSuspend, which makes that single call without
 * suspending, so the whole body completes on the first resume.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$loadFollowingData$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment captured at construction and copied by create into each instance it builds.
    public final VerticalFeedFragment fragment;

    public FollowingDataLoader(VerticalFeedFragment verticalFeedFragment, Continuation<? super FollowingDataLoader> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = verticalFeedFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FollowingDataLoader(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must cast to CoroutineScope but is not kept, since the body launches
        // no child work.
        return ((FollowingDataLoader) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always passes Unit.INSTANCE, so this throws only if the coroutine is resumed with
        // a failed Result.
        ResultKt.throwOnFailure(obj);
        // This call is the whole effect; Unit.INSTANCE is always returned right after it.
        VerticalFeedFragment.showLoadingAndRefresh(this.fragment);
        return Unit.INSTANCE;
    }
}
