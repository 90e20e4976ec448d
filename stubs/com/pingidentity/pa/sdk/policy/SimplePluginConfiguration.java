// Stand-in for the gateway SDK's SimplePluginConfiguration.
package com.pingidentity.pa.sdk.policy;

public class SimplePluginConfiguration {
}
