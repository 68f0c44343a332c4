package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

/**
 * Initialises ArC, whose container finalizeRouter fires its events through, then puts the bean
 * container that the router and the messaging recorder take their beans from.
 */
public class ArcProcessor$generateResources implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // getContainer declares a checked Exception; it is rethrown unchanged through sneakyThrow.
        try {
            // ArcRecorder
            results[0] = ((io.quarkus.arc.runtime.ArcRecorder) (new io.quarkus.arc.runtime.ArcRecorder()));
            ((io.quarkus.arc.runtime.ArcRecorder) results[0]).getContainer(
                    (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            context.putValue("proxykey63", new io.quarkus.arc.runtime.ConstructorBeanContainer());
        } catch (java.lang.Throwable $problem) {
            throw sneakyThrow($problem);
        }
    }

    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
