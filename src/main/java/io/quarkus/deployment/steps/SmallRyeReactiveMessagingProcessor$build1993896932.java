/*
 * Builds the descriptions of two messaging methods on one bean and passes them, as a list, to
 * SmallRyeReactiveMessagingRecorder.registerMediators, along with the bean container read from the
 * context under proxykey63. deploy records the step name on the shared StartupContext and then
 * runs deploy_0. deploy_0 fills a nine-slot results array in a fixed order: each
 * QuarkusMediatorConfiguration is built, aliased into a second slot and added to the list, and
 * only then is the recorder created and called. The first description is a publisher on channel
 * trusty-explainability-result and the second a subscriber on trusty-explainability-request. Any
 * failure, such as a class that cannot be loaded, leaves unchanged through sneakyThrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

/**
 * Holds no fields, so each call to deploy starts from a new results array and nothing carries over
 * between runs.
 */
public class SmallRyeReactiveMessagingProcessor$build1993896932 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // The step name is stored on the context before deploy_0 runs, so it is already set while
        // all of this task's work is done.
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // Nine slots are used: 0 holds the recorder, 1 and 4 the two parameter-type arrays, 2/3
        // and 5/6 the two configurations and their aliases, 7 the list and 8 its alias.
        deploy_0(context, new Object[9]);
    }

    /**
     * Every slot is written before it is read. results[3] and results[6] must exist before they go
     * into the list, and the list in results[8] must be complete before registerMediators receives
     * it. An array shorter than nine raises ArrayIndexOutOfBoundsException, which the catch
     * rethrows.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // The try covers every Class.forName call below; each loads and initializes the named
        // class through the thread context class loader, and a missing class raises
        // ClassNotFoundException, which the catch passes on.
        try {
            // List
            results[7] = new java.util.ArrayList();
            {
                // QuarkusMediatorConfiguration
                results[2] = ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) (new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration()));
                {
                    // Class[]
                    results[1] = (new java.lang.Class[0]);
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setOutgoing("trusty-explainability-result");
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setParameterTypes((java.lang.Class[]) results[1]);
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setShape((io.smallrye.reactive.messaging.Shape) io.smallrye.reactive.messaging.Shape.valueOf("PUBLISHER"));
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setProduction((io.smallrye.reactive.messaging.MediatorConfiguration.Production) io.smallrye.reactive.messaging.MediatorConfiguration.Production
                                    .valueOf("STREAM_OF_PAYLOAD"));
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setMethodName("getEventPublisher");
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setConsumption((io.smallrye.reactive.messaging.MediatorConfiguration.Consumption) io.smallrye.reactive.messaging.MediatorConfiguration.Consumption
                                    .valueOf("NONE"));
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setUseBuilderTypes((java.lang.Boolean) false);
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setBlocking((java.lang.Boolean) false);
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setInvokerClass((java.lang.Class) Class.forName(
                                    "org.kie.kogito.explainability.messaging.ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e",
                                    true, Thread.currentThread().getContextClassLoader()));
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setBlockingExecutionOrdered((java.lang.Boolean) false);
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setBeanId("c25940760e71e843976fdfa500e5945b9a1ce6f8");
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setReturnType((java.lang.Class) Class.forName("org.reactivestreams.Publisher", true,
                                    Thread.currentThread().getContextClassLoader()));
                    ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2])
                            .setAcknowledgment((org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy) org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy
                                    .valueOf("POST_PROCESSING"));
                    // Publisher description: no parameters (the zero-length Class array in
                    // results[1]), consumption NONE, production STREAM_OF_PAYLOAD, return type
                    // org.reactivestreams.Publisher, POST_PROCESSING acknowledgment, not blocking.
                    // results[3] is the same object as results[2], so the list holds the
                    // configured instance itself.
                    results[3] = ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[2]);
                }
                {
                    // QuarkusMediatorConfiguration
                    results[5] = ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) (new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration()));
                    {
                        // Class[]
                        results[4] = (new java.lang.Class[] { (java.lang.Class) Class.forName(
                                "org.eclipse.microprofile.reactive.messaging.Message", true,
                                Thread.currentThread().getContextClassLoader()) });
                        ((java.util.Collection) ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .getIncoming()).add("trusty-explainability-request");
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setParameterTypes((java.lang.Class[]) results[4]);
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setShape((io.smallrye.reactive.messaging.Shape) io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setProduction((io.smallrye.reactive.messaging.MediatorConfiguration.Production) io.smallrye.reactive.messaging.MediatorConfiguration.Production
                                        .valueOf("NONE"));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setIngestedPayloadType((java.lang.reflect.Type) Class.forName("java.lang.String", true,
                                        Thread.currentThread().getContextClassLoader()));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setMethodName("handleMessage");
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setConsumption((io.smallrye.reactive.messaging.MediatorConfiguration.Consumption) io.smallrye.reactive.messaging.MediatorConfiguration.Consumption
                                        .valueOf("MESSAGE"));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setUseBuilderTypes((java.lang.Boolean) false);
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setBlocking((java.lang.Boolean) false);
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setInvokerClass((java.lang.Class) Class.forName(
                                        "org.kie.kogito.explainability.messaging.ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e",
                                        true, Thread.currentThread().getContextClassLoader()));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setBlockingExecutionOrdered((java.lang.Boolean) false);
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setBeanId("c25940760e71e843976fdfa500e5945b9a1ce6f8");
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setReturnType((java.lang.Class) Class.forName("java.util.concurrent.CompletionStage", true,
                                        Thread.currentThread().getContextClassLoader()));
                        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5])
                                .setAcknowledgment((org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy) org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy
                                        .valueOf("MANUAL"));
                        // Subscriber description: one Message parameter, String payloads taken
                        // from the incoming channel added through getIncoming, consumption
                        // MESSAGE, production NONE, return type CompletionStage, MANUAL
                        // acknowledgment. It carries the same bean id string as the publisher.
                        // results[6] aliases results[5].
                        results[6] = ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) results[5]);
                    }
                    ((java.util.Collection) results[7]).add((java.lang.Object) results[3]);
                    ((java.util.Collection) results[7]).add((java.lang.Object) results[6]);
                }
                // The same list, now with exactly two entries in insertion order: the publisher
                // first, then the subscriber.
                results[8] = results[7];
            }
            // SmallRyeReactiveMessagingRecorder
            results[0] = ((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder) (new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder()));
            ((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder) results[0])
                    .registerMediators((java.util.List) results[8], (io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey63"));
        } catch (java.lang.Throwable $problem) {
            // Catching Throwable lets checked exceptions from Class.forName leave a method that
            // declares none. sneakyThrow rethrows the same object without wrapping, and the outer
            // throw only ends the catch block for the language's flow rules.
            throw sneakyThrow($problem);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so no throws clause is needed there. The
     * cast to T is erased at runtime and cannot fail, so the method always throws t itself and
     * never returns.
     */
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // If t were null, this throw would raise a NullPointerException instead.
        throw (T) t;
    }

}
