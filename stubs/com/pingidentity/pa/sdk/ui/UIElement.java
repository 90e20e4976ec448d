// Stand-in for the gateway SDK's UIElement.
package com.pingidentity.pa.sdk.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UIElement {

    String label();

    ConfigurationType type();

    int order();

    boolean required() default false;

    Class<?> subFieldClass() default Void.class;
}
