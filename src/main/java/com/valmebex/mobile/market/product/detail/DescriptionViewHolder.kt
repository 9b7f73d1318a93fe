/*
 * Shows one product-description row of the detail list: a title above a WebView that renders the
 * item's HTML. The constructor sets up the WebView once, and bind reuses it for each item. bind
 * resets the title, click handler and content, so a recycled holder keeps nothing from its
 * previous item. Shipping-policy rows collapse and expand when the title is tapped, which flips
 * the item's flag and reports the position to the adapter's handler. Links tapped inside the page
 * go to linkHandler instead of loading in the WebView.
 */
package com.valmebex.mobile.market.product.detail

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmebex.mobpay.binding.ItemProductDescriptionBinding
import app.view.hide
import app.view.setVisibleIf
import app.view.show

@SuppressLint("SetJavaScriptEnabled")
internal class DescriptionViewHolder(
    linkHandler: (String) -> Unit,
    private val itemBinding: ItemProductDescriptionBinding,
    private val expandListener: ProductDetailAdapter.ItemHandler?
) : ProductDetailAdapter.BaseItemHolder(itemBinding.root) {

    init {
        with(itemBinding.descriptionView) {
            webChromeClient = WebChromeClient()
            // Initial scale is a percentage, so 100 times the density keeps CSS pixels at
            // device-independent size; a density of 2.0 gives 200.
            setInitialScale((100 * itemView.resources.displayMetrics.density).toInt())
            webViewClient = LinkWebViewClient(linkHandler)
            with(settings) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The mixed-content setting exists only from API 21, hence the version check.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
            }
        }
    }

    private class LinkWebViewClient(private val linkHandler: (String) -> Unit) : WebViewClient() {

        /**
         * Returning true means the WebView never navigates away from the description, and the
         * caller decides what a link does; a null URL is passed on as an empty string.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            linkHandler(url.orEmpty())
            return true
        }

    }

    // Turns absolute anchor links to the site's own fragments into bare fragment links.
    private fun fixInternalLinks(html: String): String {
        // Used with the base URL that bind loads against, an href of that address plus "#part"
        // becomes just "#part", so the link stays a jump within the loaded page.
        return html
            .replace("href=\"https://store.example/#", "href=\"")
            .replace("href='https://store.example/#", "href='")
    }

    private fun onExpandClick(item: ProductDetailAdapter.ItemVM, holder: DescriptionViewHolder, view: View) {
        // Only the flag and the position change here; showing or hiding the WebView happens when
        // the row is bound again.
        item.isExpanded = !item.isExpanded
        holder.expandListener?.onSectionToggled(holder.bindingAdapterPosition)
    }

    override fun bind(item: ProductDetailAdapter.ItemVM) {

        // Cleared first so that an item with a null title does not keep the previous item's text
        // on a recycled holder.
        itemBinding.title.text = null
        item.title?.let { itemBinding.title.setText(it) }
        itemBinding.btnExpand.setVisibleIf(item.isShippingPolicy)
        if (item.isShippingPolicy) {
            if (item.isExpanded) {
                itemBinding.descriptionView.show()
            } else {
                itemBinding.descriptionView.hide()
            }
            itemBinding.btnExpand.isSelected = item.isExpanded
            itemBinding.title.setOnClickListener { onExpandClick(item, this, it) }
        } else {
            itemBinding.descriptionView.show()
            itemBinding.title.setOnClickListener(null)
        }
        // A null or blank description empties the WebView.
        item.description?.takeUnless { it.isBlank() }?.let { html ->
            val text = """
                <html>
                <head>
                    <meta charset="utf-8">
                    <style>
                        img {
                            display: inline;
                            height: auto;
                            max-width: 100%;
                        }
                        iframe {
                            display: inline;
                            position: relative;
                            max-width: 100%;
                        }
                    </style>
                </head>
                <body>
                ${fixInternalLinks(html)}
                </body>
                </html>

            """.trimIndent()
            // The base URL lets relative and fragment links resolve against the store address; the
            // charset is given again here to match the meta tag.
            itemBinding.descriptionView.loadDataWithBaseURL(
                "https://store.example/", text, "text/html", "utf-8", null
            )
        } ?: itemBinding.descriptionView.loadUrl("about:blank")
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            linkHandler: (String) -> Unit,
            handler: ProductDetailAdapter.ItemHandler?
        ): DescriptionViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val binding = ItemProductDescriptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DescriptionViewHolder(linkHandler, binding, handler)
        }

    }
}
