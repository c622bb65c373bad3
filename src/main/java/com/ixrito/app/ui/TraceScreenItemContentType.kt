/*
 * Turns an index into the content type of the item stored there.
 */
package com.ixrito.app.ui

internal class TraceScreenItemContentType(private val contentType: (Any?) -> Any?, private val items: List<*>) :
  Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
