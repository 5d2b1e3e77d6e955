package com.alvavia.armyknife.runtime.extensions

import java.util.concurrent.CancellationException

/**
 * キャンセルに伴い、何らかのエラーが発生したことを表すException
 */
class ErrorCancelException(override val cause: Throwable) : CancellationException()
