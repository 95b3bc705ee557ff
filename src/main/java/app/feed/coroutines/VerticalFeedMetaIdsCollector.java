/*
 * Handles each TagFriendListMapper that the meta-ids flow of a VerticalFeedFragment emits by
 * passing it, with the fragment, to handleMetaIdsResult. VerticalFeedMetaIdsFetcher attaches it
 * through onEach. Every emission goes through invoke, whose create makes a new instance storing
 * the value in L$0, and invokeSuspend then reads it back.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import state.TagFriendListMapper;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getMetaIds$1$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedMetaIdsCollector extends SuspendLambda implements Function2<TagFriendListMapper, Continuation<? super Unit>, Object> {
    // Holds the emitted TagFriendListMapper between create and invokeSuspend. Each instance sees
    // exactly one value, so emissions do not overwrite each other.
    public Object L$0;
    public final VerticalFeedFragment this$0;

    public VerticalFeedMetaIdsCollector(final VerticalFeedFragment verticalFeedFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = verticalFeedFragment;
    }

    @Override
    public final Object invoke(final TagFriendListMapper tagFriendListMapper, final Continuation continuation) {
        return ((VerticalFeedMetaIdsCollector) (Object) this.create(tagFriendListMapper, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final VerticalFeedMetaIdsCollector verticalFeedMetaIdsCollector = new VerticalFeedMetaIdsCollector(this.this$0, continuation);
        verticalFeedMetaIdsCollector.L$0 = o;
        return (Continuation<Unit>) (Continuation) verticalFeedMetaIdsCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result. Through invoke the value is always Unit.INSTANCE, so this
        // matters only if invokeSuspend is resumed some other way.
        ResultKt.throwOnFailure(o);
        final TagFriendListMapper tagFriendListMapper = (TagFriendListMapper) this.L$0;
        VerticalFeedFragment.handleMetaIdsResult(this.this$0, tagFriendListMapper);
        return Unit.INSTANCE;
    }
}
