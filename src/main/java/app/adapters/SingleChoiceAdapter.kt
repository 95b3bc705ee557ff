/*
 * Shows a list of strings as radio rows and keeps one selected index inside the adapter. Tapping a
 * row or its radio stores that row's position and calls the listener's onRetry only for the first
 * selection since the adapter was created. It then rebinds every row so that only the selected
 * radio is checked. getSelectedItem reads the stored index back.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.RadioOptionBinding
import app.listeners2.RetryListener

class SingleChoiceAdapter(
    private val options: List<String>,
    private val listener: RetryListener
) : RecyclerView.Adapter<SingleChoiceAdapter.OptionViewHolder>() {

    private val noneIndex = -1
    private var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = RadioOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int = options.size

    fun getSelectedItem(): String {
        // Returns an empty string while nothing is selected or the index is outside options, for
        // example index 3 with two options.
        return if (options.isNotEmpty() && selectedIndex >= 0 && options.size > selectedIndex) options[selectedIndex] else ""
    }

    inner class OptionViewHolder(
        private val binding: RadioOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: String) {
            binding.optionLabel.text = option
            binding.optionRadio.isChecked = selectedIndex == bindingAdapterPosition

            binding.root.setOnClickListener { view ->
                if (selectedIndex == noneIndex) {
                    listener.onRetry()
                }
                selectedIndex = bindingAdapterPosition
                notifyDataSetChanged()
            }
            binding.optionRadio.setOnClickListener { binding.root.performClick() }
        }
    }
}
