package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import state.HomeFeedState;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserEventsVideos$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class UserEventsVideosCollector extends l_2 implements p_2 {
    public Object state;
    public final TimelineVerticalActivity activity;

    public UserEventsVideosCollector(TimelineVerticalActivity timelineVerticalActivity, d_2<? super UserEventsVideosCollector> continuation) {
        super(2, (d_2) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        UserEventsVideosCollector userEventsVideosCollector = new UserEventsVideosCollector(this.activity, (d_2) continuation);
        // The state is kept on the new instance, so invocations never read each other's value.
        userEventsVideosCollector.state = obj;
        return (d_2<b0_2>) (d_2) userEventsVideosCollector;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        // A value that is not a HomeFeedState fails this cast before the handler runs.
        return ((UserEventsVideosCollector) (Object) b((HomeFeedState) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        TimelineVerticalActivity.handleUserEventsState(this.activity, (HomeFeedState) this.state);
        return b0_2.a;
    }
}
