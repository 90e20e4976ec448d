/*
 * Holds the settings of the profile mapping plugin: the header name, a table of group, priority
 * and profile rows, a debug switch and error handler settings. The UIElement annotations define
 * the admin fields and the order they appear in. The javax.validation constraints reject missing
 * or out-of-range values. @Valid carries those checks into each table row and into the error
 * handler block. ProfileMapping reads the settings through the getters each time it maps a
 * request.
 */
package it.liquid.ca;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.pingidentity.pa.sdk.policy.SimplePluginConfiguration;
import com.pingidentity.pa.sdk.policy.config.ErrorHandlerConfigurationImpl;
import com.pingidentity.pa.sdk.ui.ConfigurationType;
import com.pingidentity.pa.sdk.ui.UIElement;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ProfileMappingConfiguration extends SimplePluginConfiguration {

    /**
     * Name of the request header that ProfileMapping clears and then sets, for both anonymous and
     * authenticated requests.
     */
    @UIElement(
            label = "Header",
            type = ConfigurationType.TEXT,
            order = 0,
            required = true
    )
    @NotNull
    private String header = null;

    /**
     * Validation needs at least one row and checks each row's own constraints. Row order matters
     * only when matching rows share the top priority.
     */
    @UIElement(
            label = "Profile assignment",
            type = ConfigurationType.TABLE,
            order = 10,
            subFieldClass = TableRepresentation.class
    )
    @NotNull
    @Size(min = 1)
    @Valid
    private List<TableRepresentation> assignmentsTable = null;

    /**
     * Only a true value turns on the identity dump, so null and false both mean off.
     */
    @UIElement(
            label = "Enable identity debug",
            type = ConfigurationType.CHECKBOX,
            order = 20
    )
    private Boolean debugCheckbox = null;

    @JsonUnwrapped
    @Valid
    private ErrorHandlerConfigurationImpl errorHandlerConfiguration;



    public Boolean getDebugCheckbox() {
        return debugCheckbox;
    }

    public void setDebugCheckbox(Boolean debugCheckbox) {
        this.debugCheckbox = debugCheckbox;
    }

    public List<TableRepresentation> getAssignmentsTable() {
        return assignmentsTable;
    }

    public void setAssignmentsTable(List<TableRepresentation> assignmentsTable) {
        this.assignmentsTable = assignmentsTable;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ErrorHandlerConfigurationImpl getErrorHandlerConfiguration() {
        return errorHandlerConfiguration;
    }

    public void setErrorHandlerConfiguration(ErrorHandlerConfigurationImpl errorHandlerConfiguration) {
        this.errorHandlerConfiguration = errorHandlerConfiguration;
    }

    /**
     * One assignment row: members of group get profile, and when several rows match, the one with
     * the higher priority number wins.
     */
    public static class TableRepresentation {

        @UIElement(
                label = "Group",
                type = ConfigurationType.TEXT,
                order = 0,
                required = true
        )
        @NotNull
        private String group;

        @UIElement(
                order = 10,
                type = ConfigurationType.TEXT,
                label = "Priority",
                required = true
        )
        @NotNull
        @Min(value = 1, message = "Priority must be greater than 0")
        @Max(value = 99, message = "Priority must be less than or equal to 99")
        private int priority = -1;

        @UIElement(
                label = "Profile",
                type = ConfigurationType.TEXT,
                order = 20,
                required = true
        )
        @NotNull
        private String profile;


        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }
}
