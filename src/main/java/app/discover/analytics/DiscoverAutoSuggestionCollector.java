/*
 * Hands each SearchState from the discover auto-suggestion flow to
 * DiscoverFragment.handleSearchResult. DiscoverAutoSuggestionCoroutine registers it with onEach.
 * For each element, invoke goes through create, which builds a new instance with the element
 * stored in item, and runs invokeSuspend on that copy. The state is never shared between elements,
 * and the fragment reference is the only value carried forward.
 */
package app.discover.analytics;

import com.miriria.discover.fragment.DiscoverFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import viewstate.SearchState;

@DebugMetadata(c = "com.miriria.discover.fragment.DiscoverFragment$getAutoSuggestion$1$1", f = "DiscoverFragment.kt", l = {}, m = "invokeSuspend")
public final class DiscoverAutoSuggestionCollector extends SuspendLambda implements Function2<SearchState, Continuation<? super Unit>, Object> {
    public Object item;
    // The DiscoverFragment that receives every search state; create passes it to each new
    // instance.
    public final DiscoverFragment fragment;

    public DiscoverAutoSuggestionCollector(DiscoverFragment discoverFragment, Continuation<? super DiscoverAutoSuggestionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = discoverFragment;
    }

    @Override
    public final Object invoke(SearchState searchState, Continuation<? super Unit> continuation) {
        // Returns Unit after handleSearchResult returns, since invokeSuspend never suspends.
        return ((DiscoverAutoSuggestionCollector) (Object) create(searchState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DiscoverAutoSuggestionCollector discoverAutoSuggestionCollector = new DiscoverAutoSuggestionCollector(this.fragment, (Continuation) continuation);
        discoverAutoSuggestionCollector.item = obj;
        return (Continuation<Unit>) (Continuation) discoverAutoSuggestionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only on a failed resumption value; invoke passes Unit, so this path always
        // continues.
        ResultKt.throwOnFailure(obj);
        SearchState searchState = (SearchState) this.item;
        DiscoverFragment.handleSearchResult(this.fragment, searchState);
        return Unit.INSTANCE;
    }
}
