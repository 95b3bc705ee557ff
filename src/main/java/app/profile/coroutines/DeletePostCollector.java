/*
 * Receives each DeletePostResult from the delete-post flow that DeletePostCoroutine launches and
 * forwards it, with the fragment and the captured position, to
 * ProfileViewFragment.handleDeleteResult. invoke clones the instance through create, placing the
 * emitted value in L$0, then runs invokeSuspend, which finishes without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result3.DeletePostResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$deletePostApi$1$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class DeletePostCollector extends SuspendLambda implements Function2<DeletePostResult, Continuation<? super Unit>, Object> {
    // Copied unchanged into every clone, so all results from one request are handled against the
    // position given at launch.
    public final int $position;
    public Object L$0;
    public final ProfileViewFragment this$0;

    public DeletePostCollector(ProfileViewFragment profileViewFragment, int i, Continuation<? super DeletePostCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
        this.$position = i;
    }

    @Override
    public final Object invoke(DeletePostResult deletePostResult,
                                          Continuation<? super Unit> continuation) {
        // Each emission gets its own clone, so the template instance built with a null
        // continuation never runs itself.
        return ((DeletePostCollector) (Object) create(deletePostResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        DeletePostCollector profileViewFragment$deletePostApi$1$1 = new DeletePostCollector(this.this$0, this.$position, (Continuation) continuation);
        profileViewFragment$deletePostApi$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$deletePostApi$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ProfileViewFragment.handleDeleteResult(this.this$0, (DeletePostResult) this.L$0, this.$position);
        return Unit.INSTANCE;
    }
}
