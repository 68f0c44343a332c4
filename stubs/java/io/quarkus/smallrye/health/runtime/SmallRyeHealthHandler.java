package io.quarkus.smallrye.health.runtime;

/** Stand-in (see {@link SmallRyeHealthHandlerBase}) reporting every check. */
public class SmallRyeHealthHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeHealthHandler() {
        super(kind -> true);
    }
}
