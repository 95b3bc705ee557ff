/*
 * Forwards each ChallengesResult from the challenge search flow to
 * ChallengesSearchViewModel.handleChallengesResult. ChallengesSearchCoroutine installs it with
 * onEach. For each element, invoke asks create for a fresh instance with the element stored in
 * item, then runs invokeSuspend on that instance. Because every run has its own copy, item is
 * never shared between elements, and the object made with a null continuation acts only as a
 * template.
 */
package app.discover.analytics;

import app.discover.ChallengesSearchViewModel;
import app.discover.state.ChallengesResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.discover.fragment.ChallengeFragment$getChallengesSearchResult$1$1", f = "ChallengeFragment.kt", l = {}, m = "invokeSuspend")
public final class ChallengesSearchCollector extends SuspendLambda implements Function2<ChallengesResult, Continuation<? super Unit>, Object> {
    // Filled by create with the element being handled; read once by invokeSuspend.
    public Object item;
    public final ChallengesSearchViewModel viewModel;

    public ChallengesSearchCollector(ChallengesSearchViewModel challengesSearchViewModel, Continuation<? super ChallengesSearchCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = challengesSearchViewModel;
    }

    @Override
    public final Object invoke(ChallengesResult challengesResult, Continuation<? super Unit> continuation) {
        // Runs synchronously: invokeSuspend has no suspension point, so handleChallengesResult
        // finishes before invoke returns Unit.
        return ((ChallengesSearchCollector) (Object) create(challengesResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChallengesSearchCollector challengesSearchCollector = new ChallengesSearchCollector(this.viewModel, (Continuation) continuation);
        challengesSearchCollector.item = obj;
        return (Continuation<Unit>) (Continuation) challengesSearchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if resumed with a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        ChallengesResult challengesResult = (ChallengesResult) this.item;
        ChallengesSearchViewModel.handleChallengesResult(this.viewModel, challengesResult);
        return Unit.INSTANCE;
    }
}
