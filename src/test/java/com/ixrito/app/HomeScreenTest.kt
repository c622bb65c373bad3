/*
 * Robolectric UI tests that launch MainActivity against StubServer and drive the product list. The
 * assertions imply stub data of 25 products in pages of 20, five of them matching the 安格斯 keyword
 * and none matching 牦牛. The tests cover the first page with its total, keyword search and
 * clearing, paging on scroll, and opening a card then returning.
 */
package com.ixrito.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Declared before the rule, so the stub server is started when the test instance is built.
     */
    private val server = StubServer.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The IME action fires onSearch, which copies the text into the applied keyword and reloads
     * page 1.
     */
    private fun search(keyword: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(keyword)
        rule.onNode(hasSetTextAction()).performImeAction()
    }

    @Test
    fun firstPageShowsWithTotal() {
        rule.waitForText("西门塔尔育肥牛 1号")
        rule.onNodeWithText("共 25 条在售").assertExists()
    }

    @Test
    fun keywordNarrowsTheListAndClearBringsAllBack() {
        rule.waitForText("西门塔尔育肥牛 1号")
        search("安格斯")
        rule.waitForText("共 5 条在售")
        rule.onNodeWithText("安格斯育肥牛 2号").assertExists()
        rule.onNodeWithText("西门塔尔育肥牛 1号").assertDoesNotExist()
        search("牦牛")
        rule.waitForText("暂无牛源")
        // The clear control's "×" text sits inside the text field's merged node, so the unmerged
        // tree is searched.
        rule.onNode(hasText("×") and hasClickAction(), useUnmergedTree = true).performClick()
        rule.waitForText("共 25 条在售")
        rule.onNodeWithText("西门塔尔育肥牛 1号").assertExists()
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        rule.waitForText("西门塔尔育肥牛 1号")
        val list = rule.onNode(hasScrollToIndexAction())
        // Index 19 is the 20th and last row of page 1. Bringing it into view is expected to load
        // page 2, where item 21 appears.
        list.performScrollToIndex(19)
        rule.waitForText("西门塔尔育肥牛 21号")
        // Index 24 is the 25th and last row. Page 2 holds only 5 items, so no further page or
        // network error should follow.
        list.performScrollToIndex(24)
        rule.waitForIdle()
        rule.onNodeWithText("夏洛莱育肥牛 25号").assertExists()
        rule.onNodeWithText("网络异常", substring = true).assertDoesNotExist()
    }

    @Test
    fun tappingACardOpensItsDetailsAndBackReturns() {
        rule.waitForText("安格斯育肥牛 2号")
        rule.onNodeWithText("安格斯育肥牛 2号").performClick()
        rule.onNodeWithText("牛只详情").assertExists()
        rule.onNodeWithText("1 / 3").assertExists()
        rule.onNodeWithContentDescription("返回").performClick()
        // After back, the list is composed afresh, and its total line reappearing shows the reload
        // finished.
        rule.waitForText("共 25 条在售")
    }
}
