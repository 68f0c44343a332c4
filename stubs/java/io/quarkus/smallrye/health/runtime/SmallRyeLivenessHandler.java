package io.quarkus.smallrye.health.runtime;

/** Stand-in (see {@link SmallRyeHealthHandlerBase}) reporting the liveness checks. */
public class SmallRyeLivenessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeLivenessHandler() {
        super(HealthRegistry.LIVENESS::equals);
    }
}
