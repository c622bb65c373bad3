/*
 * Keeps the login token in memory and mirrors it to private SharedPreferences. Call init before
 * get so it returns the stored token.
 */
package com.ixrito.app.data

import android.content.Context

/** 持久化登录 token（SharedPreferences）。 */
object TokenStore {
    private const val SP = "ixrito"
    private const val KEY_TOKEN = "token"
    @Volatile private var token: String? = null

    fun init(ctx: Context) {
        token = ctx.getSharedPreferences(SP, Context.MODE_PRIVATE).getString(KEY_TOKEN, null)
    }
    fun get(): String? = token
    fun save(ctx: Context, t: String?) {
        // The memory value is set before the asynchronous apply, so readers see the new token at
        // once.
        token = t
        ctx.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, t).apply()
    }
    fun clear(ctx: Context) = save(ctx, null)
    val loggedIn: Boolean get() = !token.isNullOrBlank()
}
