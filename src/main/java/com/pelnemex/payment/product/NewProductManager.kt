/*
 * Holds four product lists (personal, commercial and two extended ones) taken from a serialized
 * Products object in local storage when the manager is built. The constructor reads that cache and
 * passes it to updateProducts, which replaces the lists as a whole. A single instance is created
 * lazily under a lock.
 */
package com.pelnemex.payment.product

import app.pay.PayConfig
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.ProductItem
import com.pelnemex.payment.bean.Products
import java.util.Observable
import kotlin.LazyThreadSafetyMode

class NewProductManager : Observable() {

    private val extend1Items: MutableList<ProductItem> = mutableListOf()
    private val extend2Items: MutableList<ProductItem> = mutableListOf()

    private val personalItems: MutableList<ProductItem> = mutableListOf()
    private val commercialItems: MutableList<ProductItem> = mutableListOf()

    /**
     * 从文件中读取并更新
     */
    init {
        // A missing cache yields null and leaves every list empty, while a stored object of
        // another type fails the cast.
        val cache = SerializeUtil.readObject(
            PayConfig.getContext(),
            "product.cache"
        ) as Products?
        updateProducts(cache)
    }

    private fun clearAll() {
        personalItems.clear()
        commercialItems.clear()
        extend1Items.clear()
        extend2Items.clear()
    }

    private fun updateProducts(products: Products?) {
        products ?: return
        val personal = products.personal
        val commercial = products.commercial
        val extend1 = products.extend_1
        val extend2 = products.extend_2
        // Clearing runs only once a non-null Products has arrived, so null input keeps the current
        // lists, and a null category ends up empty.
        clearAll()

        personal?.let {
            personalItems.addAll(it)
        }

        commercial?.let {
            commercialItems.addAll(it)
        }

        extend1?.let {
            extend1Items.addAll(it)
        }

        extend2?.let {
            extend2Items.addAll(it)
        }
    }

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NewProductManager()
        }
    }
}
