/*
 * Adapts the generic Invoker call to the handler's handleMessage. It passes on the first argument
 * and returns the stage that completes after the result is published and the message acked.
 */
package org.kie.kogito.explainability.messaging;

import io.smallrye.reactive.messaging.Invoker;
import org.eclipse.microprofile.reactive.messaging.Message;

/** Calls {@link ExplainabilityMessagingHandler#handleMessage} with the message it is given. */
public class ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e implements Invoker {

    private final ExplainabilityMessagingHandler beanInstance;

    public ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e(
            ExplainabilityMessagingHandler beanInstance) {
        this.beanInstance = beanInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object... args) {
        // The cast is unchecked: a first argument that isn't a Message throws ClassCastException
        // here, and any extra arguments are ignored.
        return beanInstance.handleMessage((Message<String>) args[0]);
    }
}
