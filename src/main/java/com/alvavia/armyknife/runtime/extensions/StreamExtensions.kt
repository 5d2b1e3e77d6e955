/*
 * Reads the stream to EOF into a byte array, readOnce bytes per read, yielding after each read so
 * cancellation stops it.
 */
package com.alvavia.armyknife.runtime.extensions

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.yield

/**
 * バイト列を読み取る
 */
@Throws(IOException::class)
suspend fun InputStream.readBytesInCoroutines(
    readOnce: Int = 1024
): ByteArray {
    val out = ByteArrayOutputStream(readOnce)
    val buffer = ByteArray(readOnce)

    while (true) {
        val bytes = read(buffer)
        // Only a negative return means EOF; a zero-byte read just loops again.
        if (bytes < 0 /* EOF */) {
            break
        }

        yield() // コルーチン的にyield可能なポイントを作る
        out.write(buffer, 0, bytes)
    }

    yield()
    return out.toByteArray()
}
