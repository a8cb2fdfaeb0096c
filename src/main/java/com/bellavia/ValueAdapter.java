/*
 * Provider that builds its value through the inherited createValue on each provide call; the
 * second constructor ignores its int argument.
 */
package com.bellavia;

public final class ValueAdapter extends BaseProvider {
    public ValueAdapter(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public final Object provide(CallState callState) throws NorvoMexException {
        return createValue(callState);
    }

    public ValueAdapter(BeanDefinition beanDefinition, int i) {
        super(beanDefinition);
    }
}
