/*
 * Adds coroutine helpers: read a context's Job, delay by a Duration, and run a block as an async
 * child of the caller whose errors are rethrown to the caller.
 */
package com.alvavia.armyknife.runtime.extensions

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Throws NullPointerException when the context holds no Job, for example EmptyCoroutineContext.
 */
val CoroutineContext.job: Job
    get() = this[Job.Key]!!

/**
 * 指定した時刻だけ遅延する
 */
suspend fun delay(duration: Duration) {
    kotlinx.coroutines.delay(duration.toMillis())
}

/**
 * 子Contextを指定してリクエストする
 *
 * suspend関数でも、特殊用途でContextを分離する際に用いる
 *
 * このメソッドを用いることで親と子でJobやDispacherが機能し、親がキャンセルされた場合はこちらに伝播される。
 */
@Deprecated(message = "will remove this function")
suspend inline fun <T> withChildContext(
    context: CoroutineContext,
    noinline block: suspend CoroutineScope.() -> T
): T {
    // Catching every error into the pair's second value lets the async child complete normally, so
    // it does not fail the caller's Job; the error is rethrown after await.
    val result = CoroutineScope(coroutineContext).async(context) {
        try {
            Pair(block(), null)
        } catch (e: Throwable) {
            Pair(Unit, e)
        }
    }

    try {
        val output = result.await()
        if (output.second != null) {
            // 異常系はthrowする
            throw output.second ?: error("")
        }
        return output.first as T
    } catch (e: CancellationException) {
        // 親Contextでキャンセル発生
        result.cancel(CancellationException("withContextChild(context=$context/$e)"))
        throw e
    }
}
