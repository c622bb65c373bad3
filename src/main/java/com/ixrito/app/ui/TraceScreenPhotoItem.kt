/*
 * Shows the photo URL at a list index as a cropped, rounded 150 dp square image.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixrito.app.ui.theme.BrandSoft

internal class TraceScreenPhotoItem(private val items: List<*>) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // A non-String item fails this cast.
    val url: String = items[index] as String
    // Clip comes before background so the fill stays rounded, and the matching placeholder and
    // error colors keep the tile filled while loading or after a failure.
    AsyncImage(
        modifier =
            Modifier.size(150.dp).clip(RoundedCornerShape(12.dp)).background(BrandSoft),
        model = url,
        contentDescription = "牛只照片",
        contentScale = ContentScale.Crop,
        placeholder = ColorPainter(BrandSoft),
        error = ColorPainter(BrandSoft))
  }
}
