/*
 * Shows one coupon and lets the user redeem it. onViewCreated fills the texts and then either
 * shows the held code or wires the Redeem button. That button disables itself and launches
 * CouponItemRedeemer in the view's lifecycle scope. The companion's getRedeemResults and
 * handleRedeemResult are static entry points to the view model's redeem flow and to the result
 * handling. A success marks the coupon redeemed on the object and in FeedState.redeemedCoupons,
 * then swaps the button for the code; a failure enables the button again and shows a message.
 * Every dismissal reports the coupon and the redeemed flag to onDismiss.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.R
import app.result3.CouponCodeResult
import app.rewards.coroutines.CouponItemRedeemer
import com.miriria.domain.entities.rewards.CouponItem
import feedstate.FeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.viewmodels.CouponItemViewModel

/**
 * One coupon: its title, description and price in points. A coupon the user holds shows its code; any
 * other offers Redeem, which asks the backend for a code (refused when the user's points fall short).
 * On dismissal onDismiss hears whether the coupon was redeemed here.
 */
class CouponItemDialog(
    private val coupon: CouponItem,
    private val onDismiss: (CouponItem, Boolean) -> Unit
) : DialogFragment() {

    private val viewModel: CouponItemViewModel by viewModel()
    /**
     * Set only by a successful redeem in this dialog, so a coupon that was already held when the
     * dialog opened reports false.
     */
    private var redeemed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_coupon_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        text(R.id.couponTitle)?.text = coupon.couponTitle
        text(R.id.couponDescription)?.text = coupon.description
        // For example, 500 points shows "500" followed by a space and the points label.
        text(R.id.couponPoints)?.text = "${coupon.redemptionPoints} ${getString(R.string.points_label)}"
        // A non-empty code counts as held even when isRedeemed is false.
        if (coupon.isRedeemed || coupon.couponCode.isNotEmpty()) {
            showCode(coupon.couponCode)
        } else {
            view.findViewById<View>(R.id.redeemButton)?.setOnClickListener {
                // Disabling the button first keeps a second tap from starting another redeem; only
                // a Failure enables it again.
                it.isEnabled = false
                viewLifecycleOwner.lifecycleScope.launch(block = CouponItemRedeemer(this, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Returns null once the view is gone, so a result that arrives late writes nothing.
     */
    private fun text(id: Int): TextView? = view?.findViewById(id)

    private fun showCode(code: String) {
        view?.findViewById<View>(R.id.redeemButton)?.visibility = View.GONE
        text(R.id.couponCode)?.apply {
            visibility = View.VISIBLE
            text = "${getString(R.string.coupon_code_label)}: $code"
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for each dismissal, whatever closed the dialog, and passes the final redeemed flag.
        onDismiss(coupon, redeemed)
    }

    companion object {
        @JvmStatic
        fun getRedeemResults(dialog: CouponItemDialog): Flow<CouponCodeResult> = dialog.viewModel.redeemCoupon(dialog.coupon.id)

        @JvmStatic
        fun handleRedeemResult(dialog: CouponItemDialog, result: CouponCodeResult) {
            val progress = dialog.view?.findViewById<View>(R.id.couponProgress)
            // Loading and Idle both show the spinner, and the button stays disabled until a
            // Success or a Failure arrives.
            when (result) {
                is CouponCodeResult.Loading, is CouponCodeResult.Idle -> progress?.visibility = View.VISIBLE
                is CouponCodeResult.Success -> {
                    progress?.visibility = View.GONE
                    dialog.redeemed = true
                    // This changes the same CouponItem object the caller passed in, so the
                    // caller's reference sees it as redeemed too.
                    dialog.coupon.isRedeemed = true
                    // The coupon lists read redeemed coupons from the signed-in user's list (meta ids).
                    FeedState.redeemedCoupons.value = (FeedState.redeemedCoupons.value.orEmpty() + dialog.coupon.id).toMutableList()
                    dialog.showCode(result.getCouponCode.data.couponCode)
                }
                is CouponCodeResult.Failure -> {
                    progress?.visibility = View.GONE
                    dialog.view?.findViewById<View>(R.id.redeemButton)?.isEnabled = true
                    dialog.text(R.id.couponMessage)?.apply {
                        visibility = View.VISIBLE
                        // A failure without a message is shown as the not-enough-points text.
                        text = result.throwable.message ?: dialog.getString(R.string.not_enough_points)
                    }
                }
            }
        }
    }
}
