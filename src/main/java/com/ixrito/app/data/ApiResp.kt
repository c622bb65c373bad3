package com.ixrito.app.data

/** 统一响应包 { status, msg, data }，status == 0 为成功 */
data class ApiResp<T>(val status: Int? = null, val msg: String? = null, val data: T? = null) {
    /**
     * A missing status counts as failure. Being ok does not mean data is non-null.
     */
    val ok: Boolean get() = status == 0
}
