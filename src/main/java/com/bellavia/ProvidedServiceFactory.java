/*
 * A LazyProvider that builds a new ProvidedService on each create call from the dependencies it
 * holds. The configuration is fetched from the locator's config provider at creation time, not at
 * construction.
 */
package com.bellavia;

public final class ProvidedServiceFactory extends LazyProvider
{
    public final OwnerScope owner;
    public final SessionHolder session;
    public final CallbackState repository;
    public final ServiceLocator locator;
    public final PolicyConfig policy;
    
    public ProvidedServiceFactory(final OwnerScope owner, final SessionHolder session, final CallbackState repository, final ServiceLocator locator, final PolicyConfig policy) {
        this.owner = owner;
        this.session = session;
        this.repository = repository;
        this.locator = locator;
        this.policy = policy;
        super();
    }
    
    @Override
    public final Object create() {
        // session.state is read twice: once as an argument and once for its store.
        return new ProvidedService(this.session.state, this.repository, this.owner, (ServiceConfig)((InstanceProvider)this.locator.configProvider).get(), this.session.state.store, this.policy);
    }
}
