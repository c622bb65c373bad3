package com.ixrito.app.ui

import androidx.compose.runtime.MutableState
import com.ixrito.app.data.Product
import kotlinx.coroutines.CoroutineScope

/**
 * Same call and arguments as HomeScreenClearReload, including true as the last argument; the scope
 * parameter goes unused.
 */
internal class HomeScreenRetryReload(private val loading: MutableState<Boolean>, private val error: MutableState<String>, private val page: MutableState<Int>, private val applied: MutableState<String>, private val items: MutableState<List<Product>>, private val noMore: MutableState<Boolean>, private val total: MutableState<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadHomeProducts(loading, error, page, applied, items, noMore, total, true)
    }
}
