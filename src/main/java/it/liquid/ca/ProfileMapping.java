/*
 * Adds a profile name to requests as a header, chosen from the groups of the authenticated
 * identity. For an identity, mapIdentity reads the "groups" attribute as a list of strings and
 * checks it against the configured assignment table. It picks the profile of the highest-priority
 * row whose group is in that list. It then replaces the configured header with that profile, or
 * with an empty string when no row matches. Anonymous requests get the same header set to an empty
 * string. All settings come from ProfileMappingConfiguration through getConfiguration on each
 * call.
 */
package it.liquid.ca;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingidentity.pa.sdk.http.Exchange;
import com.pingidentity.pa.sdk.http.Headers;
import com.pingidentity.pa.sdk.http.Request;
import com.pingidentity.pa.sdk.identity.Identity;
import com.pingidentity.pa.sdk.identitymapping.IdentityMapping;
import com.pingidentity.pa.sdk.identitymapping.IdentityMappingPluginBase;
import com.pingidentity.pa.sdk.policy.config.ErrorHandlerUtil;
import com.pingidentity.pa.sdk.ui.ConfigurationBuilder;
import com.pingidentity.pa.sdk.ui.ConfigurationField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IdentityMapping(label = "Profile Mapping", type = "profileMapping",
        expectedConfiguration = ProfileMappingConfiguration.class)
public class ProfileMapping extends IdentityMappingPluginBase<ProfileMappingConfiguration> {

    // Create a logger using the ProfileMapping class. This will be used to print out information to the log file.
    private static final Logger log = LoggerFactory.getLogger(ProfileMapping.class);

    /**
     * One Jackson mapper is created per plugin instance and reused to parse the groups of every
     * identity.
     */
    private final ObjectMapper objectMapper;

    public ProfileMapping() {
        objectMapper = new ObjectMapper();
    }

    /**
     * Anonymous requests still get the header, set to the empty string, so any value the client
     * sent under that name is removed rather than passed on.
     */
    public void mapAnonymousIdentity(Request request, Exchange exchange) {
        ProfileMappingConfiguration configuration = getConfiguration();

        clobberAndSetHeader(request.getHeaders(), configuration.getHeader(), "");
    }

    public void mapIdentity(Identity identity, Request request, Exchange exchange) {

        ProfileMappingConfiguration configuration = getConfiguration();

        // debugCheckbox may be null, and comparing with Boolean.TRUE treats null as off.
        if (Boolean.TRUE.equals(configuration.getDebugCheckbox())) {
            dumpIdentity(identity);
        }

        List<String> groups = new ArrayList<>();

        // Any failure here is only logged and groups stays empty, so no row matches and the header
        // gets the empty string. That includes a missing "groups" attribute, where get returns
        // null, and a value that is not a list of strings.
        try {
            TypeReference<List<String>> typeRef = new TypeReference<List<String>>() {
            };
            groups.addAll(objectMapper.readValue(
                    identity.getAttributes().get("groups").traverse(), typeRef));
        } catch (Exception e) {
            log.error("Something went wrong parsing the groups!", e);
        }

        // Picks the profile of the matching row with the highest priority; rows whose group is not
        // in the identity's groups are ignored. With rows (admins, 10, full) and (users, 5,
        // basic), a member of both gets "full". On equal priority, max keeps the first matching
        // row.
        Optional<String> optionalProfile = configuration.getAssignmentsTable().stream()
                .filter(row -> groups.contains(row.getGroup()))
                .max(Comparator.comparingInt(ProfileMappingConfiguration.TableRepresentation::getPriority))
                .map(ProfileMappingConfiguration.TableRepresentation::getProfile);

        // An identity with no matching row still gets the header, with an empty value.
        String profile = optionalProfile.orElse("");


        // Every table row is logged at info level on each mapped request, whether or not identity
        // debug is enabled.
        for (ProfileMappingConfiguration.TableRepresentation representation : configuration.getAssignmentsTable()) {
            log.info("aTable Row: {} ", representation);
            log.info("{} {} {}", representation.getGroup(),
                    representation.getPriority(),
                    representation.getProfile()
            );
        }

        clobberAndSetHeader(request.getHeaders(), configuration.getHeader(), profile);

    }

    /**
     * Builds the admin fields from the annotations on the configuration class and appends the
     * shared error handler fields, which the configuration holds unwrapped.
     */
    public List<ConfigurationField> getConfigurationFields() {
        return ConfigurationBuilder.from(ProfileMappingConfiguration.class).addAll(ErrorHandlerUtil.getConfigurationFields()).toConfigurationFields();
    }

    /**
     * Removing before adding leaves exactly one value under headerName and drops any copies
     * already in the request.
     */
    private void clobberAndSetHeader(Headers headers, String headerName, String value){
        headers.removeFields(headerName);
        headers.add(headerName, value);
    }

    /**
     * Logs the whole attribute tree at info level; mapIdentity calls this only when the debug box
     * is checked.
     */
    private void dumpIdentity(Identity identity){
        log.info("Identity: {}", identity.getAttributes().toPrettyString());
    }
}
