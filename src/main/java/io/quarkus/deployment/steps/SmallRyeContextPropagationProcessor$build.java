/*
 * Creates a SmallRyeContextPropagationRecorder and stores what initializeManagedExecutor returns
 * under proxykey30, built from the ExecutorService that ThreadPoolSetup$createExecutor put under
 * proxykey19.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // SmallRyeContextPropagationRecorder
        results[0] = ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) (new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder()));
        // proxykey19 must already be set. ApplicationImpl runs createExecutor ahead of this step,
        // so the executor exists when it is read here.
        context.putValue("proxykey30", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) results[0]).initializeManagedExecutor(
                (java.util.concurrent.ExecutorService) context.getValue("proxykey19")));
    }

}
