/*
 * Draws a clear control for the search field, shown only while the typed keyword is non-empty.
 * Tapping it empties both the typed and the applied keyword, then launches a HomeScreenClearReload
 * in the given scope, which reloads products from the first page into the shared list state.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrito.app.data.Product
import com.ixrito.app.ui.theme.InkDim as inkDim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Clear button shown in the search field while a keyword is typed.
internal class HomeScreenClearButton(private val scope: CoroutineScope, private val keyword: MutableState<String>, private val applied: MutableState<String>, private val loading: MutableState<Boolean>, private val error: MutableState<String>, private val page: MutableState<Int>, private val items: MutableState<List<Product>>, private val noMore: MutableState<Boolean>, private val total: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        if (keyword.value.isNotEmpty()) {
            // The click lambda is remembered keyed on scope, so recompositions reuse one instance
            // and it reads the state holders only when tapped.
            val onClear: () -> Unit = remember(scope) {
                {
                    keyword.value = ""
                    applied.value = ""
                    // Applied is cleared first, so the reload receives an empty applied keyword.
                    scope.launch(block = HomeScreenClearReload(loading, error, page, applied, items, noMore, total))
                }
            }
            Text(text = "\u00D7", modifier = Modifier.clickable(onClick = onClear).padding(horizontal = 12.dp), color = inkDim, fontSize = 18.sp)
        }
    }
}
