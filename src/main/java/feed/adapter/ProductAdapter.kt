/*
 * Shows product cards in a RecyclerView and reports taps to a ProductClickListener. addProducts
 * appends a batch to the end and notifies only the inserted range. bind shows the image, name,
 * price and call-to-action, hiding each part that is empty, and shows a divider whenever the price
 * is hidden.
 */
package feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import app.feed.callbacks.ProductClickListener
import app.feed.util.ActivityUtils
import com.miriria.domain.entities.feed.Product

internal class ProductAdapter(
    private val callback: ProductClickListener,
    private val context: Context,
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Products are never removed here and are not de-duplicated, so adding the same product twice
     * shows two cards.
     */
    private val products: MutableList<Product> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(
            products[position],
            callback,
            position,
            context
        )
    }

    fun addProducts(newProducts: List<Product>) {
        // New rows start at the old size. Example: 4 products plus a batch of 3 gives
        // notifyItemRangeInserted(4, 3).
        val start = products.size
        products.addAll(newProducts)
        notifyItemRangeInserted(start, newProducts.size)
    }

    class ProductViewHolder(private val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            product: Product,
            callback: ProductClickListener?,
            position: Int,
            context: Context
        ) {
            // A new rounded background with radius 8f is created on every bind.
            binding.titleText.background = ActivityUtils.roundedBackground(context, 8f)
            if (product.imageUrl.isNotEmpty()){
                binding.avatarImage.setImageURI(product.imageUrl)
                binding.avatarImage.visibility = View.VISIBLE
            }else{
                binding.avatarImage.visibility = View.GONE
            }
            binding.captionText.text = product.productName.trim()
            binding.captionText.visibility = if (product.productName.trim().isEmpty()) View.GONE else View.VISIBLE
            // The price is shown with the Indian rupee sign in front of mrp.
            binding.subtitleText.text = "\u20b9${product.mrp}".trim()
            // An mrp of 0 hides the price row, even though the text "₹0" was already set.
            binding.subtitleText.visibility = if (product.mrp.toString().trim().isEmpty() || product.mrp == 0) View.GONE else View.VISIBLE

            // Both cases require the price to be hidden, so the divider shows whenever the price
            // is hidden, whatever the caption does. Example: caption visible and price 0 gives a
            // visible divider, and any visible price gives GONE.
            binding.topDivider.visibility = if ((binding.captionText.isVisible && !binding.subtitleText.isVisible) || (!binding.captionText.isVisible && !binding.subtitleText.isVisible)) View.VISIBLE else View.GONE

            if (product.callToAction.isNotEmpty()){
                binding.titleText.text = product.callToAction
                binding.titleText.visibility = View.VISIBLE
            }else{
                binding.titleText.visibility = View.GONE
            }

            // The position is captured at bind time and is passed to the callback unchanged.
            binding.root.setOnClickListener { callback?.onProductClick(product, position) }
        }

    }
}
