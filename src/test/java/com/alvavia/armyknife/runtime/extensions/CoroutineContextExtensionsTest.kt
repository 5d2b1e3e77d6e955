/*
 * Tests the coroutine-context helpers under runTest. Its virtual clock lets delays finish at once,
 * while currentTime reports the skipped milliseconds. The cases cover job lookup, delaying by a
 * Duration, and how withChildContext passes on results, errors and cancellation.
 */
package com.alvavia.armyknife.runtime.extensions

import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest

@Suppress("DEPRECATION")
class CoroutineContextExtensionsTest {
    @Test
    fun jobIsTheContextsJobAndMissingJobThrows() = runTest {
        assertSame(coroutineContext[Job], coroutineContext.job)
        // An empty context holds no Job, so the job accessor is expected to throw rather than
        // return null.
        assertFailsWith<NullPointerException> { EmptyCoroutineContext.job }
    }

    @Test
    fun delaySuspendsForTheDuration() = runTest {
        delay(Duration.ofMillis(1500))
        // A Duration of 1500 ms must move the virtual clock forward by exactly 1500.
        assertEquals(1500, currentTime)
    }

    @Test
    fun withChildContextRunsUnderTheContextAndThrowsBlockErrors() = runTest {
        assertEquals("child", withChildContext(CoroutineName("child")) { coroutineContext[CoroutineName]?.name })
        assertFailsWith<IllegalStateException> { withChildContext(EmptyCoroutineContext) { error("failed") } }
    }

    @Test
    fun cancellingTheCallerCancelsWithChildContext() = runTest {
        var cancelled = false
        val caller = launch {
            withChildContext(CoroutineName("child")) {
                try {
                    awaitCancellation()
                } finally {
                    cancelled = true
                }
            }
        }
        // Lets the launched coroutine run until it suspends in awaitCancellation; cancelling it
        // before it starts would skip the block and leave cancelled false.
        runCurrent()
        caller.cancelAndJoin()
        assertTrue(cancelled)
    }
}
