/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.ixrito.app.ui

class HomeScreenItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key.invoke(items[i])
    }
}
