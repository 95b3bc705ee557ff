/*
 * Routes a (CouponItem, Boolean) callback to PointsHistoryFragment.onCouponToggled on the fragment
 * bound as receiver.
 */
package app.rewards.coroutines;

import com.miriria.domain.entities.rewards.CouponItem;
import com.miriria.rewards.PointsHistoryFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to the fragment's onDismissCouponItemDialog.
public final class PointsHistoryDismissReference extends FunctionReferenceImpl implements Function2 {
    public PointsHistoryDismissReference(Object obj) {
        // Fixes arity 2 and the bound receiver; the name and signature strings only describe the
        // reference.
        super(2, obj, PointsHistoryFragment.class, "onDismissCouponItemDialog", "onDismissCouponItemDialog(Lcom/miriria/domain/entities/rewards/CouponItem;Z)V", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null or non-Boolean p2 throws on unboxing or cast before the fragment is called.
        PointsHistoryFragment.onCouponToggled((PointsHistoryFragment) this.receiver, (CouponItem) p1, ((Boolean) p2).booleanValue());
        return Unit.INSTANCE;
    }
}
