/*
 * Shared building blocks used by the screens. HeaderBar draws a two-line page title. CenterTip
 * fills the available space with a centred message and an optional retry button.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrito.app.ui.theme.Brand
import com.ixrito.app.ui.theme.Ink
import com.ixrito.app.ui.theme.InkDim

/** 页头：标题 + 一行说明。 */
@Composable
fun HeaderBar(title: String, subtitle: String) {
    // The background follows the theme's surface colour. The text colours are the fixed Ink and
    // InkDim constants rather than colour-scheme roles.
    Surface(color = MaterialTheme.colorScheme.surface) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Ink)
            Text(subtitle, fontSize = 12.sp, color = InkDim)
        }
    }
}

/** 居中提示（错误、空数据）；给了 onRetry 时下面带「重试」。 */
@Composable
fun CenterTip(text: String, onRetry: (() -> Unit)? = null) {
    // fillMaxSize makes the tip take all the space its parent offers. Under a header and search
    // field, that is the remainder of the screen.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text, fontSize = 14.sp, color = InkDim)
            // The button appears only when a callback is passed. HomeScreen's error tip passes
            // one; the empty-list tip and TraceScreen's error tip do not.
            if (onRetry != null) TextButton(onClick = onRetry) { Text("重试", color = Brand) }
        }
    }
}
