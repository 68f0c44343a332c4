package io.quarkus.smallrye.health.runtime;

/** Stand-in (see {@link SmallRyeHealthHandlerBase}) reporting the wellness checks. */
public class SmallRyeWellnessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeWellnessHandler() {
        super(HealthRegistry.WELLNESS::equals);
    }
}
