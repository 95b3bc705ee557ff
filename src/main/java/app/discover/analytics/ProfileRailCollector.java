/*
 * Passes each RailState from the profile rail flow to ProfileViewModel.handleRailResult.
 * ProfileRailCoroutine attaches it with onEach. For every element, invoke calls create, which
 * makes a new instance holding the element in item, and then runs invokeSuspend on that copy. Only
 * the view model reference is carried between runs.
 */
package app.discover.analytics;

import app.discover.ProfileViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import viewstate.RailState;

@DebugMetadata(c = "com.miriria.discover.fragment.ProfileFragment$getProfileRailApi$1$1", f = "ProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileRailCollector extends SuspendLambda implements Function2<RailState, Continuation<? super Unit>, Object> {
    // Set by create for one run; stays null on the template made with a null continuation.
    public Object item;
    public final ProfileViewModel viewModel;

    public ProfileRailCollector(ProfileViewModel profileViewModel, Continuation<? super ProfileRailCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(RailState profileRailResult, Continuation<? super Unit> continuation) {
        // No suspension happens, so invoke returns Unit after handleRailResult completes.
        return ((ProfileRailCollector) (Object) create(profileRailResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProfileRailCollector profileRailCollector = new ProfileRailCollector(this.viewModel, (Continuation) continuation);
        profileRailCollector.item = obj;
        return (Continuation<Unit>) (Continuation) profileRailCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if resumed with a failed result; invoke passes Unit, which never fails.
        ResultKt.throwOnFailure(obj);
        RailState profileRailResult = (RailState) this.item;
        ProfileViewModel.handleRailResult(this.viewModel, profileRailResult);
        return Unit.INSTANCE;
    }
}
