/*
 * Reads the filled HttpBuildTimeConfig root, creates an HttpSecurityRecorder and stores what its
 * setupBasicAuth returns for that config in the startup context under proxykey39.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // Two slots: index 1 holds the config and index 0 holds the recorder.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // Config's static fields are filled when that class initializes, on the first access from
        // any step, so this read gets a complete root.
        results[1] = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        // HttpSecurityRecorder
        results[0] = ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) (new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder()));
        context.putValue("proxykey39", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) results[0]).setupBasicAuth(
                (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[1]));
    }

}
