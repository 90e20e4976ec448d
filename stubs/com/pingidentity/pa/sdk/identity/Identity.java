// Stand-in for the gateway SDK's Identity.
package com.pingidentity.pa.sdk.identity;

import com.fasterxml.jackson.databind.JsonNode;

public class Identity {

    private final JsonNode attributes;

    public Identity(JsonNode attributes) {
        this.attributes = attributes;
    }

    public JsonNode getAttributes() {
        return attributes;
    }
}
