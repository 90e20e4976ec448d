// Stand-in for the gateway SDK's IdentityMappingPlugin.
package com.pingidentity.pa.sdk.identitymapping;

import com.pingidentity.pa.sdk.http.Exchange;
import com.pingidentity.pa.sdk.http.Request;
import com.pingidentity.pa.sdk.identity.Identity;
import com.pingidentity.pa.sdk.ui.ConfigurationField;

import java.util.List;

public interface IdentityMappingPlugin<T> {

    void configure(T configuration);

    void mapIdentity(Identity identity, Request request, Exchange exchange);

    void mapAnonymousIdentity(Request request, Exchange exchange);

    List<ConfigurationField> getConfigurationFields();
}
