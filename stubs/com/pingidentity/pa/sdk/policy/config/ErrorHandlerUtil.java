// Stand-in for the gateway SDK's ErrorHandlerUtil.
package com.pingidentity.pa.sdk.policy.config;

import com.pingidentity.pa.sdk.ui.ConfigurationBuilder;
import com.pingidentity.pa.sdk.ui.ConfigurationField;

import java.util.List;

public class ErrorHandlerUtil {

    public static List<ConfigurationField> getConfigurationFields() {
        return ConfigurationBuilder.from(ErrorHandlerConfigurationImpl.class).toConfigurationFields();
    }
}
