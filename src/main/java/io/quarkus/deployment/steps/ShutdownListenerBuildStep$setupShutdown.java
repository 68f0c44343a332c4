package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

/**
 * Hands the graceful shutdown filter that finalizeRouter's step put under proxykey84 to the
 * shutdown recorder, so that stopping waits for requests in flight.
 */
public class ShutdownListenerBuildStep$setupShutdown implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // List
        results[1] = new java.util.ArrayList();
        ((java.util.Collection) results[1]).add(context.getValue("proxykey84"));
        results[2] = (io.quarkus.runtime.shutdown.ShutdownConfig) io.quarkus.runtime.generated.Config.ShutdownConfig;
        // ShutdownRecorder
        results[0] = ((io.quarkus.runtime.shutdown.ShutdownRecorder) (new io.quarkus.runtime.shutdown.ShutdownRecorder()));
        ((io.quarkus.runtime.shutdown.ShutdownRecorder) results[0]).setListeners((java.util.List) results[1],
                (io.quarkus.runtime.shutdown.ShutdownConfig) results[2]);
    }

}
