package com.ixrito.app.ui

internal object TraceScreenItems1 : Function1<Any?, Nothing?> {
  /**
   * Ignores the item and always returns null.
   */
  override fun invoke(item: Any?): Nothing? = null
}
