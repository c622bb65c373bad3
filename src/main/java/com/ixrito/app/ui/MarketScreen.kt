/*
 * Shows a cattle price list: a single fetch fills the full list, then type chips and a three-state
 * price sort chip narrow and order it, and the header summarizes the newest batch time and the
 * average of the rows shown. The raw list, chosen type, sort state, loading flag and error message
 * are remembered Compose state, and the derived values (type list, shown rows, average, latest
 * time) are recomputed through remember keys only when their inputs change. The body shows a
 * spinner, error tip, empty tip or list, checked in that order. Chip and PriceItem only render
 * what they are given.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrito.app.data.CattlePrice
import com.ixrito.app.data.Net
import com.ixrito.app.ui.theme.Brand as brand
import com.ixrito.app.ui.theme.InkBody as inkBody
import com.ixrito.app.ui.theme.InkDim
import com.ixrito.app.ui.theme.Line as line
import java.util.Locale

/** 牛价行情。 */
@Composable
fun MarketScreen(modifier: Modifier = Modifier) {
    val allPrices = remember { mutableStateOf<List<CattlePrice>>(emptyList()) }
    val selectedType = remember { mutableStateOf<String?>(null) }
    // null=默认；false=价格升序；true=价格降序
    val priceSort = remember { mutableStateOf<Boolean?>(null) }
    val loading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the fetch runs once when the screen enters composition; clearing loading
    // in finally ends the spinner on success, error reply or exception alike.
    LaunchedEffect(Unit) {
        try {
            val resp = Net.market.cattleData()
            // Only code 200 counts as success; a null data body becomes an empty list, which later
            // shows the empty tip rather than an error.
            if (resp.code == 200) allPrices.value = resp.data ?: emptyList()
            else errorMessage.value = resp.message ?: "行情接口返回异常"
        } catch (e: Exception) {
            errorMessage.value = "网络异常：${e.message}"
        } finally {
            loading.value = false
        }
    }

    val prices = allPrices.value
    // Types are deduplicated and sorted by natural String order; items with a null type appear
    // under 全部 but get no chip, and they drop out whenever a type is selected.
    val types = remember(prices) { prices.mapNotNull { it.type }.distinct().sorted() }
    val selected = selectedType.value
    val sort = priceSort.value
    // Keyed on all three inputs so any filter or sort change recomputes; a null sort keeps the
    // server order.
    val shown = remember(prices, selected, sort) {
        val typed = if (selected == null) prices else prices.filter { it.type == selected }
        when (sort) {
            null -> typed
            // Null prices map to MAX_VALUE so they sort last; for example 12.5, null, 11.0 becomes
            // 11.0, 12.5, null.
            false -> typed.sortedBy { it.price ?: Double.MAX_VALUE }
            // Null prices map to -MAX_VALUE, so they sort last in descending order too.
            true -> typed.sortedByDescending { it.price ?: -Double.MAX_VALUE }
        }
    }
    val avg = remember(shown) {
        // Only positive prices count, and an empty set yields null so the header leaves the
        // average out; for example 10, 0 and 14 give 12.0, shown as 均价 12.00 元/斤.
        shown.mapNotNull { it.price }.filter { it > 0 }.takeIf { it.isNotEmpty() }?.average()
    }
    val latestTime = remember(prices) {
        // maxOrNull compares the strings lexicographically, which picks the newest only when all
        // createTime values share one ISO-like layout.
        prices.mapNotNull { it.createTime }.maxOrNull()?.replace("T", " ")
    }

    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // When neither part exists, the placeholder subtitle is shown.
        HeaderBar("牛价行情", listOfNotNull(
            latestTime?.let { "最新批次 $it" },
            avg?.let { "均价 ${"%.2f".format(Locale.US, it)} 元/斤" }
        ).joinToString(" · ").ifBlank { "正在获取最新报价" })

        // The chip row appears only once some loaded item has a type, so no filters show while
        // loading or after an error.
        if (types.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Chip("全部", selected = selected == null) { selectedType.value = null }
                types.forEach { t -> Chip(t, selected = selected == t) { selectedType.value = t } }
                val sortLabel = when (priceSort.value) {
                    false -> "价格↑"
                    true -> "价格↓"
                    null -> "按价格"
                }
                Chip(
                    sortLabel,
                    selected = sort != null,
                ) {
                    // Each tap advances default → ascending → descending → default.
                    priceSort.value = when (priceSort.value) {
                        null -> false
                        false -> true
                        true -> null
                    }
                }
            }
        }

        when {
            // Loading is checked first, so an error tip cannot appear until the fetch has
            // finished.
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = brand)
            }
            errorMessage.value != null -> CenterTip(errorMessage.value!!)
            shown.isEmpty() -> CenterTip("暂无行情数据")
            else -> LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Ids must be unique within the shown rows, because LazyColumn rejects duplicate
                // keys.
                items(shown, key = { it.id }) { item -> PriceItem(item) }
            }
        }
    }
}

@Composable
private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    // The 999dp radius gives a pill shape at any height; a selected chip swaps the border for a
    // solid brand fill.
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(999.dp),
        color = if (selected) brand else MaterialTheme.colorScheme.surface,
        contentColor = if (selected) Color.White else inkBody,
        border = if (selected) null else BorderStroke(1.dp, line),
        modifier = Modifier.padding(vertical = 2.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
            fontSize = 13.sp,
        )
    }
}

@Composable
private fun PriceItem(item: CattlePrice) {
    Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surface) {
        Row(modifier = Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(item.type ?: "-", fontSize = 15.sp, color = inkBody)
                // Missing province or location parts are skipped; if both are null the Text is
                // empty but still takes space.
                Text(listOfNotNull(item.province, item.location).joinToString(" "), fontSize = 12.sp, color = InkDim)
                item.createTime?.let { Text(it.replace("T", " "), fontSize = 11.sp, color = InkDim) }
            }
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            Text(item.price?.let { "${"%.2f".format(Locale.US, it)} 元/斤" } ?: "-", fontSize = 16.sp, color = brand)
        }
    }
}
