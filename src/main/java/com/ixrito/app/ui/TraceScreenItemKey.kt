/*
 * Resolves the key for an index from the item stored there.
 */
package com.ixrito.app.ui

internal class TraceScreenItemKey(private val key: (Any?) -> Any?, private val items: List<*>) :
  Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
