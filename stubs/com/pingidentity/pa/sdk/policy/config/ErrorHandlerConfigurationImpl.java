// Stand-in for the gateway SDK's ErrorHandlerConfigurationImpl.
package com.pingidentity.pa.sdk.policy.config;

import com.pingidentity.pa.sdk.ui.ConfigurationType;
import com.pingidentity.pa.sdk.ui.UIElement;

public class ErrorHandlerConfigurationImpl {

    @UIElement(label = "Error Response Code", type = ConfigurationType.TEXT, order = 1000)
    private Integer errorResponseCode;

    @UIElement(label = "Error Response Status Message", type = ConfigurationType.TEXT, order = 1010)
    private String errorResponseStatusMsg;

    public Integer getErrorResponseCode() {
        return errorResponseCode;
    }

    public void setErrorResponseCode(Integer errorResponseCode) {
        this.errorResponseCode = errorResponseCode;
    }

    public String getErrorResponseStatusMsg() {
        return errorResponseStatusMsg;
    }

    public void setErrorResponseStatusMsg(String errorResponseStatusMsg) {
        this.errorResponseStatusMsg = errorResponseStatusMsg;
    }
}
