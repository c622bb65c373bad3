package com.ixrito.app.data

/**
 * All fields nullable; callers must handle missing paging values.
 */
data class PageData<T>(
    val list: List<T>? = null,
    val total: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val hasNextPage: Boolean? = null
)
