/*
 * Holds in scopeTypes a ScopeTypeHolder for Fragment, created when the object first loads; init
 * also passes two activity classes to TypeNames.nameOf and discards the results.
 */
package com.bellavia

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.androidx.scope.RetainedScopeActivity

object ScopeTypes {
    @JvmField
    val scopeTypes: ScopeTypeHolder

    init {
        TypeNames.nameOf(AppCompatActivity::class)
        TypeNames.nameOf(RetainedScopeActivity::class)
        scopeTypes = ScopeTypeHolder(Fragment::class)
    }
}
