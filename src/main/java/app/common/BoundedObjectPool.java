/*
 * A fixed-capacity stack of reusable objects whose methods all synchronize on the pool. release
 * pushes an instance, acquire pops the most recently released one, and clear drops every held
 * reference.
 */
package app.common;

import androidx.core.util.Pools.Pool;

public class BoundedObjectPool<T>  implements Pool<T> {

    private final Object[] items;
    private int size = 0;

    public BoundedObjectPool(int capacity) {
        items = new Object[capacity];
    }

    @Override
    public synchronized boolean release(T instance) {
        // A full pool refuses the instance and returns false. With capacity 0, every release
        // fails.
        if (size == items.length) {
            return false;
        }
        items[size] = instance;
        size++;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized T acquire() {
        if (size == 0) {
            return null;
        }

        size--;
        Object instance = items[size];
        items[size] = null;

        return (T) instance;
    }

    public synchronized void clear() {
        for (int i=0; i<size; i++) {
            items[i] = null;
        }
        size = 0;
    }
}
