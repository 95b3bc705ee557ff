package app.feed.coroutines;

import com.miriria.feed.vertical.PlayerFragment;

import app.result3.UserFollowResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.PlayerFragment$userFollow$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class UserFollowCollector extends l_2 implements p_2 {
    public Object result;
    public final PlayerFragment fragment;

    public UserFollowCollector(PlayerFragment playerFragment, d_2<? super UserFollowCollector> continuation) {
        super(2, (d_2) continuation);
        this.fragment = playerFragment;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        UserFollowCollector userFollowCollector = new UserFollowCollector(this.fragment, (d_2) continuation);
        // The result lives on the fresh instance, so each invocation handles only its own value.
        userFollowCollector.result = obj;
        return (d_2<b0_2>) (d_2) userFollowCollector;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        // Anything other than a UserFollowResult fails this cast.
        return ((UserFollowCollector) (Object) b((UserFollowResult) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        PlayerFragment.handleFollowResult(this.fragment, (UserFollowResult) this.result);
        return b0_2.a;
    }
}
