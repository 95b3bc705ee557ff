/*
 * Switches a VerticalFeedFragment to the tab the user picked and starts loading it. invokeSuspend
 * first copies the selected tab type and feed id into the current ones, resets page and feed
 * state, clears the feed data, marks the tab as changed, sets position 0 and cancels any running
 * feed job. Then, depending on the flag fixed at construction, it either launches a local-storage
 * check in the fragment's lifecycle scope or resets the adapter's videos and calls loadFeed.
 */
package app.feed.coroutines;

import androidx.lifecycle.LifecycleOwnerKt;
import com.miriria.feed.vertical.VerticalFeedFragment;
import feed.adapter.VerticalFeedAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import logging.Logger2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$handleTabView$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedTabViewHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VerticalFeedFragment this$0;
    // Chooses between the local-storage check and a direct reload. create copies it into each new
    // instance.
    public final boolean $checkLocalStorage;

    public VerticalFeedTabViewHandler(final VerticalFeedFragment verticalFeedFragment, final boolean checkLocalStorage, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = verticalFeedFragment;
        this.$checkLocalStorage = checkLocalStorage;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((VerticalFeedTabViewHandler) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VerticalFeedTabViewHandler(this.this$0, this.$checkLocalStorage, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        // The selected tab type and feed id become current before any of the resets or loads below
        // run.
        VerticalFeedFragment.setCurrentTabType(this.this$0, VerticalFeedFragment.getSelectedTabType(this.this$0));
        VerticalFeedFragment.setCurrentFeedId(this.this$0, VerticalFeedFragment.getSelectedFeedId(this.this$0));
        VerticalFeedFragment.resetPageState(this.this$0);
        VerticalFeedFragment.resetFeedState(this.this$0);
        VerticalFeedFragment.clearFeedData(this.this$0);
        VerticalFeedFragment.setTabChanged(this.this$0, true);
        VerticalFeedFragment.setCurrentPosition(this.this$0, 0);
        // Cancelling the previous feed job stops work begun for the earlier tab before a new load
        // starts. A null job means none is running, and nothing is cancelled.
        final Job feedJob = VerticalFeedFragment.getFeedJob(this.this$0);
        if (feedJob != null) {
            Job.DefaultImpls.cancel$default(feedJob, null, 1, null);
        }
        if (this.$checkLocalStorage) {
            final VerticalFeedFragment fragment = this.this$0;
            Logger2.log("LocalStorage->checkLocalStorage ");
            // The check runs as a separate coroutine in the fragment's lifecycle scope, so it is
            // cancelled along with that lifecycle and this method returns without waiting. The
            // checker receives the fragment, true and false.
            BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new VerticalFeedLocalStorageChecker(fragment, true, false, null), 3, null);
        }
        else {
            // getFeedAdapter may return null. In that case the videos are not reset, and only
            // loadFeed runs.
            final VerticalFeedAdapter feedAdapter = VerticalFeedFragment.getFeedAdapter(this.this$0);
            if (feedAdapter != null) {
                feedAdapter.resetVideos();
            }
            VerticalFeedFragment.loadFeed(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
