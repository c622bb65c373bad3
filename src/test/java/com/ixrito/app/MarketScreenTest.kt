/*
 * Robolectric UI tests for the market tab against StubServer. They use a tall window so that all
 * six stub rows can be on screen for counting. The tests check type-chip filtering and resetting
 * with "全部", and the price sort chip's three-step cycle, including where the row with a missing
 * price lands.
 */
package com.ixrito.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MarketScreenTest {
    private val server = StubServer.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Collects price texts top to bottom. It keeps nodes containing 元/斤 but excludes the
     * average-price line, and adds nodes whose text is exactly a dash, which marks a missing
     * price.
     */
    private fun prices() = rule.onAllNodes(hasText("元/斤", substring = true).and(hasText("均价", substring = true).not())
        .or(hasText("-"))).textsTopDown()

    @Test
    fun typeChipsNarrowTheRowsAndAllBringsThemBack() {
        rule.onNodeWithText("行情").performClick()
        rule.waitForText("济宁梁山市场", substring = true)
        rule.onNodeWithText("最新批次 2026-12-16 06:30:00 · 均价 14.13 元/斤").assertExists()
        assertEquals(6, prices().size)
        rule.onNode(hasText("安格斯") and hasClickAction()).performClick()
        rule.waitForText("均价 15.60 元/斤", substring = true)
        // The type filter leaves two rows: one priced at 15.60 and one with no price.
        assertEquals(listOf("15.60 元/斤", "-"), prices())
        rule.onNodeWithText("全部").performClick()
        rule.waitForIdle()
        assertEquals(6, prices().size)
    }

    @Test
    fun sortChipCyclesAscendingDescendingAndDefaultWithTheMissingPriceLast() {
        rule.onNodeWithText("行情").performClick()
        rule.waitForText("济宁梁山市场", substring = true)
        val unsorted = prices()
        rule.onNodeWithText("按价格").performClick()
        rule.waitForText("价格↑")
        // Ascending order puts 0.00 first, since zero counts as a real price, and the missing
        // price last.
        assertEquals(listOf("0.00 元/斤", "12.90 元/斤", "13.80 元/斤", "14.20 元/斤", "15.60 元/斤", "-"), prices())
        rule.onNodeWithText("价格↑").performClick()
        rule.waitForText("价格↓")
        // Descending order still keeps the missing price at the end.
        assertEquals(listOf("15.60 元/斤", "14.20 元/斤", "13.80 元/斤", "12.90 元/斤", "0.00 元/斤", "-"), prices())
        rule.onNodeWithText("价格↓").performClick()
        rule.waitForText("按价格")
        // A third tap returns to the server's original order.
        assertEquals(unsorted, prices())
    }
}
