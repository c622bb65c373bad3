/*
 * Builds the app's root screen inside YunTheme. When a product is open, its DetailScreen replaces
 * everything. Otherwise a Scaffold shows a three-tab bottom bar over the selected tab's screen.
 * HomeScreen opens a product by setting the `open` state. Both system back and the detail screen's
 * onBack clear that state, which brings the tabs back.
 */
package com.ixrito.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.ixrito.app.data.Product
import com.ixrito.app.ui.DetailScreen
import com.ixrito.app.ui.HomeScreen
import com.ixrito.app.ui.MarketScreen
import com.ixrito.app.ui.TraceScreen
import com.ixrito.app.ui.theme.YunTheme

/**
 * The list order fixes the tab index read by the `when` below: 0 is the product list, 1 the market
 * screen, and every other index falls to the trace screen. A new tab needs a matching branch
 * there.
 */
private val tabs = listOf("牛源" to Icons.Filled.Home, "行情" to Icons.Filled.ShoppingCart, "溯源" to Icons.Filled.Search)

/** 底部三个页签；打开一条牛源时详情页替换页签，返回回到列表。 */
@Composable
fun IxritoRoot() {
    YunTheme {
        // rememberSaveable keeps the chosen tab across activity recreation. The open product uses
        // plain remember, so after recreation the tabs show again instead of the detail.
        val tab = rememberSaveable { mutableStateOf(0) }
        val open = remember { mutableStateOf<Product?>(null) }
        val product = open.value
        if (product != null) {
            // This handler is composed only while a product is open, so system back closes the
            // detail. With no product it is not registered, and back keeps its default behaviour.
            BackHandler { open.value = null }
            DetailScreen(product, onBack = { open.value = null })
            // Returning here also drops the Scaffold and HomeScreen from composition. HomeScreen's
            // plain-remember list state is discarded, and its first-page load runs again on
            // return.
            return@YunTheme
        }
        Scaffold(bottomBar = {
            NavigationBar {
                tabs.forEachIndexed { i, (label, icon) ->
                    NavigationBarItem(
                        selected = tab.value == i,
                        onClick = { tab.value = i },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(label) },
                    )
                }
            }
        }) { padding ->
            val modifier = Modifier.padding(padding)
            when (tab.value) {
                // Only the selected tab's screen is composed, so switching tabs resets the other
                // screens' remembered state.
                0 -> HomeScreen(onOpen = { open.value = it }, modifier = modifier)
                1 -> MarketScreen(modifier)
                else -> TraceScreen(modifier)
            }
        }
    }
}
