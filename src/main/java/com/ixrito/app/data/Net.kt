/*
 * Builds two Retrofit services, each on its own base URL, created lazily on first use. A JVM
 * system property overrides the BuildConfig default for each URL. Every request passes the token
 * interceptor first, then basic logging. Each service gets its own OkHttp client.
 */
package com.ixrito.app.data

import java.util.concurrent.TimeUnit

import com.ixrito.app.BuildConfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** 简单的 HTTP 单例：两个 baseUrl，OkHttp 拦截器自动带 token 请求头。 */
object Net {
    /**
     * The system property is read only at first access, so changing it later does not retarget an
     * existing service.
     */
    val api: Api by lazy { retrofit(System.getProperty("ixrito.apiBase") ?: BuildConfig.API_BASE).create(Api::class.java) }
    val market: MarketApi by lazy { retrofit(System.getProperty("ixrito.marketBase") ?: BuildConfig.MARKET_BASE).create(MarketApi::class.java) }

    private fun client(): OkHttpClient {
        val log = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val req = chain.request().newBuilder().apply {
                    // The token is read on every request, so a later TokenStore.save applies to
                    // the next call. A null or blank token sends no header.
                    TokenStore.get()?.takeIf { it.isNotBlank() }?.let { header("token", it) }
                }.build()
                chain.proceed(req)
            }
            .addInterceptor(log)
            .build()
    }

    private fun retrofit(base: String): Retrofit = Retrofit.Builder()
        .baseUrl(base.trimEnd('/') + "/")
        .client(client())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
