package io.norvomex.sdk.internal

import com.bellavia.EntryRegistry
import com.bellavia.RegistryConfig
import com.bellavia.RegistryEnvironment
import androidx.lifecycle.LifecycleOwner as aj6
import androidx.lifecycle.DefaultLifecycleObserver as os2

internal class InternalNorvoMex {
    class ProcessObserver : os2 {
        override fun onStop(owner: aj6) {
            // create the shared registry on first use
            if (EntryRegistry.instance == null) {
                EntryRegistry.instance = EntryRegistry(
                    RegistryEnvironment.DEFAULT,
                    RegistryConfig(5, 0),
                )
            }
            // Not null here, because the block above assigned it when it was missing.
            val registry = EntryRegistry.instance!!
            registry.entries.values.forEach { it.state }
        }
    }
}
