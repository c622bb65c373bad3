/*
 * Defines the app's brand colors and builds light and dark Material 3 color schemes from them, and
 * YunTheme picks one of these for its content. By default the choice follows the system dark
 * setting, but callers can force it through darkTheme.
 */
package com.ixrito.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 品牌绿
val Brand = Color(0xFF12805F)
val BrandLight = Color(0xFF16A077)
val BrandSoft = Color(0xFFE9FBF5)
val Ink = Color(0xFF0D211C)
val InkBody = Color(0xFF33443F)
val InkDim = Color(0xFF7B8B85)
val BgSoft = Color(0xFFF6F8F7)
val Line = Color(0xFFE6ECEA)

/**
 * Roles not set here keep the lightColorScheme defaults.
 */
private val Light: ColorScheme = lightColorScheme(
    primary = Brand,
    onPrimary = Color.White,
    primaryContainer = BrandSoft,
    onPrimaryContainer = Brand,
    background = BgSoft,
    onBackground = Ink,
    surface = Color.White,
    onSurface = Ink,
    surfaceVariant = BgSoft,
    onSurfaceVariant = InkBody,
    outline = Line,
)

/**
 * The dark scheme uses BrandLight as primary and its own dark tones rather than the shared Ink and
 * background colors.
 */
private val Dark: ColorScheme = darkColorScheme(
    primary = BrandLight,
    onPrimary = Color(0xFF00251A),
    primaryContainer = Color(0xFF00402F),
    onPrimaryContainer = Color(0xFF9BEFD2),
    background = Color(0xFF0B1512),
    onBackground = Color(0xFFE3EAE7),
    surface = Color(0xFF13201C),
    onSurface = Color(0xFFE3EAE7),
    surfaceVariant = Color(0xFF1B2A25),
    onSurfaceVariant = Color(0xFFC3CFCA),
    outline = Color(0xFF2E403A),
)

@Composable
fun YunTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) Dark else Light,
        content = content,
    )
}
