/*
 * Creates a CORSRecorder and stores what corsHandler returns for the HttpConfiguration_2 root in
 * the startup context under proxykey37. ApplicationImpl runs this step before the router steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$cors implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // HttpConfiguration_2 is the filled HttpConfiguration root from Config. This step takes
        // that field and not HttpBuildTimeConfig.
        results[1] = (io.quarkus.vertx.http.runtime.HttpConfiguration) io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        // CORSRecorder
        results[0] = ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) (new io.quarkus.vertx.http.runtime.cors.CORSRecorder()));
        context.putValue("proxykey37", ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) results[0]).corsHandler(
                (io.quarkus.vertx.http.runtime.HttpConfiguration) results[1]));
    }

}
