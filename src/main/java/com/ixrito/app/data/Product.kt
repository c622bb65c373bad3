/*
 * Describes one listing and derives its non-blank image list and a per-jin price string from the
 * raw fields.
 */
package com.ixrito.app.data

import java.util.Locale

data class Product(
    val id: Long = 0,
    val title: String? = null,
    val price: Double? = null,
    val unitPrice: Double? = null,
    val weight: Double? = null,
    val num: Int? = null,
    val age: Int? = null,
    val img1: String? = null,
    val img2: String? = null,
    val img3: String? = null,
    val img4: String? = null,
    val img5: String? = null,
    val img6: String? = null,
    val description: String? = null,
    val province: String? = null,
    val city: String? = null,
    val createTime: String? = null
) {
    /** 收集非空图。 */
    val images: List<String> get() = listOfNotNull(img1, img2, img3, img4, img5, img6).filter { it.isNotBlank() }

    /** 斤均价(元)：优先用 unitPrice；否则按 price/weight 反算（公斤→斤除以 2）。 */
    val pricePerJin: String
        get() {
            val u = unitPrice ?: 0.0
            // A positive unitPrice wins and is printed with two decimals, e.g. 12.5 gives "12.50".
            // Locale.US keeps the dot as the decimal separator.
            if (u > 0) return String.format(Locale.US, "%.2f", u)
            val p = price ?: return "-"
            val w = weight ?: 0.0
            // A missing or non-positive price or weight gives "-", which also avoids dividing by
            // zero.
            if (p <= 0 || w <= 0) return "-"
            // Weight counts as kilograms, e.g. price 3000 and weight 100 give 3000/100/2 =
            // "15.00".
            return String.format(Locale.US, "%.2f", p / w / 2.0)
        }
}
