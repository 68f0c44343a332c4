package io.quarkus.smallrye.health.runtime;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.eclipse.microprofile.health.HealthCheck;

/**
 * Stand-in for the health extension's check discovery, which needs the generated CDI container:
 * checks are registered here under a kind (liveness, readiness, wellness) or a group name.
 */
public final class HealthRegistry {

    public static final String LIVENESS = "liveness";
    public static final String READINESS = "readiness";
    public static final String WELLNESS = "wellness";

    private static final List<Map.Entry<String, HealthCheck>> CHECKS = new CopyOnWriteArrayList<>();

    private HealthRegistry() {
    }

    public static void register(String kind, HealthCheck check) {
        CHECKS.add(Map.entry(kind, check));
    }

    static List<HealthCheck> checks(Predicate<String> kind) {
        return CHECKS.stream().filter(entry -> kind.test(entry.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
    }
}
