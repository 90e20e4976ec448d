// Stand-in for the gateway SDK's ConfigurationField.
package com.pingidentity.pa.sdk.ui;

import java.util.List;

public class ConfigurationField {

    private final String name;
    private final UIElement element;
    private final List<ConfigurationField> fields;

    public ConfigurationField(String name, UIElement element) {
        this.name = name;
        this.element = element;
        this.fields = element.type() == ConfigurationType.TABLE
                ? ConfigurationBuilder.from(element.subFieldClass()).toConfigurationFields() : List.of();
    }

    public String getName() {
        return name;
    }

    public List<ConfigurationField> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return name + " (" + element.label() + ", " + element.type() + (element.required() ? ", required)" : ")")
                + (fields.isEmpty() ? "" : " " + fields);
    }
}
