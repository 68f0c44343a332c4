/*
 * handleMessage parses a request and passes it to explain. explain calls predict once with the
 * inputs as given, then once more for each input with that input zeroed, all over one shared
 * HttpClient. A parse error or a failed call becomes a failed future, so handle builds the result
 * on both the success path and the failure path. That result is serialized and pushed into the
 * shared results processor that getEventPublisher returns, and only then is the message acked.
 */
package org.kie.kogito.explainability.messaging;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.smallrye.mutiny.operators.multi.processors.UnicastProcessor;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.reactivestreams.Publisher;

/**
 * Explains a model's prediction. A request {"executionId":..,"modelUrl":..,"inputs":{name:number}}
 * is answered with the saliency of each input for each output: the output for the inputs less the
 * output with that input set to 0. The result, SUCCEEDED with its saliencies or FAILED with the
 * reason, is published on the result channel before the request is acked.
 */
public class ExplainabilityMessagingHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Reads a JSON object of names to numbers; it is used both for the request inputs and for each
     * model answer.
     */
    private static final TypeReference<Map<String, Double>> NAMED_NUMBERS = new TypeReference<Map<String, Double>>() {
    };
    /**
     * Applied to each model request. A request that takes longer fails its future, and that fails
     * the whole explanation.
     */
    private static final Duration MODEL_TIMEOUT = Duration.ofSeconds(30);

    private final HttpClient client = HttpClient.newHttpClient();
    /**
     * One processor serves every message this handler takes. A unicast processor serves a single
     * subscriber, the result channel.
     */
    private final UnicastProcessor<String> results = UnicastProcessor.create();

    public CompletionStage<Void> handleMessage(Message<String> message) {
        Map<String, Object> result = new LinkedHashMap<>();
        // Put first so the key is present, and first in the output, even when the payload can't be
        // parsed; the later put keeps its position in the LinkedHashMap.
        result.put("executionId", null);
        CompletableFuture<Map<String, Map<String, Double>>> saliencies;
        try {
            JsonNode request = MAPPER.readTree(message.getPayload());
            // textValue gives null when executionId is missing or not a string, so a result can
            // carry a null id.
            result.put("executionId", request.path("executionId").textValue());
            // required throws IllegalArgumentException when inputs is absent, and convertValue
            // fails when the values can't become Doubles; both are caught below.
            Map<String, Double> inputs = MAPPER.convertValue(request.required("inputs"), NAMED_NUMBERS);
            // newBuilder in predict rejects a URI whose scheme isn't http or https, and it throws
            // here, synchronously. Model call errors arrive later through the returned future
            // instead.
            saliencies = explain(URI.create(request.required("modelUrl").asText()), inputs);
        } catch (IOException | RuntimeException e) {
            // Turning parse errors into a failed future sends them down the same path as model
            // failures.
            saliencies = CompletableFuture.failedFuture(e);
        }
        return saliencies.handle((values, error) -> {
            if (error == null) {
                result.put("status", "SUCCEEDED");
                result.put("saliencies", values);
            } else {
                result.put("status", "FAILED");
                // Errors from later stages come wrapped in CompletionException. Unwrapping gives
                // the cause's own toString, such as java.net.ConnectException, while a
                // failedFuture from the catch above is used as it is.
                result.put("statusDetails", String.valueOf(error instanceof CompletionException ? error.getCause() : error));
            }
            // Published before the ack, so the result is on the channel by the time the request is
            // acknowledged.
            results.onNext(MAPPER.valueToTree(result).toString());
            // ack returns a CompletionStage. handle yields it as a value and thenCompose waits on
            // it, so the returned stage completes when the ack does.
            return message.ack();
        }).thenCompose(ack -> ack);
    }

    public Publisher<String> getEventPublisher() {
        return results;
    }

    /**
     * Example with a model score = 2a + 3b and inputs a=1, b=4: the base call gives 14, the call
     * with a=0 gives 12 and the call with b=0 gives 2, so the saliencies are a: 2.0 and b: 12.0.
     */
    private CompletableFuture<Map<String, Map<String, Double>>> explain(URI model, Map<String, Double> inputs) {
        return predict(model, inputs).thenCompose(outputs -> {
            Map<String, CompletableFuture<Map<String, Double>>> withoutInput = new LinkedHashMap<>();
            // The zeroed calls start only after the base call succeeds, and they all run at once.
            // n inputs make n + 1 model calls.
            for (String input : inputs.keySet()) {
                Map<String, Double> zeroed = new LinkedHashMap<>(inputs);
                zeroed.put(input, 0.0);
                withoutInput.put(input, predict(model, zeroed));
            }
            // allOf fails if any zeroed call fails, so the join calls below run only on completed
            // futures and never block.
            return CompletableFuture.allOf(withoutInput.values().toArray(new CompletableFuture[0])).thenApply(done -> {
                Map<String, Map<String, Double>> saliencies = new LinkedHashMap<>();
                outputs.forEach((output, value) -> {
                    Map<String, Double> byInput = new LinkedHashMap<>();
                    // If an output is missing from a zeroed answer, get returns null and unboxing
                    // it throws NullPointerException, which fails the explanation.
                    withoutInput.forEach((input, prediction) -> byInput.put(input, value - prediction.join().get(output)));
                    saliencies.put(output, byInput);
                });
                return saliencies;
            });
        });
    }

    private CompletableFuture<Map<String, Double>> predict(URI model, Map<String, Double> inputs) {
        HttpRequest request = HttpRequest.newBuilder(model)
                .timeout(MODEL_TIMEOUT)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(MAPPER.valueToTree(inputs).toString()))
                .build();
        return client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(response -> {
            // Any status other than 200, including other 2xx codes, fails the future with the
            // model URL and the status in the message.
            if (response.statusCode() != 200) {
                throw new IllegalStateException("The model at " + model + " answered " + response.statusCode());
            }
            try {
                // The answer must be a JSON object of names to numbers. Each key becomes an output
                // in the saliencies.
                return MAPPER.readValue(response.body(), NAMED_NUMBERS);
            } catch (IOException e) {
                // Wrapped because the lambda can't throw a checked IOException. The failure
                // reaches handleMessage inside a CompletionException and is unwrapped there.
                throw new UncheckedIOException(e);
            }
        });
    }
}
