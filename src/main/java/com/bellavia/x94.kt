package com.bellavia

import androidx.lifecycle.LifecycleOwner as LifecycleHost
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleStateObserver

/**
 * Every callback has an empty body, so implementers override only what they need.
 */
interface x94: LifecycleStateObserver {

    /**
     * Not an override, so the lifecycle never calls onCreate2 through LifecycleStateObserver.
     */
    fun onCreate2(owner: LifecycleHost)
    {

    }
    override fun onResume(owner: LifecycleHost)
    {

    }
    override fun onDestroy(owner: LifecycleHost){

    }
    override fun onStart(owner: LifecycleHost){

    }
    override fun onStop(owner: LifecycleHost){

    }
    override fun onPause(owner: LifecycleHost){

    }
}
