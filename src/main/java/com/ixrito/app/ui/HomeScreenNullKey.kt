package com.ixrito.app.ui

/**
 * Returns null for every input, whatever value is passed.
 */
object HomeScreenNullKey : (Any?) -> Void? {
    override fun invoke(it: Any?): Void? {
        return null
    }
}
