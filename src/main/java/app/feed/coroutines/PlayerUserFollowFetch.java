package app.feed.coroutines;

import com.miriria.feed.vertical.PlayerFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import v60.g_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.PlayerFragment$userFollow$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerUserFollowFetch extends l_2 implements p_2 {
    public Object scope;
    public final PlayerFragment fragment;

    public PlayerUserFollowFetch(PlayerFragment playerFragment, d_2<? super PlayerUserFollowFetch> continuation) {
        super(2, (d_2) continuation);
        this.fragment = playerFragment;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        PlayerUserFollowFetch playerUserFollowFetch = new PlayerUserFollowFetch(this.fragment, (d_2) continuation);
        // The scope is stored on a fresh instance, so each start collects into its own scope.
        playerUserFollowFetch.scope = obj;
        return (d_2<b0_2>) (d_2) playerUserFollowFetch;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((PlayerUserFollowFetch) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;

        // The flow from getFollowFlow is used without the null check the timeline fetches make, so
        // a null here is not guarded.
        g_2.n(g_2.o(PlayerFragment.getFollowFlow(this.fragment),
                new UserFollowCollector(this.fragment, null)), coroutineScope);

        return b0_2.a;
    }
}
