package app.feed.coroutines;

import android.view.View;

import app.databinding5.TabbedFeedBinding;
import com.miriria.feed.vertical.VerticalFeedFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.VerticalFeedFragment$hideNoDataView$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class NoDataViewVisibility extends l_2 implements p_2 {
    public final VerticalFeedFragment fragment;

    public NoDataViewVisibility(VerticalFeedFragment verticalFeedFragment, d_2<? super NoDataViewVisibility> continuation) {
        super(2, (d_2) continuation);
        this.fragment = verticalFeedFragment;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        // The argument is dropped; only the fragment is carried over to the new instance.
        return (d_2<b0_2>) (d_2) new NoDataViewVisibility(this.fragment, (d_2) continuation);
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((NoDataViewVisibility) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        TabbedFeedBinding bindingOf = VerticalFeedFragment.getBindingOf(this.fragment);
        // The binding can be null, and then the method changes nothing and still returns normally.
        View view = bindingOf != null ? bindingOf.viewPager : null;
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
        }
        return b0_2.a;
    }
}
