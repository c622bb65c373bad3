package com.ixrito.app.ui

import androidx.compose.runtime.MutableState
import com.ixrito.app.data.Product
import kotlinx.coroutines.CoroutineScope

// Reloads the list from the first page.
internal class HomeScreenClearReload(private val loading: MutableState<Boolean>, private val error: MutableState<String>, private val page: MutableState<Int>, private val applied: MutableState<String>, private val items: MutableState<List<Product>>, private val noMore: MutableState<Boolean>, private val total: MutableState<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes true as the last argument, where the load-more collector passes false; the scope
        // parameter is never used.
        loadHomeProducts(loading, error, page, applied, items, noMore, total, true)
    }
}
