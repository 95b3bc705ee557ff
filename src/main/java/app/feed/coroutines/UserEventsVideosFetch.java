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
import v60.s_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserEventsVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class UserEventsVideosFetch extends l_2 implements p_2 {
    public Object scope;
    public final TimelineVerticalActivity activity;

    public UserEventsVideosFetch(TimelineVerticalActivity timelineVerticalActivity, d_2<? super UserEventsVideosFetch> continuation) {
        super(2, (d_2) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        UserEventsVideosFetch userEventsVideosFetch = new UserEventsVideosFetch(this.activity, (d_2) continuation);
        // Each start gets its own instance, so the stored scope is never shared between runs.
        userEventsVideosFetch.scope = obj;
        return (d_2<b0_2>) (d_2) userEventsVideosFetch;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((UserEventsVideosFetch) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;

        // The source comes from getUserVideos; a null there means nothing is collected and the run
        // ends normally.
        s_2 userVideos = TimelineVerticalActivity.getUserVideos(this.activity);
        if (userVideos != null) {
            // Each state is routed to UserEventsVideosCollector, which calls
            // handleUserEventsState.
            e_2 onEach = g_2.o(userVideos, new UserEventsVideosCollector(this.activity, null));
            if (onEach != null) {
                g_2.n(onEach, coroutineScope);
            }
        }
        return b0_2.a;
    }
}
