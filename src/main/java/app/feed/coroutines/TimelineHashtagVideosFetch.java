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

@f_2(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getHashtagDetailVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineHashtagVideosFetch extends l_2 implements p_2 {
    public Object scope;
    public final TimelineVerticalActivity activity;
    public final String hashtag;

    public TimelineHashtagVideosFetch(TimelineVerticalActivity timelineVerticalActivity, String hashtag, d_2<? super TimelineHashtagVideosFetch> continuation) {
        super(2, (d_2) continuation);
        this.activity = timelineVerticalActivity;
        this.hashtag = hashtag;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        // Each start gets a fresh instance with the same activity and hashtag, so the scope stored
        // below is never shared between runs.
        TimelineHashtagVideosFetch timelineHashtagVideosFetch = new TimelineHashtagVideosFetch(this.activity, this.hashtag, (d_2) continuation);
        timelineHashtagVideosFetch.scope = obj;
        return (d_2<b0_2>) (d_2) timelineHashtagVideosFetch;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        // The first argument must be a k0_2; any other type fails this cast before the body runs.
        return ((TimelineHashtagVideosFetch) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;
        s_2 timelineHashtagVideos = TimelineVerticalActivity.getTimelineHashtagVideos(this.activity, this.hashtag);
        // A null source means nothing is collected, and the call still ends normally.
        if (timelineHashtagVideos != null) {
            // Every emitted state is handed to the activity while the scope lives.
            e_2 onEach = g_2.o(timelineHashtagVideos, new HashtagVideosCollector(this.activity, null));
            if (onEach != null) {
                g_2.n(onEach, coroutineScope);
            }
        }
        return b0_2.a;
    }
}
