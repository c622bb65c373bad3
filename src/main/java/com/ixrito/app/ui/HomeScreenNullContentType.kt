/*
 * Gives every item a null content type, whatever the item is.
 */
package com.ixrito.app.ui

object HomeScreenNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
