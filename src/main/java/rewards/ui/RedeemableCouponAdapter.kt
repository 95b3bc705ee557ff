/*
 * Shows point-history entries as coupon cards on ItemDetailCardBinding, and dims and labels the
 * ones whose coupon endDate has passed according to DateUtils2.isPast. The texts come from each
 * entry's nested couponsDetails, while a tap returns the whole PointHistoryData through
 * onPointHistoryClick. Diffing matches rows by entry id. addItems appends to a copy of
 * currentList.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils2
import binding.ItemDetailCardBinding
import com.miriria.domain.entities.rewards.PointHistoryData
import feedstate.FeedState
import resources.R

class RedeemableCouponAdapter(
    private val onPointHistoryClick: (PointHistoryData) -> Unit
) : ListAdapter<PointHistoryData, RedeemableCouponAdapter.RedeemableCouponViewHolder>(RedeemableCouponDiffCallback()) {

    inner class RedeemableCouponViewHolder(private val binding: ItemDetailCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PointHistoryData) {

            val context = binding.root.context

            val item = data.couponsDetails

            // The redeemed state is read from FeedState and written onto the coupon, but the
            // card's visuals below depend only on expiry.
            val isRedeemed = FeedState.redeemedCoupons.value?.contains(item.id) == true

            item.isRedeemed = isRedeemed

            binding.nameText.text =item.couponTitle
            binding.headlineText.text = item.description
            binding.thumbnail.setImageURI(item.couponImage)
            binding.actionText.text = "${item.redemptionPoints} ${context.getString(R.string.points_label)}"
            binding.detailText.text = "${context.getString(R.string.end_date_label)} ${DateUtils2.formatDate(item.endDate)}"

            // Expired coupons are dimmed and their action is hidden but keeps its space
            if (DateUtils2.isPast(item.endDate)) {
                // Expiry is also written back onto the coupon object, so any code holding this
                // item sees the state from its last bind.
                item.isExpired = true
                binding.dateText.isVisible = true
                binding.dateText.text = context.getString(R.string.expired)

                binding.rootLayout.alpha = 0.5f

                binding.priceText.visibility = View.INVISIBLE
            }
            else {
                // This branch undoes every change the expired branch makes, which recycled holders
                // need. Without it, a card reused from an expired row would stay dimmed with its
                // action hidden.
                item.isExpired = false
                binding.dateText.isVisible = false
                binding.rootLayout.alpha = 1f
                binding.priceText.isVisible = true
            }

            // The action label gets this same string whether the coupon is redeemed or expired or
            // neither.
            binding.priceText.text = context.getString(R.string.redeemed)

            binding.root.setOnClickListener { onPointHistoryClick(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemableCouponViewHolder {
        val binding = ItemDetailCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RedeemableCouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedeemableCouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class RedeemableCouponDiffCallback : DiffUtil.ItemCallback<PointHistoryData>() {
        override fun areItemsTheSame(oldItem: PointHistoryData, newItem: PointHistoryData): Boolean {
            // Rows are matched by entry id, so an entry whose fields change under the same id is
            // updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PointHistoryData, newItem: PointHistoryData): Boolean {
            return oldItem == newItem
        }
    }

    fun addItems(list: List<PointHistoryData>){

        val updatedList = currentList.toMutableList()
        updatedList.addAll(list)

        submitList(updatedList)

    }

}
