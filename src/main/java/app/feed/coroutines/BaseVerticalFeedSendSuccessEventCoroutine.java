/*
 * Notifies the SDK init callback of a successful SDK_INIT status and then marks the shared
 * FeedState as live. invoke builds a fresh instance through create and runs invokeSuspend once to
 * the end, since the body never suspends.
 */
package app.feed.coroutines;

import app.feed.vertical.BaseVerticalFeedFragment;
import core.ActivityState;
import feedstate.FeedState;
import sdk.SdkAuthFlag;
import sdk.SdkInitCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$sendSuccessEvent$1", f = "BaseVerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class BaseVerticalFeedSendSuccessEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public BaseVerticalFeedSendSuccessEventCoroutine(BaseVerticalFeedFragment fragment, Continuation<? super BaseVerticalFeedSendSuccessEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BaseVerticalFeedSendSuccessEventCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always passes Unit, so this rethrows only if the coroutine is resumed with a
        // failure result.
        ResultKt.throwOnFailure(obj);

        // A null config value makes getConfig() throw NullPointerException, so neither the
        // callback nor the live flag is reached.
        SdkInitCallback sdkInitCallBack = ((ActivityState) this.this$0.getSdkConfig().getValue())
                .getConfig().getSDKInitCallBack();
        if (sdkInitCallBack != null) {
            // Mask 2 sets bit 1, so the second onStatus argument takes its declared default and
            // the null in its slot is ignored.
            SdkInitCallback.DefaultImpls.onStatus$default(
                    sdkInitCallBack,
                    SdkAuthFlag.SDK_INIT.toStatus(true),
                    null,
                    2,
                    null
            );
        }
        // Set even when no callback is registered.
        FeedState.instance.setLive(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BaseVerticalFeedSendSuccessEventCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final BaseVerticalFeedFragment this$0;
}
