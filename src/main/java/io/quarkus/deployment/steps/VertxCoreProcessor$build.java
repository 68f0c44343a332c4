/*
 * Sets up Vert.x from the VertxConfiguration root. One VertxCoreRecorder produces four values, and
 * each is stored in the startup context: the result of configureVertx under proxykey21, that of
 * calculateEventLoopThreads under proxykey23, and those of mainSupplier and bossSupplier under
 * proxykey26 and proxykey27.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        // Three slots: 0 holds the recorder, 1 the config and 2 the list passed to configureVertx.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[1] = (io.quarkus.vertx.core.runtime.config.VertxConfiguration) io.quarkus.runtime.generated.Config.VertxConfiguration;
        // List
        results[2] = java.util.Collections.emptyList();
        // VertxCoreRecorder
        results[0] = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) (new io.quarkus.vertx.core.runtime.VertxCoreRecorder()));
        // configureVertx gets the NORMAL launch mode, the shutdown context for its close work and
        // an empty list as its last argument.
        context.putValue("proxykey21", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) results[0]).configureVertx(
                (io.quarkus.vertx.core.runtime.config.VertxConfiguration) results[1],
                (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (java.util.List) results[2]));
        // The same config object is passed again here, so both calls see one set of values.
        context.putValue("proxykey23", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) results[0]).calculateEventLoopThreads(
                (io.quarkus.vertx.core.runtime.config.VertxConfiguration) results[1]));
        context.putValue("proxykey26", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) results[0]).mainSupplier());
        context.putValue("proxykey27", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) results[0]).bossSupplier());
    }

}
