// Stand-in for the gateway SDK's ConfigurationBuilder.
package com.pingidentity.pa.sdk.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ConfigurationBuilder {

    private final List<ConfigurationField> fields = new ArrayList<>();

    /** One field per @UIElement field of the class, in their order. */
    public static ConfigurationBuilder from(Class<?> type) {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        Arrays.stream(type.getDeclaredFields())
                .filter(field -> field.isAnnotationPresent(UIElement.class))
                .sorted(Comparator.comparingInt(field -> field.getAnnotation(UIElement.class).order()))
                .forEach(field -> builder.fields.add(
                        new ConfigurationField(field.getName(), field.getAnnotation(UIElement.class))));
        return builder;
    }

    public ConfigurationBuilder addAll(List<ConfigurationField> more) {
        fields.addAll(more);
        return this;
    }

    public List<ConfigurationField> toConfigurationFields() {
        return fields;
    }
}
