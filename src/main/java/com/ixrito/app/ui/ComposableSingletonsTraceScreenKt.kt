package com.ixrito.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds each lambda once in this singleton, so every composition reuses the same instance rather
 * than allocating a new one.
 */
object `ComposableSingletons$TraceScreenKt` {
    private var lambda2066827691: Function2<Composer, Int, Unit> = composableLambdaInstance(2066827691, false, `ComposableSingletons$TraceScreenKt$lambda$2066827691$1`.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * The RowScope receiver means this lambda can only run as content inside a row.
     */
    private var lambda204150588: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(composableLambdaInstance(204150588, false, `ComposableSingletons$TraceScreenKt$lambda$204150588$1`.INSTANCE))
    /**
     * The field name drops the sign, but its key is -897623034. The getter spells the minus as an
     * underscore, and lambda1551151348 follows the same pattern.
     */
    private var lambda897623034: Function2<Composer, Int, Unit> = composableLambdaInstance(-897623034, false, `ComposableSingletons$TraceScreenKt$2`.INSTANCE) as Function2<Composer, Int, Unit>
    private var lambda1551151348: Function3<RowScope, Composer, Int, Unit> = uncheckedCast(composableLambdaInstance(-1551151348, false, `ComposableSingletons$TraceScreenKt$1`.INSTANCE))

    internal fun `getLambda$2066827691`(): Function2<Composer, Int, Unit> {
        return lambda2066827691
    }

    internal fun `getLambda$204150588`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda204150588
    }

    internal fun `getLambda$_897623034`(): Function2<Composer, Int, Unit> {
        return lambda897623034
    }

    internal fun `getLambda$_1551151348`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda1551151348
    }
}

/**
 * A plain checkcast: an `as` to a function type checks the arity, and a composable lambda reports 2
 * whatever it takes.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T

private fun piece(content: @Composable () -> Unit): Function2<Composer, Int, Unit> = uncheckedCast(content)

private fun rowPiece(content: @Composable RowScope.() -> Unit): Function3<RowScope, Composer, Int, Unit> = uncheckedCast(content)

/** The ear-number field's label. */
class `ComposableSingletons$TraceScreenKt$lambda$2066827691$1` : Function2<Composer, Int, Unit> by piece({ Text("耳号") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$TraceScreenKt$lambda$2066827691$1`() }
}

/** The ear-number field's placeholder. */
class `ComposableSingletons$TraceScreenKt$2` : Function2<Composer, Int, Unit> by piece({ Text("请输入牛只耳号") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$TraceScreenKt$2`() }
}

/** The query button's text. */
class `ComposableSingletons$TraceScreenKt$lambda$204150588$1` : Function3<RowScope, Composer, Int, Unit> by rowPiece({ Text("查询") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$TraceScreenKt$lambda$204150588$1`() }
}

/** The query button's text while a query runs. */
class `ComposableSingletons$TraceScreenKt$1` : Function3<RowScope, Composer, Int, Unit> by rowPiece({ Text("查询中…") }) {
    companion object { @JvmField val INSTANCE = `ComposableSingletons$TraceScreenKt$1`() }
}
