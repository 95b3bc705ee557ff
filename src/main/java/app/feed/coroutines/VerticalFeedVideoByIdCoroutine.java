/*
 * Watches detail results for one video and hands them to the fragment together with an ad id and
 * title. getVideoDetailFlow returns a state flow for the stored video id, onEach routes each
 * VideoDetailResult through VerticalFeedVideoByIdCollector to handleVideoDetail, and launchIn runs
 * the collection as a new coroutine in the scope given to invoke.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getVideById$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedVideoByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope from invoke, stored by create.
    public Object L$0;

    public VerticalFeedVideoByIdCoroutine(VerticalFeedFragment fragment, String videoId, String adId, String adTitle, Continuation<? super VerticalFeedVideoByIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
        // Only the video id selects the flow; the ad id and title are passed through untouched to
        // the collector.
        this.$tVideoId = videoId;
        this.$tAdId = adId;
        this.$adTitle = adTitle;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalFeedVideoByIdCoroutine videoByIdCoroutine = new VerticalFeedVideoByIdCoroutine(this.this$0, this.$tVideoId, this.$tAdId, this.$adTitle, (Continuation) continuation);
        videoByIdCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) videoByIdCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope $this$launch = (CoroutineScope) this.L$0;
        kotlinx.coroutines.flow.MutableStateFlow sourceFlow = VerticalFeedFragment.getVideoDetailFlow(this.this$0, this.$tVideoId);
        // If getVideoDetailFlow returns null, nothing is launched and the body still returns Unit.
        if (sourceFlow != null) {
            // Ad id and title travel on to the handler; the video id does not.
            Flow onEachFlow = FlowKt.onEach(sourceFlow,
                    new VerticalFeedVideoByIdCollector(this.this$0, this.$tAdId, this.$adTitle, null));
            if (onEachFlow != null) {
                // invokeSuspend returns right after this launch; results are handled later in the
                // launched job until the scope is cancelled.
                FlowKt.launchIn(onEachFlow, $this$launch);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VerticalFeedVideoByIdCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
    public final String $tVideoId;
    public final String $tAdId;
    public final String $adTitle;
}
