/*
 * Handles each ValidationResult that the meta-ids flow of a BaseVerticalFeedFragment emits by
 * passing it to handleMetaIdsResult. BaseFeedMetaIdsFetcher attaches an instance through onEach.
 * For each emitted value, invoke calls create, which builds a fresh instance holding that value in
 * scope, and then runs invokeSuspend on the copy, so emissions never share the field.
 */
package app.feed.coroutines;

import app.feed.vertical.BaseVerticalFeedFragment;
import app.validation.ValidationResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$getMetaIds$1$1", f = "BaseVerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class BaseFeedMetaIdsCollector extends SuspendLambda implements Function2<ValidationResult, Continuation<? super Unit>, Object> {
    // Holds the ValidationResult given to create, not a coroutine scope. invokeSuspend casts it
    // back, so a value of any other type fails with a ClassCastException.
    public Object scope;
    public final BaseVerticalFeedFragment this$0;

    public BaseFeedMetaIdsCollector(final BaseVerticalFeedFragment baseVerticalFeedFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseVerticalFeedFragment;
    }

    @Override
    public final Object invoke(final ValidationResult validationResult, final Continuation continuation) {
        return ((BaseFeedMetaIdsCollector) (Object) this.create(validationResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final BaseFeedMetaIdsCollector baseFeedMetaIdsCollector = new BaseFeedMetaIdsCollector(this.this$0, continuation);
        baseFeedMetaIdsCollector.scope = o;
        return (Continuation<Unit>) (Continuation) baseFeedMetaIdsCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows only when the resume value is a failed Result. invoke always
        // passes Unit.INSTANCE, so on that path it returns normally.
        ResultKt.throwOnFailure(o);
        BaseVerticalFeedFragment.handleMetaIdsResult(this.this$0, (ValidationResult) this.scope);
        return Unit.INSTANCE;
    }
}
