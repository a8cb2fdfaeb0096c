package com.bellavia

/**
 * One step of the app's logic, run from a coroutine: a subclass does its work in execute, and
 * callers call execute or invoke with the parameter.
 */
abstract class UseCase<in P, out R> {
    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = execute(params)
}
