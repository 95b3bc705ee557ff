/*
 * Lists point-history entries and reports row taps through onPointHistoryClick. Each row shows the
 * points spent and the coupon found in the entry's couponsDetails. Rows are matched by their
 * toString() form and compared by equality. addItems appends new entries to a copy of currentList
 * before submitting it.
 */
package rewards.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils2
import binding.ItemPhotoTextBinding
import com.miriria.domain.entities.rewards.PointHistoryData
import feedstate.FeedState
import resources.R

class PointHistoryAdapter(
    private val onPointHistoryClick: (PointHistoryData) -> Unit
) : ListAdapter<PointHistoryData, PointHistoryAdapter.PointHistoryViewHolder>(PointHistoryDiffCallback()) {

    inner class PointHistoryViewHolder(private val binding: ItemPhotoTextBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("StringFormatMatches")
        fun bind(data: PointHistoryData) {

            val context = binding.root.context

            val item = data.couponsDetails

            // The redeemed flag is read from the shared FeedState list and stored on the nested
            // coupon. No view in this row reads it.
            val isRedeemed = FeedState.redeemedCoupons.value?.contains(item.id) == true

            item.isRedeemed = isRedeemed

            binding.footerText.text = item.couponTitle
            binding.descriptionText.text = item.description
            // Example: 50 points renders as "- 50 " followed by the history points label.
            binding.titleText.text = "- ${data.points} ${context.getString(R.string.history_points_label)}"
            // The date shown here is the coupon's startDate, whereas the coupon list shows
            // endDate.
            binding.subtitleText.text = "${context.getString(R.string.history_date_label)} ${DateUtils2.formatDate(item.startDate)}"

            binding.photo.setImageURI(item.couponImage)

            binding.root.setOnClickListener { onPointHistoryClick(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHistoryViewHolder {
        val binding = ItemPhotoTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PointHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PointHistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class PointHistoryDiffCallback : DiffUtil.ItemCallback<PointHistoryData>() {
        override fun areItemsTheSame(oldItem: PointHistoryData, newItem: PointHistoryData): Boolean {
            // Identity rests on toString(), so every field that string includes decides whether an
            // entry counts as the same row. When the strings differ, DiffUtil removes the row and
            // inserts a new one instead of updating it.
            return oldItem.toString() == newItem.toString()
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
