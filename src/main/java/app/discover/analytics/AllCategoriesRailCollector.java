/*
 * Handles each WidgetResult from the categories rail flow by passing it to
 * CategoriesViewModel.handleWidgetResult. AllCategoriesRailCoroutine attaches this object with
 * FlowKt.onEach. For every element, invoke calls create to build a fresh instance holding that
 * element in item, then runs invokeSuspend on the copy. The instance built with a null
 * continuation therefore serves only as a template, and results are handled in emission order.
 */
package app.discover.analytics;

import app.discover.CategoriesViewModel;
import app.discover.state.WidgetResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.discover.fragment.AllCategoriesFragment$callCategoriesRailApi$1$1", f = "AllCategoriesFragment.kt", l = {}, m = "invokeSuspend")
public final class AllCategoriesRailCollector extends SuspendLambda implements Function2<WidgetResult, Continuation<? super Unit>, Object> {
    // Written by create before invokeSuspend reads it; stays null on the template instance, which
    // is never run directly.
    public Object item;
    public final CategoriesViewModel viewModel;

    public AllCategoriesRailCollector(CategoriesViewModel categoriesViewModel, Continuation<? super AllCategoriesRailCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = categoriesViewModel;
    }

    @Override
    public final Object invoke(WidgetResult widgetResult, Continuation<? super Unit> continuation) {
        // There is no suspension point, so this returns Unit as soon as handleWidgetResult returns
        // normally.
        return ((AllCategoriesRailCollector) (Object) create(widgetResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AllCategoriesRailCollector allCategoriesRailCollector = new AllCategoriesRailCollector(this.viewModel, (Continuation) continuation);
        allCategoriesRailCollector.item = obj;
        return (Continuation<Unit>) (Continuation) allCategoriesRailCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if resumed with a failed result; the Unit passed by invoke never is one.
        ResultKt.throwOnFailure(obj);
        WidgetResult widgetResult = (WidgetResult) this.item;
        CategoriesViewModel.handleWidgetResult(this.viewModel, widgetResult);
        return Unit.INSTANCE;
    }
}
