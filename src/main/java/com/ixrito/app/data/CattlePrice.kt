/*
 * Holds one cattle price entry; id defaults to 0, others to null.
 */
package com.ixrito.app.data

data class CattlePrice(
    val id: Long = 0,
    val type: String? = null,
    val province: String? = null,
    val location: String? = null,
    val price: Double? = null,
    val createTime: String? = null
)
