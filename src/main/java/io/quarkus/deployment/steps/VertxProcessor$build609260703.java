/*
 * Configures Vert.x through VertxRecorder.configureVertx, passing the Supplier under proxykey21,
 * two new empty HashMaps, launch mode NORMAL and the ShutdownContext. It then calls forceStart
 * with the same Supplier and stores the result under proxykey59.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        // Five slots: the recorder at 0, and each map with its alias at 1 to 4.
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // Map
        results[1] = new java.util.HashMap();
        // Both maps are empty when passed, and results[2] and results[4] are the same objects as
        // results[1] and results[3].
        results[2] = results[1];
        // Map
        results[3] = new java.util.HashMap();
        results[4] = results[3];
        // VertxRecorder
        results[0] = ((io.quarkus.vertx.runtime.VertxRecorder) (new io.quarkus.vertx.runtime.VertxRecorder()));
        ((io.quarkus.vertx.runtime.VertxRecorder) results[0]).configureVertx(
                (java.util.function.Supplier) context.getValue("proxykey21"),
                (java.util.Map) results[2],
                (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (java.util.Map) results[4]);
        // forceStart runs only after configureVertx returns, and its result is put under
        // proxykey59.
        context.putValue("proxykey59", ((io.quarkus.vertx.runtime.VertxRecorder) results[0]).forceStart(
                (java.util.function.Supplier) context.getValue("proxykey21")));
    }

}
