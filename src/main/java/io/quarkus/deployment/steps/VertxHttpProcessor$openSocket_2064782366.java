/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer with these arguments: the
 * Supplier under proxykey21, the context's ShutdownContext, build-time and runtime HTTP
 * configuration from Config fields, launch mode NORMAL, the flags false and true, the Supplier
 * under proxykey23 and an empty string. Any Throwable from the call is rethrown unchanged through
 * sneakyThrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        // Three slots: the recorder at 0 and the two configuration objects at 1 and 2.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        try {
            // Both configurations are read before the recorder is created.
            results[1] = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            results[2] = (io.quarkus.vertx.http.runtime.HttpConfiguration) io.quarkus.runtime.generated.Config.HttpConfiguration_2;
            // VertxHttpRecorder
            results[0] = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) (new io.quarkus.vertx.http.runtime.VertxHttpRecorder()));
            ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).startServer(
                    (java.util.function.Supplier) context.getValue("proxykey21"),
                    (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[1],
                    (io.quarkus.vertx.http.runtime.HttpConfiguration) results[2],
                    (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                    (java.lang.Boolean) false,
                    (java.lang.Boolean) true,
                    (java.util.function.Supplier) context.getValue("proxykey23"),
                    "");
        } catch (java.lang.Throwable $problem) {
            // The original Throwable, checked or not, leaves deploy_0 without wrapping.
            throw sneakyThrow($problem);
        }
    }

    /**
     * T is inferred as RuntimeException where this is called, so no throws clause is needed; the
     * erased cast never fails, and the method always throws t and never returns.
     */
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
