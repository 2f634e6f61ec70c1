/*
 * Shows Product entries in the item_product row layout, filling each row's title, price and
 * description.
 */
package com.synetra.videomaster.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.synetra.videomaster.R

internal class ProductAdapter(context: Context, products: List<Product>) :
    ArrayAdapter<Product>(context, R.layout.item_product, products) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val product = getItem(position)
        val layoutInflater = LayoutInflater.from(context)
        // Reuses a recycled row when one is passed in, otherwise inflates a new row without
        // attaching it to parent.
        val rowView: View = view ?: layoutInflater.inflate(R.layout.item_product, parent, false)

        // Safe calls skip a missing TextView, and a null item leaves the text empty.
        rowView.findViewById<TextView>(R.id.title)?.text = product?.title
        rowView.findViewById<TextView>(R.id.price)?.text = product?.price
        rowView.findViewById<TextView>(R.id.description)?.text = product?.description
        return rowView
    }
}
