/*
 * Compose UI tests of the trace lookup, run against the StubServer. lookUp taps the node with text
 * 溯源, replaces the text in the text field with an ear number and taps 查询. Each test then waits for
 * text that only the server's answer can produce.
 */
package com.ixrito.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class TraceScreenTest {
    /**
     * This runs as the class is built, before the rule launches MainActivity, so the stub's base
     * URLs are already set.
     */
    private val server = StubServer.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun lookUp(ear: String) {
        rule.onNodeWithText("溯源").performClick()
        // onNode fails if more than one node has a set-text action, so this needs exactly one
        // editable field on screen.
        rule.onNode(hasSetTextAction()).performTextReplacement(ear)
        rule.onNodeWithText("查询").performClick()
    }

    @Test
    fun aKnownEarShowsItsFieldsAndPhotos() {
        lookUp("370800123456")
        rule.waitForText("山东 济宁 嘉祥县")
        rule.onNodeWithText("西门塔尔").assertExists()
        rule.onNodeWithText("14 个月").assertExists()
        rule.onNodeWithText("已绑定").assertExists()
        rule.onAllNodesWithContentDescription("牛只照片").assertCountEquals(2)
    }

    @Test
    fun anUnknownEarShowsTheServersMessage() {
        lookUp("000000")
        // For an unknown ear, the stub answers HTTP 200 with status 404 and this msg, which the
        // screen is expected to show.
        rule.waitForText("未找到耳号 000000 的溯源信息")
    }
}
