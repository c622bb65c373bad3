// Stand-in for the two vendor servers, BuildConfig.API_BASE (…/wechat) and BuildConfig.MARKET_BASE
// (…/api), which can't be had here: one JDK HTTP server on a free loopback port that answers the
// app's calls from stubs/data.json, and points Net at itself through ixrito.apiBase and
// ixrito.marketBase.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object StubServer {
    private val data = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject

    /** The header token of the last request to …/wechat, null when it had none. */
    @Volatile var lastToken: String? = null

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/wechat/") { ex -> lastToken = ex.requestHeaders.getFirst("token"); answer(ex, wechat(ex)) }
            createContext("/api/") { ex -> answer(ex, market(ex)) }
            start()
            val base = "http://${address.hostString}:${address.port}"
            System.setProperty("ixrito.apiBase", "$base/wechat")
            System.setProperty("ixrito.marketBase", "$base/api")
        }
    }

    /** Starts the server once; later calls return the same one. */
    fun start(): HttpServer = server

    private fun wechat(ex: HttpExchange): Any? {
        val path = ex.requestURI.path.removePrefix("/wechat/")
        val query = query(ex)
        return when {
            path == "riskSwitch" -> apiResp(data["riskSwitch"])
            path == "banner/ads/" -> apiResp(list("banners").filter { it.str("type") == (query["type"] ?: "0") })
            path == "product/list" && ex.requestMethod == "POST" -> {
                val body = JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject
                val pageNum = body["pageNum"]?.asInt ?: 1
                val pageSize = body["pageSize"]?.asInt ?: 20
                val keyword = body.str("keyword").orEmpty()
                val all = list("products").filter {
                    keyword.isBlank() || keyword in it.str("title").orEmpty() || keyword in it.str("description").orEmpty()
                }
                val page = all.drop((pageNum - 1) * pageSize).take(pageSize)
                apiResp(mapOf("list" to page, "total" to all.size, "pageNum" to pageNum, "pageSize" to pageSize,
                    "hasNextPage" to (pageNum * pageSize < all.size)))
            }
            path.startsWith("trace/animal/") -> {
                val ear = path.removePrefix("trace/animal/")
                list("traces").firstOrNull { it.str("earNumber") == ear }?.let { apiResp(it) }
                    ?: mapOf("status" to 404, "msg" to "未找到耳号 $ear 的溯源信息")
            }
            else -> null
        }
    }

    private fun market(ex: HttpExchange): Any? {
        val query = query(ex)
        val prices = list("prices")
        return when (ex.requestURI.path.removePrefix("/api/")) {
            "cattle-data" -> marketResp(prices.filter { p ->
                listOf("type", "province").all { query[it].isNullOrBlank() || p.str(it) == query[it] }
            })
            "cattle-data/breeds" -> marketResp(prices.mapNotNull { it.str("type") }.distinct()
                .mapIndexed { i, type -> mapOf("id" to i + 1, "type" to type) })
            else -> null
        }
    }

    private fun apiResp(data: Any?) = mapOf("status" to 0, "msg" to "ok", "data" to data)

    private fun marketResp(data: Any?) = mapOf("code" to 200, "message" to "success", "data" to data)

    private fun list(name: String): List<JsonObject> = (data[name] as JsonArray).map { it.asJsonObject }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun query(ex: HttpExchange): Map<String, String> =
        ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun answer(ex: HttpExchange, body: Any?) {
        val bytes = if (body == null) ByteArray(0) else Gson().toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
