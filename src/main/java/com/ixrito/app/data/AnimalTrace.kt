/*
 * Carries the display fields of one animal's trace record, each defaulting to null, with region as
 * the only derived value.
 */
package com.ixrito.app.data

/** /trace/animal/{earNumber} 的展示字段（均可为 null） */
data class AnimalTrace(
    val earNumber: String? = null,
    val varietiesText: String? = null,
    val sexText: String? = null,
    val monthAge: Int? = null,
    val birthdayText: String? = null,
    val cateText: String? = null,
    val strainText: String? = null,
    val algebraText: String? = null,
    val sourceText: String? = null,
    val infoWeight: Double? = null,
    val birthWeight: Double? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val hasDevice: Boolean? = null,
    val images: List<String>? = null,
    val updateTime: String? = null
) {
    /**
     * Drops null parts and joins the rest with spaces, so province and district alone give "P D";
     * all null, or only blank parts, yield a blank string that ifBlank turns into a dash.
     */
    val region: String
        get() = listOfNotNull(province, city, district).joinToString(" ").ifBlank { "—" }
}
