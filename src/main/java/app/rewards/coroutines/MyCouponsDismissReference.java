/*
 * Turns a (CouponItem, Boolean) callback into a call to MyCouponsFragment.onCouponRedeemed on the
 * fragment bound as receiver.
 */
package app.rewards.coroutines;

import com.miriria.domain.entities.rewards.CouponItem;
import com.miriria.rewards.MyCouponsFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to the fragment's onDismissCouponItemDialog.
public final class MyCouponsDismissReference extends FunctionReferenceImpl implements Function2 {
    public MyCouponsDismissReference(Object obj) {
        super(2, obj, MyCouponsFragment.class, "onDismissCouponItemDialog", "onDismissCouponItemDialog(Lcom/miriria/domain/entities/rewards/CouponItem;Z)V", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The receiver is the constructor argument. p2 must be a non-null Boolean, or the cast or
        // the unboxing throws before the fragment is called.
        MyCouponsFragment.onCouponRedeemed((MyCouponsFragment) this.receiver, (CouponItem) p1, ((Boolean) p2).booleanValue());
        return Unit.INSTANCE;
    }
}
