/*
 * Initializes TokenStore once per process, before any activity is created.
 */
package com.ixrito.app

import android.app.Application
import com.ixrito.app.data.TokenStore

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        TokenStore.init(this)
    }
}
