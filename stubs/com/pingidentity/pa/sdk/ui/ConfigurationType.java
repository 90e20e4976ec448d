// Stand-in for the gateway SDK's ConfigurationType.
package com.pingidentity.pa.sdk.ui;

public enum ConfigurationType {
    TEXT, TABLE, CHECKBOX
}
