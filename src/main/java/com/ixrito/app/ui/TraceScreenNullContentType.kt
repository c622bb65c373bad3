/*
 * Content-type function that ignores its item and always yields null.
 */
package com.ixrito.app.ui

internal object TraceScreenNullContentType : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
