// Stand-in for the live-agent chat SDK's asynchronous result (not served): handlers added with
// onResult get the value once it is there (at once if it already is).
package chatui;

import java.util.ArrayList;
import java.util.List;

public class Async<T> {
    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }

    private final List<ResultHandler<? super T>> handlers = new ArrayList<>();
    private boolean complete;
    private T result;

    public Async<T> onResult(ResultHandler<? super T> handler) {
        T ready;
        synchronized (this) {
            if (!complete) {
                handlers.add(handler);
                return this;
            }
            ready = result;
        }
        handler.handleResult(this, ready);
        return this;
    }

    void setResult(T value) {
        List<ResultHandler<? super T>> waiting;
        synchronized (this) {
            complete = true;
            result = value;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ResultHandler<? super T> handler : waiting) handler.handleResult(this, value);
    }
}
