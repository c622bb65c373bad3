/*
 * Declares the cattle-data endpoints; the empty type and province defaults are still sent, as
 * empty query values.
 */
package com.ixrito.app.data

import retrofit2.http.GET
import retrofit2.http.Query

/** 行情数据（cattle-data） */
interface MarketApi {
    @GET("cattle-data")
    suspend fun cattleData(@Query("type") type: String = "", @Query("province") province: String = ""): MarketResp

    @GET("cattle-data/breeds")
    suspend fun breeds(): MarketResp
}
