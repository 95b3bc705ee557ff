package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;

import app.result3.PostCommentResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

@f_2(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postReply$1$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ReplyPostCollector extends l_2 implements p_2 {
    public Object result;
    public final VerticalCommentBottomSheet sheet;

    public ReplyPostCollector(VerticalCommentBottomSheet verticalCommentBottomSheet, d_2<? super ReplyPostCollector> continuation) {
        super(2, (d_2) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        ReplyPostCollector replyPostCollector = new ReplyPostCollector(this.sheet, (d_2) continuation);
        // The result lives on the fresh instance, so each invocation handles its own value.
        replyPostCollector.result = obj;
        return (d_2<b0_2>) (d_2) replyPostCollector;
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        // A reply result must be a PostCommentResult; any other type fails this cast.
        return ((ReplyPostCollector) (Object) b((PostCommentResult) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        VerticalCommentBottomSheet.onPostResult(this.sheet, (PostCommentResult) this.result);
        return b0_2.a;
    }
}
