// Stand-in for the gateway SDK's SimplePluginConfiguration: the base of plug-in configurations.
package com.pingidentity.pa.sdk.policy;

public class SimplePluginConfiguration {
}
