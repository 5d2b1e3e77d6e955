/*
 * Pins down how withRetry behaves on virtual time: it retries failures, gives up after a set
 * number of attempts, and does not retry ErrorCancelException.
 */
package com.alvavia.armyknife.runtime.extensions

import java.io.IOException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest

class KotlinRuntimeExtensionsTest {
    @Test
    fun laterSuccessReturnsItsValue() = runTest {
        var attempts = 0
        val value = withRetry { if (++attempts < 3) throw IOException() else "ok" }
        assertEquals("ok", value)
        // Two failed attempts come before the success, so the default waits between attempts add
        // up to 300 virtual milliseconds.
        assertEquals(300, currentTime)
    }

    @Test
    fun lastErrorIsThrownAfterTimesAttemptsWithoutAFinalDelay() = runTest {
        var attempts = 0
        val error = assertFailsWith<IOException> { withRetry(times = 6) { throw IOException("${++attempts}") } }
        assertEquals("6", error.message)
        // Six attempts mean five waits totalling 2500 ms; no wait follows the last failure, and
        // that failure's own exception is thrown.
        assertEquals(2500, currentTime)
    }

    @Test
    fun errorCancelExceptionIsThrownAtOnce() = runTest {
        val cause = IOException()
        var attempts = 0
        val error = assertFailsWith<ErrorCancelException> {
            withRetry { attempts++; throw ErrorCancelException(cause) }
        }
        assertSame(cause, error.cause)
        assertEquals(1, attempts)
        // One attempt and no elapsed time show that ErrorCancelException is thrown at once and
        // keeps its wrapped cause.
        assertEquals(0, currentTime)
    }
}
