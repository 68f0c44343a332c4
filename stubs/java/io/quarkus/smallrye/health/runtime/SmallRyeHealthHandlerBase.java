package io.quarkus.smallrye.health.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.vertx.core.Handler;
import io.vertx.ext.web.RoutingContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;

/**
 * Stand-in for the health extension's handlers: answers
 * {"status":"UP|DOWN","checks":[{"name":..,"status":..,"data":{..}}]} for the registered checks of
 * the kinds it reports, with 503 when any of them is DOWN.
 */
abstract class SmallRyeHealthHandlerBase implements Handler<RoutingContext> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Predicate<String> kinds;

    SmallRyeHealthHandlerBase(Predicate<String> kinds) {
        this.kinds = kinds;
    }

    @Override
    public void handle(RoutingContext context) {
        String status = "UP";
        List<Map<String, Object>> checks = new ArrayList<>();
        for (HealthCheck check : HealthRegistry.checks(kinds)) {
            // A check that throws here fails the whole request, unlike SmallRye Health, which
            // reports that check as DOWN and still answers.
            HealthCheckResponse response = check.call();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", response.getName());
            json.put("status", response.getState().name());
            response.getData().ifPresent(data -> json.put("data", data));
            checks.add(json);
            if (response.getState() == HealthCheckResponse.State.DOWN) {
                status = "DOWN";
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("checks", checks);
        context.response()
                .setStatusCode(status.equals("UP") ? 200 : 503)
                .putHeader("Content-Type", "application/json; charset=UTF-8")
                .end(MAPPER.valueToTree(body).toString());
    }
}
