/*
 * Tests the profile-mapping plug-in by loading it the way the gateway does, through ServiceLoader,
 * and configuring it from JSON. The checks cover its annotation, its admin fields, the validation
 * messages for bad configurations, the header it writes for signed-in and anonymous requests, and
 * when it prints debug output. The map helper drives every header test: it sends a forged
 * lower-case copy of the header and returns the headers that remain, rendered as text.
 */
package it.liquid.ca;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingidentity.pa.sdk.http.Request;
import com.pingidentity.pa.sdk.identity.Identity;
import com.pingidentity.pa.sdk.identitymapping.IdentityMapping;
import com.pingidentity.pa.sdk.identitymapping.IdentityMappingPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import javax.validation.Validation;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProfileMappingTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Written with single quotes that config() and map() turn into double quotes, so no value may
     * contain an apostrophe. The "users" row has priority 5 and the "admins" row has priority 10,
     * and later tests rely on that.
     */
    private static final String CONFIG = "{'header': 'X-Profile', 'assignmentsTable': [{'group': 'users', "
            + "'priority': 5, 'profile': 'basic'}, {'group': 'admins', 'priority': 10, 'profile': 'full'}]}";

    @SuppressWarnings("unchecked")
    private static IdentityMappingPlugin<Object> plugin() {
        // Each ServiceLoader.load call makes a new loader, so every call gets a fresh plug-in
        // instance. If no plug-in is registered, orElseThrow throws.
        return ServiceLoader.load(IdentityMappingPlugin.class).findFirst().orElseThrow();
    }

    private static ProfileMappingConfiguration config(String json) throws Exception {
        return MAPPER.readValue(json.replace('\'', '"'), ProfileMappingConfiguration.class);
    }

    /** Maps a request sent with a forged header; anonymously when attributes is null. */
    private static String map(String config, String attributes) throws Exception {
        IdentityMappingPlugin<Object> plugin = plugin();
        plugin.configure(config(config));
        Request request = new Request();
        // The name differs in case from the configured "X-Profile". The expected lists hold only
        // one entry, so the plug-in must drop this client copy whatever its case.
        request.getHeaders().add("x-profile", "forged");
        if (attributes == null) {
            plugin.mapAnonymousIdentity(request, null);
        } else {
            plugin.mapIdentity(new Identity(MAPPER.readTree(attributes.replace('\'', '"'))), request, null);
        }
        // Map.entry renders each entry as name=value, so the result reads like "[X-Profile=full]".
        return request.getHeaders().getFields().toString();
    }

    private static String violations(String config) throws Exception {
        // An empty string means the configuration passed validation. Otherwise each message
        // becomes "path: message", joined by "; ".
        return Validation.buildDefaultValidatorFactory().getValidator().validate(config(config)).stream()
                .map(v -> v.getPropertyPath() + ": " + v.getMessage()).collect(Collectors.joining("; "));
    }

    @Test
    void gatewayFindsThePluginAndReadsItsLabel() {
        IdentityMapping mapping = plugin().getClass().getAnnotation(IdentityMapping.class);
        // The Class part renders as "class" followed by the fully qualified name, so it must match
        // the annotation's expectedConfiguration exactly.
        assertEquals("Profile Mapping profileMapping " + ProfileMappingConfiguration.class,
                mapping.label() + " " + mapping.type() + " " + mapping.expectedConfiguration());
    }

    @Test
    void adminFieldsComeInOrderWithTheTableAndErrorHandlerFields() {
        // The two error-handler fields come last because they are appended after the plug-in's own
        // fields.
        assertEquals("[header (Header, TEXT, required), assignmentsTable (Profile assignment, TABLE) "
                + "[group (Group, TEXT, required), priority (Priority, TEXT, required), profile (Profile, TEXT, "
                + "required)], debugCheckbox (Enable identity debug, CHECKBOX), errorResponseCode (Error Response "
                + "Code, TEXT), errorResponseStatusMsg (Error Response Status Message, TEXT)]",
                plugin().getConfigurationFields().toString());
    }

    @Test
    void invalidConfigurationsAreRefusedWithTheirMessage() throws Exception {
        assertEquals("", violations(CONFIG));
        // CONFIG holds only one '5', so this sets the first row's priority to 0 and the message
        // points at index 0.
        assertEquals("assignmentsTable[0].priority: Priority must be greater than 0", violations(CONFIG.replace("5", "0")));
        assertEquals("header: must not be null", violations(CONFIG.replace("'header': 'X-Profile', ", "")));
    }

    @Test
    void signedInUserGetsTheHighestPriorityMatchingProfile() throws Exception {
        // The user belongs to both groups, so "full" wins because 10 beats 5. A user whose groups
        // match no row, or who has no groups attribute, gets the header with an empty value.
        assertEquals("[X-Profile=full]", map(CONFIG, "{'groups': ['users', 'admins']}"));
        assertEquals("[X-Profile=]", map(CONFIG, "{'groups': ['guests']}"));
        assertEquals("[X-Profile=]", map(CONFIG, "{'sub': 'alice'}"));
    }

    @Test
    void anonymousRequestGetsTheHeaderEmpty() throws Exception {
        assertEquals("[X-Profile=]", map(CONFIG, null));
    }

    @Test
    void debugDumpsTheIdentityOnlyWhenEnabled() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush sends each line into the buffer as soon as it is printed.
        System.setErr(new PrintStream(log, true));
        map(CONFIG, "{'sub': 'bob'}");
        // Inserting debugCheckbox turns debug on for this call only, so "alice" should appear in
        // the log and "bob" should not.
        map(CONFIG.replace("{'header'", "{'debugCheckbox': true, 'header'"), "{'sub': 'alice'}");
        System.setErr(err);
        assertTrue(log.toString().contains("alice") && !log.toString().contains("bob"));
    }
}
