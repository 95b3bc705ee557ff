/*
 * Makes the fragment's view pager visible when started in a coroutine scope. invoke builds an
 * instance through create, and invokeSuspend fetches the binding through getBindingOf and sets the
 * pager to VISIBLE. It never suspends.
 */
package app.feed.coroutines;

import android.view.View;

import app.databinding5.TabbedFeedBinding;
import com.miriria.feed.vertical.VerticalFeedFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$hideNoDataView$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class NoDataViewVisibility extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment captured at construction; create copies it so each run acts on the same fragment's
    // binding.
    public final VerticalFeedFragment fragment;

    public NoDataViewVisibility(VerticalFeedFragment verticalFeedFragment, Continuation<? super NoDataViewVisibility> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = verticalFeedFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NoDataViewVisibility(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NoDataViewVisibility) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // getBindingOf may return null; the chained null checks then skip the update, and the run
        // ends with no effect instead of throwing.
        TabbedFeedBinding bindingOf = VerticalFeedFragment.getBindingOf(this.fragment);
        View view = bindingOf != null ? bindingOf.viewPager : null;
        if (view != null) {
            // Only the pager's visibility changes; no other view is touched here.
            view.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
