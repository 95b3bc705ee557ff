/*
 * Receives a tapped product together with its position in the list.
 */
package app.feed.callbacks

import com.miriria.domain.entities.feed.Product

interface ProductClickListener {
    fun onProductClick(product: Product, position: Int)
}
