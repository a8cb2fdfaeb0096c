/*
 * Extends DefaultLifecycleObserver with empty default bodies for its resume, pause, start, stop
 * and destroy callbacks, so implementers override only the events they handle; onCreate keeps the
 * parent default.
 */
package com.bellavia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

interface ScreenLifecycleObserver: DefaultLifecycleObserver {

    /**
     * Not an override, so the lifecycle never calls onCreate2 through DefaultLifecycleObserver.
     */
    fun onCreate2(owner: LifecycleOwner)
    {

    }
    override fun onResume(owner: LifecycleOwner)
    {

    }
    override fun onDestroy(owner: LifecycleOwner){

    }
    override fun onStart(owner: LifecycleOwner){

    }
    override fun onStop(owner: LifecycleOwner){

    }
    override fun onPause(owner: LifecycleOwner){

    }
}
