/*
 * Starts collection of the categories rail flow inside the coroutine scope it is invoked with.
 * invoke routes the scope through create into a fresh instance's scope field. invokeSuspend then
 * reads the category id from the view model, gets a flow from fetchCategoriesRail and attaches an
 * AllCategoriesRailCollector with onEach. It starts that flow with launchIn. The launched job is
 * not awaited, so this coroutine finishes at once while collection runs in its own job within the
 * scope.
 */
package app.discover.analytics;

import app.discover.CategoriesViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.discover.fragment.AllCategoriesFragment$callCategoriesRailApi$1", f = "AllCategoriesFragment.kt", l = {}, m = "invokeSuspend")
public final class AllCategoriesRailCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set by create from invoke's first argument, and read once by invokeSuspend as the scope that
    // launchIn starts collection in.
    public Object scope;
    public final CategoriesViewModel viewModel;

    public AllCategoriesRailCoroutine(CategoriesViewModel categoriesViewModel, Continuation<? super AllCategoriesRailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = categoriesViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AllCategoriesRailCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AllCategoriesRailCoroutine allCategoriesRailCoroutine = new AllCategoriesRailCoroutine(this.viewModel, (Continuation) continuation);
        allCategoriesRailCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) allCategoriesRailCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CategoriesViewModel categoriesViewModel = this.viewModel;
        String categoryId = CategoriesViewModel.getCategoryId(categoriesViewModel);
        // A null category id becomes an empty string, so fetchCategoriesRail is still called
        // instead of being skipped.
        if (categoryId == null) {
            categoryId = "";
        }
        // The collector gets a null continuation because onEach calls its invoke for every
        // element, and create makes a working copy each time.
        FlowKt.launchIn(
                FlowKt.onEach(CategoriesViewModel.fetchCategoriesRail(categoriesViewModel, categoryId), new AllCategoriesRailCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
