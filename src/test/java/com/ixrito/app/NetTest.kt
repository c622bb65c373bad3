/*
 * Robolectric tests that call Net against the StubServer. The first test saves a token with
 * TokenStore and simulates a restart. It then checks the token header the stub records on …/wechat
 * requests, both while the token is saved and after it is cleared. The second test checks the
 * parsed replies of the riskSwitch, ads and breeds calls.
 */
package com.ixrito.app

import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.data.Net
import com.ixrito.app.data.TokenStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class NetTest {
    /**
     * start sets the ixrito.apiBase and ixrito.marketBase properties before any request is made,
     * and later calls return the same server.
     */
    private val server = StubServer.start()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** A new process: the token held in memory is gone, and App's start restores the saved one. */
    private fun restart() {
        // Empties TokenStore's private in-memory token by reflection, so any token sent after
        // onCreate must come from what onCreate restores.
        TokenStore::class.java.getDeclaredField("token").apply { isAccessible = true }.set(TokenStore, null)
        app.onCreate()
    }

    @Test
    fun aSavedTokenSurvivesARestartAndRidesEveryRequestUntilCleared() = runBlocking {
        TokenStore.save(app, "tok-123")
        restart()
        Net.api.riskSwitch()
        assertEquals("tok-123", StubServer.lastToken)
        TokenStore.clear(app)
        restart()
        Net.api.riskSwitch()
        // Once the token is cleared and the app restarts, the request has no token header, so
        // getFirst gives null.
        assertNull(StubServer.lastToken)
    }

    @Test
    fun riskSwitchAdsAndBreedsAnswerFromTheServer() = runBlocking {
        val risk = Net.api.riskSwitch()
        assertTrue(risk.ok)
        assertEquals(false, (risk.data as Map<*, *>)["open"])
        val ads = Net.api.ads("1")
        assertEquals(listOf("溯源服务上线"), (ads.data as List<*>).map { (it as Map<*, *>)["title"] })
        val breeds = Net.market.breeds()
        assertEquals(200, breeds.code)
        // The stub builds this list from the distinct type values in its prices, kept in
        // first-seen order; data!! fails the test if data is null.
        assertEquals(listOf("西门塔尔", "安格斯", "鲁西黄牛"), breeds.data!!.map { it.type })
    }
}
