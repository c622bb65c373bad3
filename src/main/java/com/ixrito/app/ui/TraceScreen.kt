/*
 * Looks up one animal's traceability record by ear number. Tapping the button launches a coroutine
 * that calls traceAnimal with the trimmed input. It drives three states, `loading`, `error` and
 * `trace`, and the `when` below the input row renders from them. The field label, placeholder and
 * button texts are lambdas held in TraceScreenTexts and invoked with currentComposer. A found
 * record is shown as labelled rows plus a horizontal strip of photos.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixrito.app.data.AnimalTrace
import com.ixrito.app.data.Net
import com.ixrito.app.ui.theme.Brand
import kotlinx.coroutines.launch

/** 畜牧溯源：按耳号查询。Its fixed pieces (label, placeholder, button text) come from TraceScreenTexts. */
@Composable
fun TraceScreen(modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    // All state uses plain remember, so leaving the tab discards the last query and its result.
    val ear = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // Here null means no error, unlike HomeScreen, which uses an empty string.
    val error = remember { mutableStateOf<String?>(null) }
    val trace = remember { mutableStateOf<AnimalTrace?>(null) }
    val label = TraceScreenTexts.getEarLabel()
    val placeholder = TraceScreenTexts.getEarPlaceholder()

    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderBar("牛只溯源", "输入耳号查看档案与照片")
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = ear.value,
                onValueChange = { ear.value = it },
                modifier = Modifier.weight(1f),
                label = { label(currentComposer, 0) },
                placeholder = { placeholder(currentComposer, 0) },
                singleLine = true,
            )
            Spacer(Modifier.width(8.dp))
            Button(
                onClick = {
                    scope.launch {
                        // The previous result and error are cleared first, so only the spinner
                        // shows during the request.
                        loading.value = true
                        error.value = null
                        trace.value = null
                        try {
                            // The button is enabled only for non-blank input, so the trimmed ear
                            // number sent here is never empty.
                            val resp = Net.api.traceAnimal(ear.value.trim())
                            // An ok response without data is treated as a failure, showing the
                            // server message or the fallback text.
                            if (resp.ok && resp.data != null) trace.value = resp.data
                            else error.value = resp.msg ?: "溯源接口返回异常"
                        } catch (e: Exception) {
                            error.value = "网络异常：${e.message}"
                        } finally {
                            loading.value = false
                        }
                    }
                },
                enabled = ear.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = Brand),
            ) {
                // The button label switches to the querying text while a request runs.
                if (loading.value) TraceScreenTexts.getQueryingText()(this, currentComposer, 0)
                else TraceScreenTexts.getQueryText()(this, currentComposer, 0)
            }
        }
        val t = trace.value
        when {
            // Loading is checked before error and result. Before the first query none of these
            // applies, and nothing is drawn below the input row.
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Brand)
            }
            error.value != null -> CenterTip(error.value!!)
            t != null -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                InfoRow("耳号", t.earNumber)
                InfoRow("品种", t.varietiesText)
                InfoRow("性别", t.sexText)
                // The unit is added only to a present value; a null month age is passed on as
                // null.
                InfoRow("月龄", t.monthAge?.let { "$it 个月" })
                InfoRow("出生日期", t.birthdayText)
                InfoRow("类别", t.cateText)
                InfoRow("品系", t.strainText)
                InfoRow("代数", t.algebraText)
                InfoRow("来源", t.sourceText)
                InfoRow("体重", t.infoWeight?.let { "$it kg" })
                InfoRow("初生重", t.birthWeight?.let { "$it kg" })
                InfoRow("地区", t.region)
                // A nullable flag becomes bound or unbound text, and null stays null.
                InfoRow("设备", t.hasDevice?.let { if (it) "已绑定" else "未绑定" })
                // A timestamp such as 10:30 after a T separator becomes the date and time joined
                // by a space.
                InfoRow("更新时间", t.updateTime?.replace("T", " "))
                // Null images are treated as an empty list, which skips the photo strip entirely.
                val photos = t.images ?: emptyList()
                if (photos.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    val photo = TraceScreenPhotoItem(photos)
                    @Suppress("UNCHECKED_CAST")
                    LazyRow(contentPadding = PaddingValues(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each photo is keyed by its URL, so the same URL appearing twice would be
                        // rejected as a duplicate key.
                        items(
                            photos.size,
                            key = TraceScreenItemKey({ it }, photos) as (Int) -> Any,
                            contentType = TraceScreenItemContentType(TraceScreenNullContentType, photos),
                        ) { index -> photo(this, index) }
                    }
                }
            }
        }
    }
}
