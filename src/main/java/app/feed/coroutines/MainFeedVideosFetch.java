package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import v60.e_2;
import v60.g_2;
import v60.x_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMainFeedVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class MainFeedVideosFetch extends l_2 implements p_2 {
    public Object scope;
    public final TimelineVerticalActivity activity;

    public MainFeedVideosFetch(TimelineVerticalActivity timelineVerticalActivity, d_2<? super MainFeedVideosFetch> continuation) {
        super(2, (d_2) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        MainFeedVideosFetch mainFeedVideosFetch = new MainFeedVideosFetch(this.activity, (d_2) continuation);
        // The scope is kept on a fresh instance so each start collects into its own scope.
        mainFeedVideosFetch.scope = obj;
        return (d_2<b0_2>) (d_2) mainFeedVideosFetch;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((MainFeedVideosFetch) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;

        // When the activity returns null, nothing is collected, and the run still completes.
        x_2 mainFeedVideos = TimelineVerticalActivity.getMainFeedVideos(this.activity);
        if (mainFeedVideos != null) {
            // States go to MainFeedVideosCollector, which passes them to handleFeedState.
            e_2 onEach = g_2.o(mainFeedVideos, new MainFeedVideosCollector(this.activity, null));
            if (onEach != null) {
                g_2.n(onEach, coroutineScope);
            }
        }
        return b0_2.a;
    }
}
