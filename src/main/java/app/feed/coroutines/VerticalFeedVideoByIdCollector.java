/*
 * Passes each VideoDetailResult from the video detail flow to handleVideoDetail, together with the
 * ad id and ad title fixed at construction. VerticalFeedVideoByIdCoroutine hands one instance to
 * onEach; every emission goes through invoke, which calls create to copy the fragment, ad id and
 * title into a new instance with the result in L$0, and runs it.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import app.result.VideoDetailResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getVideById$1$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedVideoByIdCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The VideoDetailResult for this run, set by create.
    public Object L$0;

    public VerticalFeedVideoByIdCollector(VerticalFeedFragment fragment, String adId, String adTitle, Continuation<? super VerticalFeedVideoByIdCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
        this.$tAdId = adId;
        this.$adTitle = adTitle;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Ad id and title are copied so every emitted result is handled with the same pair.
        VerticalFeedVideoByIdCollector videoByIdCollector = new VerticalFeedVideoByIdCollector(this.this$0, this.$tAdId, this.$adTitle, (Continuation) continuation);
        videoByIdCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) videoByIdCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        VideoDetailResult videoDetailResult = (VideoDetailResult) this.L$0;
        // Called synchronously for each result; the next result waits until it returns.
        VerticalFeedFragment.handleVideoDetail(this.this$0, videoDetailResult, this.$tAdId, this.$adTitle);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object videoDetailResult, Object continuation) {
        return ((VerticalFeedVideoByIdCollector) (Object) create((VideoDetailResult) videoDetailResult, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
    public final String $tAdId;
    public final String $adTitle;
}
