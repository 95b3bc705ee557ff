package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import v60.g_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postComment$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class CommentPostCoroutine extends l_2 implements p_2 {
    public Object scope;
    public final VerticalCommentBottomSheet sheet;

    public CommentPostCoroutine(VerticalCommentBottomSheet verticalCommentBottomSheet, d_2<? super CommentPostCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        CommentPostCoroutine commentPostCoroutine = new CommentPostCoroutine(this.sheet, (d_2) continuation);
        // Each post gets a fresh instance with its own stored scope.
        commentPostCoroutine.scope = obj;
        return (d_2<b0_2>) (d_2) commentPostCoroutine;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((CommentPostCoroutine) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;

        // The request flow is used without the null check the timeline fetches make.
        g_2.n(g_2.o(VerticalCommentBottomSheet.postCommentRequest(this.sheet),
                new CommentPostCollector(this.sheet, null)), coroutineScope);

        return b0_2.a;
    }
}
