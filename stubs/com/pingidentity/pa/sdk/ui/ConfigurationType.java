// Stand-in for the gateway SDK's ConfigurationType: the kinds of admin field.
package com.pingidentity.pa.sdk.ui;

public enum ConfigurationType {
    TEXT, TABLE, CHECKBOX
}
