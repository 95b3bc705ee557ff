/*
 * Shows report option strings in a RecyclerView, one inflated row per list entry. A tap passes the
 * row's position and text to the given HashtagListener.
 */
package app.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportOptionItemBinding
import app.paging.HashtagListener

class ReportOptionAdapter(
    private val reportOptionList: List<String>,
    private val reportOptionCLickListener: HashtagListener
) : RecyclerView.Adapter<ReportOptionAdapter.ReportOptionViewHolder>() {
    private val noPosition = -1
    private var selectedPosition = RecyclerView.NO_POSITION
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportOptionViewHolder {
        val binding = ReportOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReportOptionViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ReportOptionViewHolder, position: Int) {
        // Binding sets the click listener again each time, so a recycled holder reports the option
        // it currently shows.
        holder.bind(reportOptionList[position])
    }
    override fun getItemCount(): Int {
        return reportOptionList.size
    }
    inner class ReportOptionViewHolder(private val binding: ReportOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: String) {
            binding.reportOptionText.text = option

            itemView.setOnClickListener {
                // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed or the adapter is changing.
                reportOptionCLickListener.onHashtagClicked(adapterPosition, option)
            }

        }
    }
}
