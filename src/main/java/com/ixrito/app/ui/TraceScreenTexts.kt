/*
 * Provides the trace screen's four fixed texts as composable lambda objects: the ear-number label
 * and placeholder, and the query button's text when idle and while a query runs. Each text is a
 * small class that delegates its calls to a composable built by piece or rowPiece. Its single
 * INSTANCE is wrapped once by composableLambdaInstance when TraceScreenTexts is first used, and
 * the getters hand out those stored wrappers.
 */
package com.ixrito.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object TraceScreenTexts {
    private val earLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(2066827691, false, TraceScreenEarLabel.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * The three-argument types go through uncheckedCast rather than as, because of the arity note
     * on that function; the two-argument ones beside them can use as directly.
     */
    private val queryText: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(composableLambdaInstance(204150588, false, TraceScreenQueryText.INSTANCE))
    private val earPlaceholder: Function2<Composer, Int, Unit> = composableLambdaInstance(-897623034, false, TraceScreenEarPlaceholder.INSTANCE) as Function2<Composer, Int, Unit>
    private val queryingText: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(composableLambdaInstance(-1551151348, false, TraceScreenQueryingText.INSTANCE))

    /**
     * Each getter returns the same wrapper on every call, built once when the object is
     * initialized.
     */
    internal fun getEarLabel(): Function2<Composer, Int, Unit> {
        return earLabel
    }

    internal fun getQueryText(): Function3<RowScope, Composer, Int, Unit> {
        return queryText
    }

    internal fun getEarPlaceholder(): Function2<Composer, Int, Unit> {
        return earPlaceholder
    }

    internal fun getQueryingText(): Function3<RowScope, Composer, Int, Unit> {
        return queryingText
    }
}

/**
 * A plain checkcast: an `as` to a function type checks the arity, and a composable lambda reports 2
 * whatever it takes.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T

/**
 * A composable with no parameters is invoked with a Composer and an Int, so it is viewed as a
 * Function2; in rowPiece the RowScope receiver comes first, which makes it a Function3.
 */
private fun piece(content: @Composable () -> Unit): Function2<Composer, Int, Unit> = uncheckedCast(content)

private fun rowPiece(content: @Composable RowScope.() -> Unit): Function3<RowScope, Composer, Int, Unit> = uncheckedCast(content)

/** The ear-number field's label. */
class TraceScreenEarLabel : Function2<Composer, Int, Unit> by piece({ Text("耳号") }) {
    // This is the one instance handed to composableLambdaInstance in TraceScreenTexts, so its
    // delegate composable is built only once.
    companion object { @JvmField val INSTANCE = TraceScreenEarLabel() }
}

/** The ear-number field's placeholder. */
class TraceScreenEarPlaceholder : Function2<Composer, Int, Unit> by piece({ Text("请输入牛只耳号") }) {
    companion object { @JvmField val INSTANCE = TraceScreenEarPlaceholder() }
}

/** The query button's text. */
class TraceScreenQueryText : Function3<RowScope, Composer, Int, Unit> by rowPiece({ Text("查询") }) {
    companion object { @JvmField val INSTANCE = TraceScreenQueryText() }
}

/** The query button's text while a query runs. */
class TraceScreenQueryingText : Function3<RowScope, Composer, Int, Unit> by rowPiece({ Text("查询中…") }) {
    companion object { @JvmField val INSTANCE = TraceScreenQueryingText() }
}
