package io.quarkus.smallrye.health.runtime;

/** Stand-in (see {@link SmallRyeHealthHandlerBase}) reporting the readiness checks. */
public class SmallRyeReadinessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeReadinessHandler() {
        super(HealthRegistry.READINESS::equals);
    }
}
