/*
 * Runs the README example: decodes Base64 to text, reads the bytes back through a stream with 4 as
 * the argument, checks a type, and retries a block that throws twice before it succeeds.
 */
package com.alvavia.armyknife.runtime.extensions

import java.io.IOException
import kotlinx.coroutines.runBlocking

/**
 * READMEの例: ライブラリを呼び出して結果を表示する
 */
fun main() = runBlocking {
    val bytes = "aGVsbG8gd29ybGQ=".decodeBase64()
    println("decodeBase64: ${String(bytes)}")
    println("readBytesInCoroutines: ${bytes.inputStream().readBytesInCoroutines(4).size} bytes")
    println("instanceOf(CharSequence): ${"text".instanceOf(CharSequence::class)}")
    var attempts = 0
    val value = withRetry(times = 3) { if (++attempts < 3) throw IOException("fail $attempts") else "ok" }
    println("withRetry: $value after $attempts attempts")
}
