// Stand-in for the gateway SDK's IdentityMapping.
package com.pingidentity.pa.sdk.identitymapping;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdentityMapping {

    String label();

    String type();

    Class<?> expectedConfiguration();
}
