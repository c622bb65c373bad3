/*
 * Draws the Product at a list index as a ProductCard with an open action.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ixrito.app.data.Product

internal class HomeScreenProductItem(private val items: List<*>, private val onOpen: (Product) -> Unit) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val product: Product = items[index] as Product
    // Keying on both rebuilds the action only when callback or product changes.
    ProductCard(product, remember(onOpen, product) { HomeScreenOpenAction(onOpen, product) })
  }
}
