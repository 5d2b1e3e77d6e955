/*
 * Checks that decodeBase64 turns valid text into its bytes and throws IllegalArgumentException on
 * characters outside the Base64 alphabet.
 */
package com.alvavia.armyknife.runtime.extensions

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertFailsWith

class StringExtensionsTest {
    @Test
    fun decodesBase64AndRejectsMalformedText() {
        assertContentEquals("hello".toByteArray(), "aGVsbG8=".decodeBase64())
        assertFailsWith<IllegalArgumentException> { "a@b".decodeBase64() }
    }
}
