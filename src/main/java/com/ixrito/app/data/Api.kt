/*
 * Declares the Retrofit endpoints as suspend functions that return the decoded ApiResp body
 * directly, so a non-2xx HTTP reply throws instead.
 */
package com.ixrito.app.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The productList token is a nullable per-call argument; Retrofit leaves out a header whose value
 * is null.
 */
interface Api {
    // 启动开关
    @GET("riskSwitch")
    suspend fun riskSwitch(): ApiResp<Any?>

    // Banner（默认 type=0）
    @GET("banner/ads/")
    suspend fun ads(@Query("type") type: String = "0"): ApiResp<Any?>

    // 商品列表，带 token 请求头
    @POST("product/list")
    suspend fun productList(
        @Body body: @JvmSuppressWildcards Map<String, Any?>,
        @Header("token") token: String?
    ): ApiResp<PageData<Product>>

    // 畜牧溯源（按耳号）
    @GET("trace/animal/{earNumber}")
    suspend fun traceAnimal(@Path("earNumber") earNumber: String): ApiResp<AnimalTrace>
}
