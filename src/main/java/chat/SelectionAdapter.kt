/*
 * Shows a single-choice list of option strings with radio buttons and tracks the choice in
 * selectedPosition, which starts at -1 for nothing picked. A click on a row or its radio button
 * stores that row's position and rebinds all rows, so only the chosen one is checked.
 * getSelectedItem reads the result, and the callback fires only on the first pick.
 */
package chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioItemBinding
import app.dm.message.SelectionCallback

class SelectionAdapter(private val options: List<String>, private val callback: SelectionCallback) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    private val noSelection = -1
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SelectionViewHolder(binding)
    }

    fun getSelectedItem(): String {
        // Yields an empty string for an empty option list, before any pick, or for a position at or
        // past the end.
        return if (options.isEmpty() || selectedPosition < 0 || options.size <= selectedPosition) {
            ""
        } else {
            options[selectedPosition]
        }
    }

    inner class SelectionViewHolder(private val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.label.text = item
            // A row is checked when its current adapter position equals the stored selection, so
            // -1 leaves every row unchecked.
            binding.radioButton.isChecked = selectedPosition == bindingAdapterPosition

            itemView.setOnClickListener {
                onItemClick(this)
            }

            binding.radioButton.setOnClickListener {
                forwardClick(this)
            }
        }

        // The radio button hands its click on to the whole row.
        private fun forwardClick(h: SelectionViewHolder) {
            h.itemView.performClick()
        }

        private fun onItemClick(holder: SelectionViewHolder) {
            // This check runs before the position is stored, so onSelected fires once, on the move
            // from no selection to a first pick.
            if (selectedPosition == noSelection) {
                callback.onSelected()
            }
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }
}
