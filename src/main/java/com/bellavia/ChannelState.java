/*
 * Its text form is the fixed word "Failed", whatever the instance.
 */
package com.bellavia;

public class ChannelState
{
    @Override
    public String toString() {
        return "Failed";
    }
}
