package com.alvavia.armyknife.runtime.extensions

import java.util.concurrent.CancellationException
import kotlin.math.min

/**
 * 一定回数リトライする
 *
 * @param block リトライ対象の関数
 * @param times 最大試行回数
 * @param initialDelay エラーからまでの最小遅延時間(ms)
 * @param maxDelay 最大遅延時間(ms)
 * @param backOff 次までの遅延乗数 ( min( base * backOff, maxDelay ) に従って次回の遅延時間が算出される )
 * @param isRetryError リトライ対象のexceptionであればtrueを返す
 */
suspend fun <T> withRetry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    backOff: Double = 2.0,
    isRetryError: (Throwable) -> Boolean = { it !is CancellationException && it !is Error },
    block: suspend () -> T
): T {
    // In ms; the defaults give 100, 200, 400, 800, 1000, 1000.
    var nextDelay: Double = initialDelay.toDouble()
    var run = 0

    while (true) {
        val error: Throwable
        try {
            return block()
        } catch (e: Throwable) {
            error = e
        }

        if (!isRetryError(error)) {
            throw error
        }

        // The count check comes before the delay, so the last error is thrown at once; times of 1
        // or less allows a single attempt.
        // 試行回数を使い切ったら最後のエラーを投げる
        if (++run >= times) {
            throw error
        }

        kotlinx.coroutines.delay(nextDelay.toLong())
        nextDelay = min(nextDelay * backOff, maxDelay.toDouble())
    }
}
