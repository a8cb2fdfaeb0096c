/*
 * Serves three roles chosen by the constructor and recorded in kind: 0 is empty, 1 holds JSON
 * decoding flags and a discriminator mode, 2 holds a permission and two flags. toString prints a
 * JSON configuration only for kind 1. runOrCancel reads value as CancellationActions and uses
 * primaryFlag to mean the actions have been claimed and secondaryFlag to mean they are running,
 * both changed only under the object's monitor.
 */
package com.bellavia

class JsonSettings {

    /**
     * Fixed by the constructor used: 0 for the no-argument one, 1 for the JSON one, 2 for the
     * permission one.
     */
    val kind: Int

    var value: Any? = null

    var primaryFlag: Boolean = false

    var secondaryFlag: Boolean = false

    constructor() {
        this.kind = 0
    }

    constructor(ignoreUnknownKeys: Boolean, coerceInputValues: Boolean, classDiscriminatorMode: DiscriminatorMode) {
        this.kind = 1
        this.primaryFlag = ignoreUnknownKeys
        this.secondaryFlag = coerceInputValues
        this.value = classDiscriminatorMode
    }

    constructor(permission: AppPermission, primaryFlag: Boolean, secondaryFlag: Boolean) {
        this.kind = 2
        this.value = permission
        this.primaryFlag = primaryFlag
        this.secondaryFlag = secondaryFlag
    }

    /**
     * Runs at most once: the first caller sets primaryFlag inside the lock and later callers
     * return at once. secondaryFlag stays true while the actions run and is cleared with notifyAll
     * afterwards.
     */
    fun runOrCancel() {
        val task = synchronized(this) {
            if (this.primaryFlag) {
                return
            }
            this.primaryFlag = true
            this.secondaryFlag = true
            value as CancellationActions?
        }
        // If cancelAction is set it runs alone; otherwise cancellable.cancel runs and then
        // afterCancel, both of which must then be non-null.
        if (task != null) {
            try {
                val cancelAction = task.cancelAction as Runnable?
                val cancellable = task.cancellable as AnimationFinisher?
                val afterCancel = task.afterCancel as Runnable?
                if (cancelAction == null) {
                    cancellable!!.cancel()
                    afterCancel!!.run()
                } else {
                    cancelAction.run()
                }
            } catch (e: Throwable) {
                // On failure the running flag is still cleared and waiters are woken before the
                // error is rethrown, so nothing waits on it forever.
                synchronized(this) {
                    this.secondaryFlag = false
                    (this as Object).notifyAll()
                }
                throw e
            }
        }
        synchronized(this) {
            this.secondaryFlag = false
            (this as Object).notifyAll()
        }
    }

    override fun toString(): String {
        // Only the two flags and the discriminator mode come from fields; every other setting is
        // fixed text.
        when (kind) {
            1 -> return "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=" + primaryFlag + ", isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=true, prettyPrintIndent='    ', coerceInputValues=" + secondaryFlag + ", useArrayPolymorphism=false, classDiscriminator='type', allowSpecialFloatingPointValues=false, useAlternativeNames=true, namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" + (value as DiscriminatorMode) + ")"
            else -> return super.toString()
        }
    }
}
