// Stand-in for the gateway SDK's Headers: names compare without case.
package com.pingidentity.pa.sdk.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Headers {

    private final List<Map.Entry<String, String>> fields = new ArrayList<>();

    public List<Map.Entry<String, String>> getFields() {
        return fields;
    }

    public void add(String name, String value) {
        fields.add(Map.entry(name, value));
    }

    public void removeFields(String name) {
        fields.removeIf(field -> field.getKey().equalsIgnoreCase(name));
    }
}
