/*
 * Creates two routers from initializeRouter, each with the Supplier stored under proxykey21, and
 * keeps them under proxykey73 and proxykey74. Five health paths are registered on each router. On
 * proxykey74 each path gets its own SmallRye health handler. On proxykey73 the same BasicRoute
 * objects are reused, each paired with a handler from getNonApplicationRedirectHandler, which is
 * called only after setNonApplicationRedirectHandler has been given /q/ and /. Every route is
 * BLOCKING. The finalizeRouter task reads both router keys back, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // 21 slots: the recorder at 0 plus, for each of five paths, a route, its alias, a handler
        // and its alias, giving 1 + 5 × 4 = 21.
        deploy_0(context, new Object[21]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // VertxHttpRecorder
        results[0] = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) (new io.quarkus.vertx.http.runtime.VertxHttpRecorder()));
        // Stored in the context so that addRoute below and the finalizeRouter task can fetch this
        // router by key.
        context.putValue(
                "proxykey73",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).initializeRouter(
                        (java.util.function.Supplier) context.getValue("proxykey21")));
        // A second, separate call makes the router kept under proxykey74, the one that receives
        // the five health handlers.
        context.putValue(
                "proxykey74",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).initializeRouter(
                        (java.util.function.Supplier) context.getValue("proxykey21")));
        {
            // BasicRoute
            results[1] = ((io.quarkus.vertx.http.runtime.BasicRoute) (new io.quarkus.vertx.http.runtime.BasicRoute()));
            ((io.quarkus.vertx.http.runtime.BasicRoute) results[1]).setPath("/health");
            // results[2] keeps the /health route for a second use on proxykey73 further down.
            results[2] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[1]);
        }
        {
            // SmallRyeHealthHandler
            results[3] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) (new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler()));
            // Each path gets a new handler instance, used once and only on proxykey74.
            results[4] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) results[3]);
        }
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                (java.util.function.Function) results[2],
                (io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) results[4]),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        {
            // BasicRoute
            results[5] = ((io.quarkus.vertx.http.runtime.BasicRoute) (new io.quarkus.vertx.http.runtime.BasicRoute()));
            ((io.quarkus.vertx.http.runtime.BasicRoute) results[5]).setPath("/health/live");
            // The /health/live route is kept in results[6] for its later reuse.
            results[6] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[5]);
        }
        {
            // SmallRyeLivenessHandler
            results[7] = ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) (new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler()));
            results[8] = ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) results[7]);
        }
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                (java.util.function.Function) results[6],
                (io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) results[8]),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        {
            // BasicRoute
            results[9] = ((io.quarkus.vertx.http.runtime.BasicRoute) (new io.quarkus.vertx.http.runtime.BasicRoute()));
            ((io.quarkus.vertx.http.runtime.BasicRoute) results[9]).setPath("/health/ready");
            // The /health/ready route is kept in results[10] for reuse.
            results[10] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[9]);
        }
        {
            // SmallRyeReadinessHandler
            results[11] = ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) (new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler()));
            results[12] = ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) results[11]);
        }
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                (java.util.function.Function) results[10],
                (io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) results[12]),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        {
            // BasicRoute
            results[13] = ((io.quarkus.vertx.http.runtime.BasicRoute) (new io.quarkus.vertx.http.runtime.BasicRoute()));
            ((io.quarkus.vertx.http.runtime.BasicRoute) results[13]).setPath("/health/group");
            // The /health/group route is kept in results[14] for reuse.
            results[14] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[13]);
        }
        {
            // SmallRyeHealthGroupHandler
            results[15] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) (new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler()));
            results[16] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) results[15]);
        }
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                (java.util.function.Function) results[14],
                (io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) results[16]),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        {
            // BasicRoute
            results[17] = ((io.quarkus.vertx.http.runtime.BasicRoute) (new io.quarkus.vertx.http.runtime.BasicRoute()));
            ((io.quarkus.vertx.http.runtime.BasicRoute) results[17]).setPath("/health/well");
            // The /health/well route is kept in results[18]; after the next addRoute, proxykey74
            // holds all five paths.
            results[18] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[17]);
        }
        {
            // SmallRyeWellnessHandler
            results[19] = ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) (new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler()));
            results[20] = ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) results[19]);
        }
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey74"),
                (java.util.function.Function) results[18],
                (io.vertx.core.Handler) ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) results[20]),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).setNonApplicationRedirectHandler(
                "/q/",
                "/");
        // The getter runs only after setNonApplicationRedirectHandler has received /q/ and /. Its
        // result is put under proxykey77 and read straight back as the handler for /health on
        // proxykey73.
        context.putValue("proxykey77", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).getNonApplicationRedirectHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (java.util.function.Function) results[2],
                (io.vertx.core.Handler) context.getValue("proxykey77"),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // Same pattern for /health/live: a fresh getter result under proxykey79, paired with the
        // route object already used on proxykey74.
        context.putValue("proxykey79", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).getNonApplicationRedirectHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (java.util.function.Function) results[6],
                (io.vertx.core.Handler) context.getValue("proxykey79"),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // /health/ready on proxykey73, with the handler stored under proxykey80.
        context.putValue("proxykey80", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).getNonApplicationRedirectHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (java.util.function.Function) results[10],
                (io.vertx.core.Handler) context.getValue("proxykey80"),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // /health/group on proxykey73, with the handler stored under proxykey81.
        context.putValue("proxykey81", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).getNonApplicationRedirectHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (java.util.function.Function) results[14],
                (io.vertx.core.Handler) context.getValue("proxykey81"),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // /health/well on proxykey73, with the handler stored under proxykey82; this is the last
        // of the five redirect routes.
        context.putValue("proxykey82", ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).getNonApplicationRedirectHandler());
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0]).addRoute(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey73"),
                (java.util.function.Function) results[18],
                (io.vertx.core.Handler) context.getValue("proxykey82"),
                (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
    }

}
