/*
 * Empty marker type that serves as a CallableDescriptor user-data key.
 */
package com.bellavia;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class DescriptorUserDataKey implements CallableDescriptor.UserDataKey {
}
