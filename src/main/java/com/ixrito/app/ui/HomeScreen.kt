/*
 * Shows the paged product list with a search field. All state lives in remembered MutableStates,
 * which are handed to small function classes (initial load, search reload, retry reload, clear
 * button, load-more collector) that call loadHomeProducts. `keyword` tracks the text field, while
 * `applied` is the keyword actually sent and only changes on the search action. On entering
 * composition, page 1 loads; after that, the index of the last visible row is fed to the load-more
 * collector. The body then shows an error tip, a spinner, an empty tip, or the list with a footer
 * spinner.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ixrito.app.data.Net
import com.ixrito.app.data.Product
import com.ixrito.app.data.TokenStore
import com.ixrito.app.ui.theme.Brand
import com.ixrito.app.ui.theme.BrandSoft
import com.ixrito.app.ui.theme.Ink
import com.ixrito.app.ui.theme.InkDim
import kotlinx.coroutines.launch

/**
 * Serves both as the requested page size and as the short-page test: a page with fewer than 20
 * items sets noMore.
 */
private const val PAGE_SIZE = 20

/** 牛源列表：搜索 + 分页加载，点卡片看详情。 */
@Composable
fun HomeScreen(onOpen: (Product) -> Unit, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val keyword = remember { mutableStateOf("") }
    val applied = remember { mutableStateOf("") }
    // Starting as true makes the first frame show the spinner instead of the empty-list tip before
    // the initial load runs.
    val loading = remember { mutableStateOf(true) }
    // An empty string means no error. Any non-empty text takes the first branch of the `when`
    // below.
    val error = remember { mutableStateOf("") }
    val page = remember { mutableStateOf(0) }
    val items = remember { mutableStateOf<List<Product>>(emptyList()) }
    val noMore = remember { mutableStateOf(false) }
    val total = remember { mutableStateOf(0) }
    val listState = rememberLazyListState()
    // Keyed on scope, so the clear button object is rebuilt only when the coroutine scope changes.
    val clearButton = remember(scope) { HomeScreenClearButton(scope, keyword, applied, loading, error, page, items, noMore, total) }

    // Runs once each time HomeScreen enters composition. Because its states use plain remember,
    // coming back from a detail or another tab reloads page 1.
    LaunchedEffect(Unit, block = HomeScreenInitialLoad(loading, error, page, applied, items, noMore, total))
    LaunchedEffect(listState) {
        // Emits the index of the last visible row, or 0 when none is visible. snapshotFlow emits
        // only when that value changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect(HomeScreenLoadMoreCollector(items, noMore, loading, error, page, applied, total))
    }

    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // Shows the server's total, or the loaded item count when the response has no total.
        HeaderBar("牛源", "共 ${total.value} 条在售")
        OutlinedTextField(
            value = keyword.value,
            onValueChange = { keyword.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            placeholder = { Text("搜索品种、标题或描述", color = InkDim) },
            trailingIcon = { clearButton() },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                applied.value = keyword.value.trim()
                scope.launch(block = HomeScreenSearchReload(loading, error, page, applied, items, noMore, total))
            }),
        )
        // Read once so that every branch and the item count use the same list snapshot.
        val list = items.value
        when {
            // The error check comes first. A failed load-more therefore replaces even a non-empty
            // list with the tip, and retry reloads from page 1, dropping the pages already loaded.
            error.value.isNotEmpty() -> CenterTip(error.value) {
                scope.launch(block = HomeScreenRetryReload(loading, error, page, applied, items, noMore, total))
            }
            // The full-screen spinner appears only while the list is empty. With items present,
            // loading shows the footer spinner instead.
            list.isEmpty() && loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Brand)
            }
            // Also reached when a search matches nothing.
            list.isEmpty() -> CenterTip("暂无牛源")
            else -> LazyColumn(
                state = listState,
                contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val card = HomeScreenProductItem(list, onOpen)
                // Rows are keyed by product id. LazyColumn rejects duplicate keys, so ids must
                // stay unique across all appended pages.
                @Suppress("UNCHECKED_CAST")
                items(
                    list.size,
                    key = HomeScreenItemKey({ (it as Product).id }, list) as (Int) -> Any,
                    contentType = HomeScreenItemContentType(HomeScreenNullContentType, list),
                ) { index -> card(this, index) }
                // The trailing progress row exists only while a request is running.
                if (loading.value) item {
                    Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Brand, modifier = Modifier.size(24.dp))
                    }
                }
            }
        }
    }
}

/**
 * Loads page 1 (reset) or the page after [page] with the applied keyword; the list is replaced or
 * appended to, and loading ends false every way.
 */
internal suspend fun loadHomeProducts(
    loading: MutableState<Boolean>,
    error: MutableState<String>,
    page: MutableState<Int>,
    applied: MutableState<String>,
    items: MutableState<List<Product>>,
    noMore: MutableState<Boolean>,
    total: MutableState<Int>,
    reset: Boolean,
) {
    // Set before the request, with the error cleared, so the error tip disappears and a spinner
    // shows while waiting.
    loading.value = true
    error.value = ""
    try {
        // For example, page.value 2 with reset false requests page 3. A reset always requests page
        // 1.
        val pageNum = if (reset) 1 else page.value + 1
        val body = mapOf("pageNum" to pageNum, "pageSize" to PAGE_SIZE, "keyword" to applied.value)
        val resp = Net.api.productList(body, TokenStore.get())
        if (resp.ok) {
            // A null data block or null list counts as an empty page.
            val got = resp.data?.list ?: emptyList()
            // A reset replaces the list; otherwise the page is appended. Twenty loaded items plus
            // a page of 5 gives 25.
            items.value = if (reset) got else items.value + got
            // The page number advances only on an ok response, so a failed request leaves the
            // previous page in place.
            page.value = pageNum
            total.value = resp.data?.total ?: items.value.size
            // With a total of 25, page 2 returns 5 items, fewer than 20, so noMore becomes true. A
            // full page with a null hasNextPage leaves it false.
            noMore.value = resp.data?.hasNextPage == false || got.size < PAGE_SIZE
        } else {
            // A not-ok response leaves items, page and total as they were.
            error.value = resp.msg ?: "牛源接口返回异常"
        }
    } catch (e: Exception) {
        // The exception's message is interpolated as is, so a null message appears as the text
        // null.
        error.value = "网络异常：${e.message}"
    } finally {
        // Runs on success, error response and exception alike, so the spinner never stays on.
        loading.value = false
    }
}

@Composable
fun ProductCard(product: Product, onClick: () -> Unit) {
    Surface(onClick = onClick, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surface) {
        Row(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The model is null when the product has no images. Both the placeholder and the error
            // painter fill the tile with BrandSoft.
            AsyncImage(
                model = product.images.firstOrNull(),
                contentDescription = product.title,
                modifier = Modifier.size(88.dp).clip(RoundedCornerShape(8.dp)).background(BrandSoft),
                placeholder = ColorPainter(BrandSoft),
                error = ColorPainter(BrandSoft),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
            Column {
                Text(product.title ?: "未命名牛源", fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = Ink, maxLines = 2)
                // pricePerJin is already a string, for example 15.50 or -, so an unknown price
                // reads "- 元/斤".
                Text("${product.pricePerJin} 元/斤", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Brand)
                // Null parts are dropped. A missing city leaves only the province, and with both
                // missing the line is empty.
                Text(listOfNotNull(product.province, product.city).joinToString(" "), fontSize = 12.sp, color = InkDim)
            }
        }
    }
}
