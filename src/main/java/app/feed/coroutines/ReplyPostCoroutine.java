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

@f_2(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postReply$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ReplyPostCoroutine extends l_2 implements p_2 {
    public Object scope;
    public final VerticalCommentBottomSheet sheet;

    public ReplyPostCoroutine(VerticalCommentBottomSheet verticalCommentBottomSheet, d_2<? super ReplyPostCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        ReplyPostCoroutine replyPostCoroutine = new ReplyPostCoroutine(this.sheet, (d_2) continuation);
        // Each reply gets a fresh instance holding its own scope.
        replyPostCoroutine.scope = obj;
        return (d_2<b0_2>) (d_2) replyPostCoroutine;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((ReplyPostCoroutine) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        k0_2 coroutineScope = (k0_2) this.scope;

        // The reply flow is used without a null check, the same as the comment post.
        g_2.n(g_2.o(VerticalCommentBottomSheet.postReplyRequest(this.sheet),
                new ReplyPostCollector(this.sheet, null)), coroutineScope);

        return b0_2.a;
    }
}
