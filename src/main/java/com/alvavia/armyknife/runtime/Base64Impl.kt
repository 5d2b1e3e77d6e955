/*
 * Decodes standard Base64 text to bytes with java.util.Base64, and throws IllegalArgumentException
 * on malformed input.
 */
package com.alvavia.armyknife.runtime

import java.util.Base64

/**
 * Base64の変換処理
 */
object Base64Impl {
    /**
     * 標準のBase64文字列をバイト列にデコードする。不正な文字列ではIllegalArgumentExceptionを投げる
     */
    fun stringToByteArray(text: String): ByteArray {
        return Base64.getDecoder().decode(text)
    }
}
