// Stand-in for the access gateway that hosts the plug-in: loads, configures, validates and calls it, once.
// Arguments: configuration.json [identity.json] [Name=value ...] (the client's headers).
package gateway;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingidentity.pa.sdk.http.Exchange;
import com.pingidentity.pa.sdk.http.Request;
import com.pingidentity.pa.sdk.identity.Identity;
import com.pingidentity.pa.sdk.identitymapping.IdentityMapping;
import com.pingidentity.pa.sdk.identitymapping.IdentityMappingPlugin;

import java.io.File;
import java.util.ServiceLoader;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;

public class Gateway {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        boolean signedIn = args.length > 1 && !args[1].contains("=");
        for (IdentityMappingPlugin plugin : ServiceLoader.load(IdentityMappingPlugin.class)) {
            IdentityMapping mapping = plugin.getClass().getAnnotation(IdentityMapping.class);
            System.out.println(mapping.label() + " (" + mapping.type() + ")");
            plugin.getConfigurationFields().forEach(field -> System.out.println("  " + field));

            Object configuration = mapper.readValue(new File(args[0]), mapping.expectedConfiguration());
            Set<ConstraintViolation<Object>> violations =
                    Validation.buildDefaultValidatorFactory().getValidator().validate(configuration);
            violations.forEach(v -> System.out.println(v.getPropertyPath() + ": " + v.getMessage()));
            if (!violations.isEmpty()) {
                System.exit(1);
            }
            plugin.configure(configuration);

            Request request = new Request();
            for (int i = signedIn ? 2 : 1; i < args.length; i++) {
                String[] header = args[i].split("=", 2);
                request.getHeaders().add(header[0], header[1]);
            }
            if (signedIn) {
                plugin.mapIdentity(new Identity(mapper.readTree(new File(args[1]))), request, new Exchange());
            } else {
                plugin.mapAnonymousIdentity(request, new Exchange());
            }
            request.getHeaders().getFields().forEach(h -> System.out.println(h.getKey() + ": " + h.getValue()));
        }
    }
}
