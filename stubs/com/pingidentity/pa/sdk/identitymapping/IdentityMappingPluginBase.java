// Stand-in for the gateway SDK's IdentityMappingPluginBase.
package com.pingidentity.pa.sdk.identitymapping;

public abstract class IdentityMappingPluginBase<T> implements IdentityMappingPlugin<T> {

    private T configuration;

    public void configure(T configuration) {
        this.configuration = configuration;
    }

    public T getConfiguration() {
        return configuration;
    }
}
