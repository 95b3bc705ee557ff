/*
 * Forwards a (CouponItem, Boolean) callback to AvailableCouponsFragment.onCouponRedeemed on the
 * fragment bound as receiver.
 */
package app.rewards.coroutines;

import com.miriria.domain.entities.rewards.CouponItem;
import com.miriria.rewards.AvailableCouponsFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to the fragment's onDismissCouponItemDialog.
public final class AvailableCouponsDismissReference extends FunctionReferenceImpl implements Function2 {
    public AvailableCouponsDismissReference(Object obj) {
        // Fixes arity 2 and the bound receiver; the name and signature strings only describe the
        // reference.
        super(2, obj, AvailableCouponsFragment.class, "onDismissCouponItemDialog", "onDismissCouponItemDialog(Lcom/miriria/domain/entities/rewards/CouponItem;Z)V", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A null p2 fails with NullPointerException on unboxing, and arguments of other types fail
        // with ClassCastException.
        AvailableCouponsFragment.onCouponRedeemed((AvailableCouponsFragment) this.receiver, (CouponItem) p1, ((Boolean) p2).booleanValue());
        return Unit.INSTANCE;
    }
}
