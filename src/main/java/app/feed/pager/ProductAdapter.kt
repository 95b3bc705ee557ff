/*
 * Shows a growing list of products in a RecyclerView and reports row taps to a
 * ProductClickListener. Each row has an optional thumbnail, name, "Rs." price and call-to-action
 * button. addProducts appends to the adapter's own list and notifies only the inserted range.
 * Binding passes each product, the callback, its position and the context to ProductViewHolder.
 * Rows are recycled, so the holder records the action button's and title's constraint values when
 * it is built and writes them back whenever a product needs the default arrangement.
 */
package app.feed.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.Product
import app.databinding.ListItemBinding
import app.feed.callbacks.ProductClickListener

class ProductAdapter(
    private val shoppableCallback: ProductClickListener,
    private val context: Context
): RecyclerView.Adapter<ProductAdapter.ProductViewHolder>()  {

    /**
     * Only addProducts changes this list, and getItemCount and onBindViewHolder read it directly,
     * so any other change would also need a matching notify call.
     */
    private var products = mutableListOf<Product>()

    /**
     * The start index is read before appending. With 3 products, adding 2 notifies a range
     * starting at 3 with count 2. Adding an empty list notifies a zero-length range.
     */
    fun addProducts(data: List<Product>){
        val listSize = products.size
        products.addAll(data)
        this.notifyItemRangeInserted(listSize, data.size)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position],shoppableCallback,position, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemBinding.inflate(inflater, parent, false)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ProductViewHolder(private val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // Constraints as inflated, restored when a later product needs the default layout.
        private val actionBtnL = (binding.obvaToFeedActionBtn.layoutParams as ConstraintLayout.LayoutParams).l
        private val actionBtnI = (binding.obvaToFeedActionBtn.layoutParams as ConstraintLayout.LayoutParams).i
        private val titleL = (binding.obvaToFeedTitle.layoutParams as ConstraintLayout.LayoutParams).l

        /**
         * Each view is shown only when its field is non-empty, or for the price non-zero, and is
         * set to GONE otherwise so the remaining views close up. Every branch sets visibility both
         * ways because a recycled holder may still show a previous product's state.
         */
        fun bind(
            product: Product,
            callback: ProductClickListener?,
            position: Int,
            context: Context
        ) {
            if (product.imageUrl.isNotEmpty()) {
                binding.obvaToFeedThumbnail.setImageURI(product.imageUrl)
                binding.obvaToFeedThumbnail.visibility = View.VISIBLE
            } else {
                binding.obvaToFeedThumbnail.visibility = View.GONE
            }
            if (product.productName.isNotEmpty()) {
                binding.obvaToFeedTitle.text = product.productName
                binding.obvaToFeedTitle.visibility = View.VISIBLE
            } else {
                binding.obvaToFeedTitle.visibility = View.GONE
            }
            // With mrp 499 the price reads "Rs. 499" and the button gets back its saved l and i.
            // With mrp 0 the price is hidden and the else branch runs.
            if (product.mrp.toString().isNotEmpty() && product.mrp != 0) {
                binding.obvaToFeedPrice.text = "Rs. " + product.mrp
                binding.obvaToFeedPrice.visibility = View.VISIBLE
                val btnParams = binding.obvaToFeedActionBtn.layoutParams as ConstraintLayout.LayoutParams
                btnParams.l = actionBtnL
                btnParams.i = actionBtnI
                // Assigning the params back requests a new layout, so the changed constraints take
                // effect.
                binding.obvaToFeedActionBtn.layoutParams = btnParams
            } else {
                binding.obvaToFeedPrice.visibility = View.GONE
                // With the price hidden, the action button's l is unset and its i points at
                // obvaToFeedPrice's id.
                val params: ViewGroup.LayoutParams = binding.obvaToFeedActionBtn.layoutParams
                (params as ConstraintLayout.LayoutParams).l =
                    ConstraintLayout.LayoutParams.UNSET
                params.i = binding.obvaToFeedPrice.id
                binding.obvaToFeedActionBtn.layoutParams = params
            }

            // Button visibility is set after its constraints, so a hidden button keeps whichever l
            // and i the price branch chose.
            if (product.callToAction.isNotEmpty()) {
                binding.obvaToFeedActionBtn.text = product.callToAction
                binding.obvaToFeedActionBtn.visibility = View.VISIBLE
            } else {
                binding.obvaToFeedActionBtn.visibility = View.GONE
            }

            // With mrp 0, an empty call to action and the name "Shoe", the title's l is set to
            // PARENT_ID. Any other mix, such as mrp 0 with a call to action, restores the saved
            // titleL.
            if (product.mrp == 0 && product.callToAction.isEmpty() && product.productName.isNotEmpty()) {
                val params: ViewGroup.LayoutParams = binding.obvaToFeedTitle.layoutParams
                (params as ConstraintLayout.LayoutParams).l = ConstraintLayout.LayoutParams.PARENT_ID
                binding.obvaToFeedTitle.layoutParams = params
            } else {
                val params = binding.obvaToFeedTitle.layoutParams as ConstraintLayout.LayoutParams
                params.l = titleL
                binding.obvaToFeedTitle.layoutParams = params
            }

            // The listener keeps the product and position from this bind. With a null callback,
            // taps do nothing.
            binding.root.setOnClickListener {
                callback?.onProductClick(product, position)
            }
        }
    }
}
