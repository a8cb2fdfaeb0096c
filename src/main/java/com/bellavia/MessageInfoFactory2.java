/*
 * Supplies MessageInfo by kind. Kind 0, used by INSTANCE, accepts any MessageSizer subclass and
 * asks that class's default instance for BUILD_MESSAGE_INFO through dynamicMethod. Every other
 * kind supports no class and throws IllegalStateException if asked for info.
 */
package com.bellavia;

public final class MessageInfoFactory2 implements MessageInfoFactory {
  public static final MessageInfoFactory2 INSTANCE = new MessageInfoFactory2(0);
  public final int kind;

  public MessageInfoFactory2(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean isSupported(Class clazz) {
    switch (kind) {
      case 0:
        return MessageSizer.class.isAssignableFrom(clazz);
      default:
        return false;
    }
  }

  @Override
  public final MessageInfo messageInfoFor(Class clazz) {
    switch (kind) {
      case 0:
        // The check is repeated here, so calling messageInfoFor without isSupported still fails
        // with IllegalArgumentException naming the class.
        if (!MessageSizer.class.isAssignableFrom(clazz)) {
          throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
        }

        // Any failure in the lookup or the dynamic call, including a result that fails the
        // MessageInfo cast, is rethrown as RuntimeException with the class name.
        try {
          Class<? extends MessageSizer> generatedMessageClazz =
              clazz.asSubclass(MessageSizer.class);
          return (MessageInfo)
              MessageSizer.getDefaultInstance(generatedMessageClazz)
                  .dynamicMethod(MethodType.BUILD_MESSAGE_INFO);
        } catch (Exception e) {
          throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
        }
      default:
        throw new IllegalStateException("This should never be called.");
    }
  }
}
