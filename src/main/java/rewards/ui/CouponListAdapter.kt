/*
 * Shows coupon rows in a RecyclerView by binding each CouponItem into an ItemDetailCardBinding
 * card, and passes taps to onCouponClick. Rows are diffed by id and then by full equality through
 * CouponDiffCallback. addItems appends a page of results by submitting a copy of currentList with
 * the new entries added.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils2
import binding.ItemDetailCardBinding
import com.miriria.domain.entities.rewards.CouponItem
import feedstate.FeedState
import resources.R

/**
 * Lists coupons and decides each row's redeemed state at bind time from the ids in FeedState.redeemedCoupons,
 * not from the item's own stored flag.
 */
class CouponListAdapter(
    private val onCouponClick: (CouponItem) -> Unit
) : ListAdapter<CouponItem, CouponListAdapter.CouponViewHolder>(CouponDiffCallback()) {

    /**
     * Each bind resets the titles, image, labels, date visibility and click listener, so a
     * recycled card keeps nothing from the coupon it showed before.
     */
    inner class CouponViewHolder(private val binding: ItemDetailCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CouponItem) {

            val context  = binding.root.context

            // A coupon counts as redeemed when its id is in the shared redeemed list
            val isRedeemed = FeedState.redeemedCoupons.value?.contains(item.id) == true
            // The flag is written onto the item object held in currentList, and a null redeemed
            // list gives false. Example: with redeemed ids [5, 9] and item id 9 the result is
            // true, so the date view shows and the label reads R.string.redeemed.
            item.isRedeemed = isRedeemed

            binding.nameText.text =item.couponTitle
            binding.headlineText.text = item.description
            binding.thumbnail.setImageURI(item.couponImage)
            binding.actionText.text = "${item.redemptionPoints} ${context.getString(R.string.points_label)}"
            binding. detailText.text = "${context.getString(R.string.end_date_label)} ${DateUtils2.formatDate(item.endDate)}"

            binding.dateText.isVisible = item.isRedeemed

            binding.priceText.text = context.getString(if (item.isRedeemed) R.string.redeemed else R.string.redeem)

            binding.root.setOnClickListener { onCouponClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = ItemDetailCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Duplicates are not filtered out. A new list instance is needed because submitList does
     * nothing when given the same list object it already holds.
     */
    fun addItems(list: List<CouponItem>){

        val updatedList = currentList.toMutableList()
        updatedList.addAll(list)

        submitList(updatedList)

    }

    class CouponDiffCallback : DiffUtil.ItemCallback<CouponItem>() {
        override fun areItemsTheSame(oldItem: CouponItem, newItem: CouponItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CouponItem, newItem: CouponItem): Boolean {
            return oldItem == newItem
        }
    }

}
