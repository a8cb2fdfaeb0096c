/*
 * Single-method callback that receives one boolean, usable as a lambda target.
 */
package com.bellavia;

public interface BooleanListener
{
    void onChanged(boolean enabled);
}
