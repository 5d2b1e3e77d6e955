/*
 * Checks that readBytesInCoroutines returns the whole stream: 2500 bytes, more than the 1024
 * argument, come back intact, and an empty stream read with the default argument gives an empty
 * array.
 */
package com.alvavia.armyknife.runtime.extensions

import java.io.ByteArrayInputStream
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlinx.coroutines.test.runTest

class StreamExtensionsTest {
    @Test
    fun readsLongAndEmptyStreamsWhole() = runTest {
        val data = ByteArray(2500) { it.toByte() }
        assertContentEquals(data, ByteArrayInputStream(data).readBytesInCoroutines(1024))
        assertContentEquals(ByteArray(0), ByteArrayInputStream(ByteArray(0)).readBytesInCoroutines())
    }
}
