/*
 * Tests assignability of the receiver's runtime class; asSubclass throws ClassCastException when
 * not assignable, giving false.
 */
package com.alvavia.armyknife.runtime.extensions

import kotlin.reflect.KClass

/**
 * objectがclazzのインスタンスであるか
 */
fun Any.instanceOf(clazz: Class<*>): Boolean {
    return try {
        this.javaClass.asSubclass(clazz)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * objectがclazzのインスタンスであるか
 */
fun Any.instanceOf(clazz: KClass<*>): Boolean {
    return instanceOf(clazz.javaObjectType)
}
