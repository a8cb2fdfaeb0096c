/*
 * Lifecycle observer that, on each stop, creates the shared EntryRegistry if none exists yet and
 * then reads the state of every registered entry.
 */
package io.norvomex.sdk.internal

import com.bellavia.EntryRegistry
import com.bellavia.RegistryConfig
import com.bellavia.RegistryEnvironment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

internal class InternalNorvoMex {
    class ProcessObserver : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // create the shared registry on first use
            if (EntryRegistry.instance == null) {
                EntryRegistry.instance = EntryRegistry(
                    RegistryEnvironment.DEFAULT,
                    RegistryConfig(5, 0),
                )
            }
            // The null check above assigns an instance when missing, so this non-null assertion
            // holds on this thread.
            val registry = EntryRegistry.instance!!
            registry.entries.values.forEach { it.state }
        }
    }
}
