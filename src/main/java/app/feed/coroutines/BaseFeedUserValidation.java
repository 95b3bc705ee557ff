/*
 * Holds the state of a suspended executeValidateUser call on a BaseVerticalFeedFragment and
 * resumes it. When ContinuationImpl delivers a result, invokeSuspend stores it and calls
 * executeValidateUser again, passing this object as the continuation.
 */
package app.feed.coroutines;

import app.feed.vertical.BaseVerticalFeedFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment", f = "BaseVerticalFeedFragment.kt", l = 533, m = "executeValidateUser")
public final class BaseFeedUserValidation extends ContinuationImpl {
    public BaseVerticalFeedFragment fragment;
    public String token;
    public String userId;
    public Object result;
    public int label;
    public final BaseVerticalFeedFragment this$0;

    public BaseFeedUserValidation(final BaseVerticalFeedFragment this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit makes label negative while the lower bits keep the step number. For
        // example, 0 becomes -2147483648 and 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return BaseVerticalFeedFragment.executeValidateUser(this.this$0, null, null, this);
    }
}
