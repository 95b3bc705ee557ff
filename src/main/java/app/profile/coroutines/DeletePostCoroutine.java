/*
 * Starts the delete-post request for one post within a CoroutineScope. invokeSuspend gets the
 * request flow from ProfileViewFragment.deletePostRequest using $postId, attaches a
 * DeletePostCollector through onEach, launches collection in the scope held in L$0 and returns
 * Unit right away. $postId goes only to the request and $position only to the collector, so the
 * result handler gets the position without the flow carrying it.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$deletePostApi$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class DeletePostCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $position;
    public final String $postId;
    public Object L$0;
    public final ProfileViewFragment this$0;

    public DeletePostCoroutine(ProfileViewFragment profileViewFragment, String str, int i, Continuation<? super DeletePostCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
        this.$postId = str;
        this.$position = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                          Continuation<? super Unit> continuation) {
        return ((DeletePostCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        // The clone copies postId and position, so each invoke starts a new collection for the
        // same post and position.
        DeletePostCoroutine profileViewFragment$deletePostApi$1 = new DeletePostCoroutine(this.this$0, this.$postId, this.$position, (Continuation) continuation);
        profileViewFragment$deletePostApi$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$deletePostApi$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // The collector is a template with a null continuation; onEach invokes it, and its invoke
        // clones it with a real continuation for each result.
        FlowKt.launchIn(FlowKt.onEach(ProfileViewFragment.deletePostRequest(this.this$0, this.$postId),
                new DeletePostCollector(this.this$0, this.$position, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
