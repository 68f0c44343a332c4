/*
 * Reads the filled JacksonBuildTimeConfig root, creates a JacksonRecorder and stores what
 * jacksonConfigSupport returns for that config in the startup context under proxykey44.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class JacksonProcessor$jacksonSupport implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // ApplicationImpl runs this step first, so this read is the steps' first use of Config,
        // which builds the config and fills every root before it returns.
        results[1] = (io.quarkus.jackson.runtime.JacksonBuildTimeConfig) io.quarkus.runtime.generated.Config.JacksonBuildTimeConfig;
        // JacksonRecorder
        results[0] = ((io.quarkus.jackson.runtime.JacksonRecorder) (new io.quarkus.jackson.runtime.JacksonRecorder()));
        context.putValue("proxykey44", ((io.quarkus.jackson.runtime.JacksonRecorder) results[0]).jacksonConfigSupport(
                (io.quarkus.jackson.runtime.JacksonBuildTimeConfig) results[1]));
    }

}
