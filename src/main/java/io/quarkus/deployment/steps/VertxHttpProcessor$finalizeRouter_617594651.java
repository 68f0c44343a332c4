/*
 * Completes HTTP routing at startup. It creates a graceful shutdown handler and mounts the routers
 * stored under proxykey73 and proxykey74 with the prefix /q/. It then builds a one-filter list and
 * calls VertxHttpRecorder.finalizeRouter with that list, configuration objects from static fields
 * of io.quarkus.runtime.generated.Config, and several context values. Both router keys are written
 * by the initializeRouter task in this document, so that task must run first for them to hold
 * routers.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Nine slots: the recorder at 0, the filter and its alias at 1 and 2, the list and its
        // alias at 3 and 4, and four finalizeRouter arguments at 5 to 8.
        deploy_0(context, new Object[9]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // VertxHttpRecorder
        results[0] = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) (new io.quarkus.vertx.http.runtime.VertxHttpRecorder()));
        // Stored before finalizeRouter is called, because that call reads it back under proxykey84
        // as its GracefulShutdownFilter argument.
        context.putValue("proxykey84", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).createGracefulShutdownHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).mountFrameworkRouter(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                "/q/");
        // List
        results[3] = new java.util.ArrayList();
        {
            // SimpleFilter
            results[1] = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) (new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter()));
            ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1]).setHandler(
                    (io.vertx.core.Handler) context.getValue("proxykey37"));
            ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1]).setPriority((java.lang.Integer) 300);
            // The single filter wraps the Handler stored under proxykey37 with priority 300;
            // results[2] is the same object that goes into the list.
            results[2] = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1]);
            ((java.util.Collection) results[3]).add((java.lang.Object) results[2]);
        }
        // The list handed to finalizeRouter holds exactly that one filter.
        results[4] = results[3];
        results[5] = (io.quarkus.runtime.LiveReloadConfig) io.quarkus.runtime.generated.Config.LiveReloadConfig;
        // An empty Optional fills finalizeRouter's sixth parameter.
        results[6] = java.util.Optional.empty();
        // HttpConfiguration_2 is the same Config field that the openSocket task passes to
        // startServer.
        results[7] = (io.quarkus.vertx.http.runtime.HttpConfiguration) io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        results[8] = (io.quarkus.runtime.shutdown.ShutdownConfig) io.quarkus.runtime.generated.Config.ShutdownConfig;
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).finalizeRouter((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey63"),
                (java.util.function.Consumer) context.getValue("proxykey68"),
                (java.util.List) results[4],
                (java.util.function.Supplier) context.getValue("proxykey21"),
                (io.quarkus.runtime.LiveReloadConfig) results[5],
                (java.util.Optional) results[6],
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                "/",
                (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                (java.lang.Boolean) false,
                null,
                (io.quarkus.vertx.http.runtime.HttpConfiguration) results[7],
                (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context.getValue("proxykey84"),
                (io.quarkus.runtime.shutdown.ShutdownConfig) results[8],
                (java.util.concurrent.Executor) context.getValue("proxykey19"));
    }

}
