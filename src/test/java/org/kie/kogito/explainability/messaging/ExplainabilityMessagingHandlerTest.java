/*
 * Tests the handler without the messaging runtime. Each case builds a fresh handler, subscribes to
 * its publisher, and calls handleMessage with a Message whose ack records how many results were
 * published by then. It then inspects the single result. Only failure paths are covered here, so
 * no model server is needed.
 */
package org.kie.kogito.explainability.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.smallrye.mutiny.Multi;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.Test;

class ExplainabilityMessagingHandlerTest {

    /** Handles one request; checks that it is acked once its one result is published, and returns the result. */
    private static JsonNode handle(String payload) throws Exception {
        ExplainabilityMessagingHandler handler = new ExplainabilityMessagingHandler();
        List<String> published = new CopyOnWriteArrayList<>();
        // Subscribes before the call so the result is collected as it is published.
        Multi.createFrom().publisher(handler.getEventPublisher()).subscribe().with(published::add);
        // -1 means the ack never ran. After the call it must be 1, with the result already in the
        // list.
        AtomicInteger publishedWhenAcked = new AtomicInteger(-1);
        handler.handleMessage(Message.of(payload, () -> {
            publishedWhenAcked.set(published.size());
            return CompletableFuture.completedFuture(null);
        })).toCompletableFuture().get(30, TimeUnit.SECONDS);
        assertEquals(1, publishedWhenAcked.get());
        assertEquals(1, published.size());
        return new ObjectMapper().readTree(published.get(0));
    }

    @Test
    void unreadableRequestsFailKeepingWhatCouldBeRead() throws Exception {
        // Truncated JSON fails in readTree, before executionId is read, so the id stays null.
        JsonNode notJson = handle("{\"executionId\": ");
        assertEquals("FAILED", notJson.path("status").asText());
        assertTrue(notJson.path("executionId").isNull());

        // Here executionId is read before required("inputs") throws, so the id survives and the
        // error text names the missing field.
        JsonNode noInputs = handle("{\"executionId\":\"x-1\",\"modelUrl\":\"http://localhost:1/\"}");
        assertEquals("FAILED", noInputs.path("status").asText());
        assertEquals("x-1", noInputs.path("executionId").asText());
        assertTrue(noInputs.path("statusDetails").asText().contains("inputs"), noInputs.toString());
    }

    @Test
    void modelThatDoesNotAnswerFailsTheRequest() throws Exception {
        int closedPort;
        // The port was bound and released just before, so nothing should listen on it and the
        // model call is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            closedPort = free.getLocalPort();
        }
        JsonNode result = handle("{\"executionId\":\"x-2\",\"modelUrl\":\"http://localhost:" + closedPort + "/\",\"inputs\":{\"a\":1}}");
        assertEquals("x-2", result.path("executionId").asText());
        assertEquals("FAILED", result.path("status").asText());
        // The ConnectException arrives wrapped in a CompletionException. The handler unwraps it,
        // so its class name shows in statusDetails.
        assertTrue(result.path("statusDetails").asText().contains("ConnectException"), result.toString());
    }
}
