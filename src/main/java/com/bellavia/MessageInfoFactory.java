/*
 * Supplies MessageInfo for TaskHolder subclasses by asking each class's default instance to build
 * it through dynamicMethod. isSupported lets callers check first, and getMessageInfo applies the
 * same rules by throwing.
 */
package com.bellavia;

public final class MessageInfoFactory implements MessageInfoProvider {
  public static final MessageInfoFactory DEFAULT = new MessageInfoFactory(0);

  // Only mode 0 resolves message info; any other mode supports no class.
  public final int mode;

  public MessageInfoFactory(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean isSupported(Class<?> clazz) {
    return mode == 0 && TaskHolder.class.isAssignableFrom(clazz);
  }

  @Override
  public MessageInfo getMessageInfo(Class<?> clazz) {
    // A non-zero mode rejects the call with IllegalStateException before the class is checked.
    if (mode != 0) {
      throw new IllegalStateException("This should never be called.");
    }
    if (!TaskHolder.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }

    // Any exception from this lookup or cast is thrown again as a RuntimeException that names the
    // class and keeps the cause.
    try {
      Class<? extends TaskHolder> generatedClass = clazz.asSubclass(TaskHolder.class);
      return (MessageInfo)
          TaskHolder.getDefaultInstance(generatedClass)
              .dynamicMethod(MessageMethod.BUILD_MESSAGE_INFO);
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }
}
