/*
 * Binds one product to an open callback and passes it on when invoked.
 */
package com.ixrito.app.ui

import com.ixrito.app.data.Product

internal class HomeScreenOpenAction(private val onOpen: (Product) -> Unit, private val product: Product) : () -> Unit {
    override fun invoke() {
        onOpen.invoke(product)
    }
}
