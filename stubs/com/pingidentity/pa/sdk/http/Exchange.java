// Stand-in for the gateway SDK's Exchange: one request's exchange, which the plug-in only passes along.
package com.pingidentity.pa.sdk.http;

public class Exchange {
}
