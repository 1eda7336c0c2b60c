/*
 * Lists the user's purchased products in a RecyclerView. Each row shows the product image and a
 * shortened title in the SDK theme's font and primary text color. onCreateViewHolder inflates the
 * row and wraps it in a ViewHolder, and onBindViewHolder fills that holder from the current list.
 * A tap on a row first hands the product to the caller's callback and then sends an analytics
 * event carrying the product type id. updateData swaps in a whole new list and redraws every row.
 */
package com.selrivio.inappmarket.ui.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMUserProduct
import com.selrivio.sdk.entity.SDKTheme
import com.selrivio.sdk.firebase.SDKAnalyticsCommon

internal class PurchasedProductsAdapter(
    private val context: Context,
    private val theme: SDKTheme,
    private var products: List<IAMUserProduct>,
    private val onItemClick: (IAMUserProduct) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Looks up the title, image and row container once per inflated row, so binding never searches
     * the layout again.
     */
    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var ivProduct: ImageView
        var clPurchasedProduct: ConstraintLayout
        init {
            tvTitle = itemView.findViewById<View>(R.id.tv_product_title) as TextView
            ivProduct = itemView.findViewById<View>(R.id.ivProduct) as ImageView
            clPurchasedProduct = itemView.findViewById<View>(R.id.cl_purchased_product) as ConstraintLayout
        }
    }

    // Truncates titles longer than 15 characters and appends an ellipsis
    private fun splitTitleInHalf(title: String): String {
        return if (title.length > 15) {
            // For example, a 20-character title becomes its first 15 characters plus "...", 18
            // characters in all, while a title of exactly 15 characters is returned unchanged.
            title.substring(0, 15) + "..."
        } else title
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        // This cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder
        viewHolder.tvTitle.typeface = theme.fontTypeface
        viewHolder.tvTitle.setTextColor(context.resources.getColor(theme.primaryTextColor))
        viewHolder.ivProduct.setImageResource(product.productImage)
        viewHolder.tvTitle.text = splitTitleInHalf(product.productTitle)

        // The listener is replaced on every bind, so it always captures the product currently
        // shown in this row.
        viewHolder.clPurchasedProduct.setOnClickListener {
            onItemClick(product)
            // The event is sent after the callback, so if the callback throws, no event goes out.
            SDKAnalyticsCommon.sendCustomEvent(
                SelriVioSDK.Companion.getInstance().appContext,
                "PurchasedProductsListClicked",
                "Products",
                "PurchasedProductsListClicked",
                "${product.productType.id()}"
            )
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.purchased_product_row, parent, false)
        return ViewHolder(view)
    }

    fun updateData(newProducts: List<IAMUserProduct>) {
        // Without this notify call the RecyclerView keeps the old item count and shows stale rows.
        products = newProducts
        notifyDataSetChanged()
    }

}
