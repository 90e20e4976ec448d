// Stand-in for the gateway SDK's UIElement: marks a configuration field shown in the admin UI.
package com.pingidentity.pa.sdk.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UIElement {

    String label();

    ConfigurationType type();

    int order();

    boolean required() default false;

    Class<?> subFieldClass() default Void.class;
}
