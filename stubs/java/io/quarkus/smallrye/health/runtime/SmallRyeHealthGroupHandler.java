package io.quarkus.smallrye.health.runtime;

/** Stand-in (see {@link SmallRyeHealthHandlerBase}) reporting the checks of every group. */
public class SmallRyeHealthGroupHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeHealthGroupHandler() {
        super(kind -> !kind.equals(HealthRegistry.LIVENESS) && !kind.equals(HealthRegistry.READINESS) && !kind.equals(HealthRegistry.WELLNESS));
    }
}
