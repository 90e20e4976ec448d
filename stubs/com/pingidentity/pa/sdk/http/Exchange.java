// Stand-in for the gateway SDK's Exchange.
package com.pingidentity.pa.sdk.http;

public class Exchange {
}
