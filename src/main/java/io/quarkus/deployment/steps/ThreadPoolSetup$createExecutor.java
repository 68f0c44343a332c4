/*
 * Builds the application's executor: an ExecutorRecorder's setupRunTime is given the shutdown
 * context, the ThreadPoolConfig root and the NORMAL launch mode, and its result is stored under
 * proxykey19, where SmallRyeContextPropagationProcessor$build reads it as an ExecutorService.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[1] = (io.quarkus.runtime.ThreadPoolConfig) io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        // ExecutorRecorder
        results[0] = ((io.quarkus.runtime.ExecutorRecorder) (new io.quarkus.runtime.ExecutorRecorder()));
        // The ShutdownContext from the startup context is passed in so the recorder can register
        // work that runs when ApplicationImpl closes the context.
        context.putValue("proxykey19", ((io.quarkus.runtime.ExecutorRecorder) results[0]).setupRunTime(
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (io.quarkus.runtime.ThreadPoolConfig) results[1],
                (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode.valueOf("NORMAL")));
    }

}
