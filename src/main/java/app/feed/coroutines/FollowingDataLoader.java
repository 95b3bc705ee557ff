package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.VerticalFeedFragment$loadFollowingData$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingDataLoader extends l_2 implements p_2 {
    public final VerticalFeedFragment fragment;

    public FollowingDataLoader(VerticalFeedFragment verticalFeedFragment, d_2<? super FollowingDataLoader> continuation) {
        super(2, (d_2) continuation);
        this.fragment = verticalFeedFragment;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        // The argument is dropped because the body never needs it.
        return (d_2<b0_2>) (d_2) new FollowingDataLoader(this.fragment, (d_2) continuation);
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((FollowingDataLoader) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        // This call is the whole effect; b0_2.a is always returned right after it.
        VerticalFeedFragment.showLoadingAndRefresh(this.fragment);
        return b0_2.a;
    }
}
