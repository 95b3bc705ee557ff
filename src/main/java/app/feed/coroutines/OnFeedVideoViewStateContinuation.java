/*
 * Continuation for a suspending call to VerticalFeedFragment.handleFeedState. When it is resumed,
 * invokeSuspend records the result, sets the top bit of label and calls handleFeedState again,
 * passing a null HomeFeed and itself as the continuation.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.HomeFeed;
import com.miriria.feed.vertical.VerticalFeedFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.VerticalFeedFragment",
   f = "VerticalFeedFragment.kt",
   l = {601},
   m = "onFeedVideoViewState"
)
public final class OnFeedVideoViewStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   // savedFragment and savedFeed are never written in this class.
   public VerticalFeedFragment savedFragment;
   public HomeFeed savedFeed;
   public Object result;
   public int label;
   public final VerticalFeedFragment fragment;

   public OnFeedVideoViewStateContinuation(VerticalFeedFragment fragment, kotlin.coroutines.Continuation<? super OnFeedVideoViewStateContinuation> completion) {
      super((kotlin.coroutines.Continuation) completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the state machine as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      // Whatever handleFeedState returns is passed straight back to the caller of invokeSuspend.
      return VerticalFeedFragment.handleFeedState(this.fragment, (HomeFeed)null, this);
   }
}
