/*
 * Wraps a market reply: status code, message and an optional CattlePrice list.
 */
package com.ixrito.app.data

data class MarketResp(val code: Int? = null, val message: String? = null, val data: List<CattlePrice>? = null)
