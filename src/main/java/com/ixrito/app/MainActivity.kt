package com.ixrito.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI is the IxritoRoot composable; no XML layout is inflated.
        setContent { IxritoRoot() }
    }
}
