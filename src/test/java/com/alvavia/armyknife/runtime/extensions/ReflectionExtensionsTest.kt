/*
 * Checks instanceOf with both Java and Kotlin class arguments: the exact class and a supertype
 * match, and an unrelated type does not.
 */
package com.alvavia.armyknife.runtime.extensions

import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ReflectionExtensionsTest {
    @Test
    fun ownClassAndSupertypeAreInstancesButUnrelatedIsNot() {
        assertTrue("text".instanceOf(String::class.java))
        assertTrue(5.instanceOf(Int::class))
        assertTrue("text".instanceOf(CharSequence::class))
        assertFalse("text".instanceOf(Number::class.java))
    }
}
