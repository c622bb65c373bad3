/*
 * Renders the detail page for one Product: a fixed top bar with a back button, then a scrolling
 * column with a photo area, a title and price card, a basic-info card and a description card. The
 * photo area picks one of three layouts by image count: a placeholder box, a single image, or a
 * swipeable pager with a page counter. InfoRow draws each info line and emits nothing when its
 * value is null or blank, so missing fields leave no empty rows. trimNum formats the total price
 * figure. The product is only read; the scroll and pager positions are the only state.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ixrito.app.data.Product
import com.ixrito.app.ui.theme.Brand as brand
import com.ixrito.app.ui.theme.BrandSoft as brandSoft
import com.ixrito.app.ui.theme.Ink as ink
import com.ixrito.app.ui.theme.InkBody as inkBody
import com.ixrito.app.ui.theme.InkDim as inkDim
import com.ixrito.app.ui.theme.Line as line
import java.util.Locale

/** 牛只详情：多图横滑浏览（带页码）+ 信息 + 描述 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailScreen(
    product: Product,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // 顶栏
        Surface(color = MaterialTheme.colorScheme.surface) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The screen does not navigate by itself; leaving is entirely up to the onBack
                // callback.
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                }
                Text("牛只详情", fontSize = 17.sp, fontWeight = FontWeight.SemiBold, color = ink)
            }
        }

        // Only this inner Column scrolls, so the top bar above it stays in place while the content
        // moves.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // ── 相册：HorizontalPager 滑动切换 + 右下角「当前/总数」──
            val imgs = product.images
            // All three branches keep the same full-width 4:3 area, so the cards below start at
            // the same height whatever the image count.
            if (imgs.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).background(brandSoft),
                    contentAlignment = Alignment.Center,
                ) { Text("暂无图片", color = inkDim, fontSize = 13.sp) }
            } else if (imgs.size == 1) {
                // With exactly one image there is no pager and no page counter.
                AsyncImage(
                    model = imgs.first(),
                    contentDescription = product.title,
                    modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).background(brandSoft),
                    placeholder = ColorPainter(brandSoft),
                    error = ColorPainter(brandSoft),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The pager state is remembered, so the current page survives recomposition.
                val pagerState = rememberPagerState(pageCount = { imgs.size })
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).background(brandSoft)) {
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                        AsyncImage(
                            model = imgs[page],
                            contentDescription = "${product.title} 第${page + 1}张",
                            modifier = Modifier.fillMaxSize(),
                            placeholder = ColorPainter(brandSoft),
                            error = ColorPainter(brandSoft),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Declared after the pager inside the same Box, so it is drawn over the images
                    // at the bottom-end corner. The 999.dp corner radius makes a pill shape.
                    Surface(
                        modifier = Modifier.align(Alignment.BottomEnd).padding(10.dp),
                        shape = RoundedCornerShape(999.dp),
                        color = Color.Black.copy(alpha = 0.45f),
                    ) {
                        // currentPage is zero-based, so the third of five images shows "3 / 5".
                        Text(
                            "${pagerState.currentPage + 1} / ${imgs.size}",
                            modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                        )
                    }
                }
            }

            // 标题 + 价格卡
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
            ) {
                // A null title falls back to a placeholder name.
                Text(product.title ?: "未命名牛源", fontSize = 19.sp, fontWeight = FontWeight.Bold, color = ink)
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(product.pricePerJin, fontSize = 30.sp, fontWeight = FontWeight.Bold, color = brand)
                    Text(" 元/斤", fontSize = 13.sp, color = inkDim, modifier = Modifier.padding(bottom = 5.dp))
                }
                // A null price becomes 0, so a null, zero or negative price hides the whole line.
                // For example, price 12000.0 and num 8 gives "单头均价 12000 元 · 8 头"; if num is null
                // or not positive, the head suffix is an empty string.
                val totalPrice = product.price ?: 0.0
                if (totalPrice > 0) {
                    Spacer(Modifier.height(4.dp))
                    val avg = "单头均价 ${trimNum(totalPrice)} 元"
                    val heads = product.num?.takeIf { it > 0 }?.let { " · $it 头" } ?: ""
                    Text("$avg$heads", fontSize = 12.sp, color = inkDim)
                }
            }

            Spacer(Modifier.height(10.dp))

            // 基本信息
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
            ) {
                Text("基本信息", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = ink)
                Spacer(Modifier.height(10.dp))
                // Each value below maps null or non-positive numbers to null, so InfoRow skips
                // that row.
                InfoRow("品种/标题", product.title)
                InfoRow("月龄", product.age?.takeIf { it > 0 }?.let { "$it 个月" })
                InfoRow("头数", product.num?.takeIf { it > 0 }?.let { "$it 头" })
                // toInt truncates the weight, so 512.7 shows as "512 kg".
                InfoRow("单头均重", product.weight?.takeIf { it > 0 }?.let { "${it.toInt()} kg" })
                // Province and city are joined with a space, dropping whichever is null. If both
                // are null the joined string is empty, ifBlank turns it into null, and the row is
                // hidden.
                InfoRow("地区", listOfNotNull(product.province, product.city).joinToString(" ").ifBlank { null })
                // Every "T" is replaced, not just the first, which turns an ISO-style timestamp
                // separator into a space.
                InfoRow("发布时间", product.createTime?.replace("T", " "))
            }

            Spacer(Modifier.height(10.dp))

            // 描述
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
            ) {
                Text("描述", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = ink)
                Spacer(Modifier.height(8.dp))
                // A null or whitespace-only description shows the fallback text instead.
                Text(
                    product.description?.takeIf { it.isNotBlank() } ?: "卖家暂未填写描述",
                    fontSize = 14.sp,
                    color = inkBody,
                    lineHeight = 22.sp,
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
internal fun InfoRow(title: String, value: String?) {
    // An early return emits nothing for a null or blank value, not even the divider.
    if (value.isNullOrBlank()) return
    // SpaceBetween pins the label to the start and the value to the end of the row.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, fontSize = 13.sp, color = inkDim)
        Text(value, fontSize = 13.sp, color = inkBody)
    }
    // A divider follows every row that is shown, including the last one in the card.
    HorizontalDivider(color = line.copy(alpha = 0.6f))
}

/**
 * Whole numbers print without decimals; anything else prints with two decimals. Locale.US keeps
 * the decimal point a dot whatever the device locale. For example, 12000.0 gives "12000" and
 * 12000.5 gives "12000.50".
 */
private fun trimNum(v: Double): String {
    val l = v.toLong()
    // The check compares v with its truncated Long value, so it passes only when v has no
    // fractional part.
    return if (v == l.toDouble()) "$l" else String.format(Locale.US, "%.2f", v)
}
