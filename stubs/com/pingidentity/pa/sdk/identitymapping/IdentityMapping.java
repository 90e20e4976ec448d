// Stand-in for the gateway SDK's IdentityMapping: the label, type and configuration class the gateway reads.
package com.pingidentity.pa.sdk.identitymapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IdentityMapping {

    String label();

    String type();

    Class<?> expectedConfiguration();
}
