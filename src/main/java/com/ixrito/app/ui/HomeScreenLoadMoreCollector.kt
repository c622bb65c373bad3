package com.ixrito.app.ui

import androidx.compose.runtime.MutableState
import com.ixrito.app.data.Product
import kotlinx.coroutines.flow.FlowCollector

// Loads the next page once the visible index gets close to the end of the list.
internal class HomeScreenLoadMoreCollector(private val items: MutableState<List<Product>>, private val noMore: MutableState<Boolean>, private val loading: MutableState<Boolean>, private val error: MutableState<String>, private val page: MutableState<Int>, private val applied: MutableState<String>, private val total: MutableState<Int>) : FlowCollector<Int> {
    override suspend fun emit(idx: Int) {
        // Runs only when the list is non-empty, more pages remain and no load is running, so
        // repeated scroll indices cannot start parallel loads. With 20 items, index 18 triggers
        // it.
        if (items.value.isNotEmpty() && !noMore.value && !loading.value && idx >= items.value.size - 2) {
            loadHomeProducts(loading, error, page, applied, items, noMore, total, false)
        }
    }
}
