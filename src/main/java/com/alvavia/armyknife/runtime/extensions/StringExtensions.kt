/*
 * Decodes a Base64 string to bytes through Base64Impl.
 */
package com.alvavia.armyknife.runtime.extensions

import com.alvavia.armyknife.runtime.Base64Impl

/**
 * Base64をデコードする
 */
fun String.decodeBase64(): ByteArray {
    return Base64Impl.stringToByteArray(this)
}
