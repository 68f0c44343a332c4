/*
 * Starts the service by building one StartupContext and running the startup steps on it in a fixed
 * order. Each step reads values that earlier steps stored in the context and adds its own, and
 * stopping closes that same context.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Runs every startup step in order on one context. Stopping closes the context, which runs the
 * shutdown tasks the recorders registered.
 */
public class ApplicationImpl extends Application {

    /**
     * Set by doStart and read by doStop, so doStop needs doStart to have run first. A second start
     * replaces it.
     */
    private StartupContext context;

    @Override
    protected void doStart(String[] args) {
        context = new StartupContext();
        context.setCommandLineArguments(args);
        // Order matters. A step that reads a key must come after the step that stores it; for
        // example, SmallRyeContextPropagationProcessor$build reads proxykey19, which
        // ThreadPoolSetup$createExecutor stores.
        for (StartupTask step : new StartupTask[] {
                new JacksonProcessor$jacksonSupport(),
                new HibernateValidatorProcessor$resteasyConfigSupport(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ThreadPoolSetup$createExecutor(),
                new VertxCoreProcessor$build(),
                new SmallRyeContextPropagationProcessor$build(),
                new VertxProcessor$build609260703(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new ArcProcessor$generateResources(),
                new SmallRyeReactiveMessagingProcessor$build1993896932(),
                new VertxHttpProcessor$cors(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown(),
                new VertxHttpProcessor$openSocket_2064782366() }) {
            // Steps run one at a time on the calling thread. An exception from a step ends the
            // loop, so no later step runs.
            step.deploy(context);
        }
    }

    @Override
    protected void doStop() {
        context.close();
    }

    @Override
    public String getName() {
        return "explainability-service";
    }
}
