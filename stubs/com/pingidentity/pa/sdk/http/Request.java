// Stand-in for the gateway SDK's Request.
package com.pingidentity.pa.sdk.http;

public class Request {

    private final Headers headers = new Headers();

    public Headers getHeaders() {
        return headers;
    }
}
