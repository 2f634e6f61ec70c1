/*
 * Lists paywall products in a RecyclerView with one selectable row. The adapter keeps the selected
 * index, and each bound row marks itself selected when its position matches that index. A tap
 * moves the index, reports the new product to the callback, and rebinds every row so that only one
 * stays highlighted.
 */
package com.synetra.payments.ui.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnodex.models.SelnodexPaywallProduct
import com.synetra.payments.databinding.PaymentItemProductBinding

internal class ProductAdapter(
    private val items: List<SelnodexPaywallProduct>,
    private val callback: (SelnodexPaywallProduct) -> Unit,
) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * selectedProduct needs a non-empty list, since an empty one leaves this at -1.
     */
    private var selectedPosition = items.size - 1 // Default to last item

    val selectedProduct: SelnodexPaywallProduct
        get() = items[selectedPosition]

    inner class ProductViewHolder(private val binding: PaymentItemProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelnodexPaywallProduct) {
            val title = getProductTitle(item)
            val description = item.localizedDescription
            // The description is hidden when it is empty or equals the title ignoring case; for
            // example, title "Pro" with description "pro" shows only the title.
            val showDescription = description.isNotEmpty() && !description.equals(title, true)
            binding.title.text = title
            binding.description.visibility = if (showDescription) View.VISIBLE else View.GONE
            binding.description.text = description
            binding.period.text = item.subscriptionDetails?.localizedSubscriptionPeriod
            binding.price.text = item.price.localizedString

            // bindingAdapterPosition is read both at bind time and at click time, so the check
            // follows the row's current place in the adapter.
            binding.root.isSelected = (selectedPosition == bindingAdapterPosition)
            binding.root.setOnClickListener {
                selectedPosition = bindingAdapterPosition
                callback(selectedProduct)
                // Rebinding all rows clears the highlight on the row that was selected before.
                notifyDataSetChanged()
            }
        }

        /**
        Removing substring from the end of the title "title (Default)". If any.
         */
        private fun getProductTitle(product: SelnodexPaywallProduct) =
            product.localizedTitle.replace(Regex("(?> \\(.+?\\))$"), "").trim()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = PaymentItemProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
