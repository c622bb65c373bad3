package com.ixrito.app.ui

import androidx.compose.foundation.layout.RowScope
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
    private var lambda204150588: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(204150588, false, `ComposableSingletons$TraceScreenKt$lambda$204150588$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    /**
     * The field name drops the sign, but its key is -897623034. The getter spells the minus as an
     * underscore, and lambda1551151348 follows the same pattern.
     */
    private var lambda897623034: Function2<Composer, Int, Unit> = composableLambdaInstance(-897623034, false, `ComposableSingletons$TraceScreenKt$2`.INSTANCE) as Function2<Composer, Int, Unit>
    private var lambda1551151348: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1551151348, false, `ComposableSingletons$TraceScreenKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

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
