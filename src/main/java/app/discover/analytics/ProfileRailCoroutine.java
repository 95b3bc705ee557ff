/*
 * Launches collection of the profile rail flow for one DiscoverRequest in the scope it receives.
 * invoke passes the scope through create into a fresh instance that carries the view model and
 * request. invokeSuspend builds the flow with fetchProfileRail, attaches ProfileRailCollector with
 * onEach and starts it with launchIn. The launch is not awaited, so this coroutine finishes at
 * once and each RailState reaches handleRailResult from the launched job until the scope is
 * cancelled.
 */
package app.discover.analytics;

import app.discover.ProfileViewModel;
import com.miriria.domain.entities.discover.DiscoverRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.discover.fragment.ProfileFragment$getProfileRailApi$1", f = "ProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileRailCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final ProfileViewModel viewModel;
    // Given unchanged to fetchProfileRail; create copies this same reference into each new
    // instance.
    public final DiscoverRequest request;

    public ProfileRailCoroutine(ProfileViewModel profileViewModel, DiscoverRequest discoverRequest, Continuation<? super ProfileRailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = profileViewModel;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProfileRailCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProfileRailCoroutine profileRailCoroutine = new ProfileRailCoroutine(this.viewModel, this.request, (Continuation) continuation);
        profileRailCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) profileRailCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The Job returned by launchIn is discarded, so this collection's lifetime is tied
        // entirely to coroutineScope.
        FlowKt.launchIn(
                FlowKt.onEach(ProfileViewModel.fetchProfileRail(this.viewModel, this.request), new ProfileRailCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
