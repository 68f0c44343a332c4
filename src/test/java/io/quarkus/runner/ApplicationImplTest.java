/*
 * Starts the whole service once for the class and checks it over HTTP and Kafka in three ordered
 * phases. Order 1 reads the health routes, redirects, CORS and the synthetic beans. Order 2 sends
 * explanation requests through a Kafka broker on the local machine to a stub model. Order 3 stops
 * the service and checks that it shut down without warnings. The application and its port are
 * shared, so the order annotations matter: order 3 must run last, because it leaves nothing
 * listening for later tests.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Runs the service as the program does, through ApplicationImpl (port 8081, set by the build). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    /**
     * Integer.getInteger reads a system property. If quarkus.http.port is unset it returns null,
     * and unboxing it fails when the class loads.
     */
    private static final int PORT = Integer.getInteger("quarkus.http.port");
    /**
     * Each path must answer 200 with status UP under /q/, and 301 to its /q/ form at the root.
     */
    private static final String[] HEALTH_PATHS = { "health", "health/live", "health/ready", "health/group", "health/well" };
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final ApplicationImpl application = new ApplicationImpl();

    @BeforeAll
    static void start() {
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // When every test runs, the order 3 test has already stopped the application, so this is a
        // second stop.
        application.stop();
    }

    private static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        // Sends an empty body with any method. Headers come as name and value pairs, so their
        // count must be even.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            request.headers(headers);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    @Order(1)
    void healthRoutesAnswerJsonWithTheMessagingChecks() throws Exception {
        for (String path : HEALTH_PATHS) {
            HttpResponse<String> response = send("GET", "/q/" + path);
            assertEquals(200, response.statusCode(), path);
            assertEquals("UP", MAPPER.readTree(response.body()).path("status").asText(), path);
        }
        // findValuesAsText collects every name field under checks, in order, so this assertion
        // also fixes that there are exactly these two checks, in this order.
        List<String> names = MAPPER.readTree(send("GET", "/q/health").body()).path("checks").findValuesAsText("name");
        assertEquals(List.of("SmallRye Reactive Messaging - liveness check", "SmallRye Reactive Messaging - readiness check"), names);
    }

    @Test
    @Order(1)
    void oldHealthPathsRedirectUnderQ() throws Exception {
        for (String path : HEALTH_PATHS) {
            HttpResponse<String> response = send("GET", "/" + path);
            // The redirect must be a permanent 301 whose location header holds the exact /q/ path.
            assertEquals(301, response.statusCode(), path);
            assertEquals("/q/" + path, response.headers().firstValue("location").orElse(null));
        }
    }

    @Test
    @Order(1)
    void corsFilterAnswersAPreflight() throws Exception {
        // A preflight is an OPTIONS request with Origin and Access-Control-Request-Method. The
        // filter must echo the origin and the requested method.
        HttpResponse<String> response = send("OPTIONS", "/q/health", "Origin", "http://example.org",
                "Access-Control-Request-Method", "GET");
        assertEquals("http://example.org", response.headers().firstValue("access-control-allow-origin").orElse(null));
        assertEquals("GET", response.headers().firstValue("access-control-allow-methods").orElse(null));
    }

    @Test
    @Order(1)
    void syntheticBeansHaveSuppliersOfTheirTypes() throws Exception {
        // Keys are the bean type's name with dots as underscores, then a hash.
        assertEquals(8, ArcRecorder.supplierMap.size(), ArcRecorder.supplierMap.keySet().toString());
        for (Map.Entry<String, Supplier<?>> bean : ArcRecorder.supplierMap.entrySet()) {
            // Example: the key org_example_Foo_12345 gives org.example.Foo. lastIndexOf drops the
            // hash, then the remaining underscores become dots.
            String type = bean.getKey().substring(0, bean.getKey().lastIndexOf('_')).replace('_', '.');
            assertNotNull(bean.getValue(), bean.getKey());
            // get() yields the bean instance. isInstance also fails when get() returns null.
            assertTrue(Class.forName(type).isInstance(bean.getValue().get()), bean.getKey());
        }
    }

    @Test
    @Order(2)
    void explainabilityRequestGivesOneResultAfterAnUnreadableOne() throws Exception {
        int modelPort;
        // Binds port 0 to get a free port, then closes it at once so the stub can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            modelPort = free.getLocalPort();
        }
        // Starts the stub model as a single-file Java program with the port and the weights a=2
        // and b=3, which the saliency check below depends on. inheritIO shows its output in the
        // test console.
        Process model = new ProcessBuilder("java", "stubs/model/PredictionService.java", String.valueOf(modelPort), "a=2", "b=3")
                .inheritIO().start();
        Properties kafka = new Properties();
        kafka.put("bootstrap.servers", "localhost:9092");
        try (KafkaConsumer<String, String> results = new KafkaConsumer<>(kafka, new StringDeserializer(), new StringDeserializer());
                KafkaProducer<String, String> requests = new KafkaProducer<>(kafka, new StringSerializer(), new StringSerializer())) {
            // The consumer is assigned to the partition rather than subscribed, so no consumer
            // group is needed.
            TopicPartition resultTopic = new TopicPartition("trusty-explainability-result", 0);
            results.assign(List.of(resultTopic));
            // Seeking to the end skips results left from earlier runs. position makes that lazy
            // seek resolve now, before any request is sent, so only this run's results are read.
            results.seekToEnd(List.of(resultTopic));
            results.position(resultTopic, Duration.ofSeconds(30));
            // Requests go out only once the stub listens, so the model calls don't meet a closed
            // port.
            awaitPort(modelPort);
            String executionId = UUID.randomUUID().toString();
            // The unreadable request fails without any model call, so its result is expected
            // first.
            requests.send(new ProducerRecord<>("trusty-explainability-request", "not json"));
            requests.send(new ProducerRecord<>("trusty-explainability-request", "{\"executionId\":\"" + executionId
                    + "\",\"modelUrl\":\"http://localhost:" + modelPort + "/\",\"inputs\":{\"a\":1,\"b\":4}}"));

            List<JsonNode> received = new ArrayList<>();
            long deadline = System.currentTimeMillis() + 60_000;
            // Polls for up to 60 seconds until two results arrive. All results from one poll are
            // kept, even if there are more than two.
            while (received.size() < 2 && System.currentTimeMillis() < deadline) {
                for (ConsumerRecord<String, String> record : results.poll(Duration.ofMillis(200))) {
                    received.add(MAPPER.readTree(record.value()));
                }
            }
            // One more poll of two seconds. Any further result adds a null, which makes the size
            // check fail, so a request answered twice is caught.
            results.poll(Duration.ofSeconds(2)).forEach(extra -> received.add(null));
            assertEquals(2, received.size(), "one result for each request: " + received);
            assertEquals("FAILED", received.get(0).path("status").asText());
            // isNull holds for an explicit JSON null, which the handler writes because it puts
            // executionId before parsing.
            assertTrue(received.get(0).path("executionId").isNull());
            JsonNode result = received.get(1);
            assertEquals(executionId, result.path("executionId").asText());
            assertEquals("SUCCEEDED", result.path("status").asText());
            // score = 2a + 3b = 14; without a it is 12, without b it is 2.
            assertEquals(MAPPER.readTree("{\"score\":{\"a\":2.0,\"b\":12.0}}"), result.path("saliencies"));
        } finally {
            // destroy runs even when an assertion fails, so the stub process doesn't outlive the
            // test.
            model.destroy();
        }
    }

    private static void awaitPort(int port) throws InterruptedException {
        // Makes up to 301 connection attempts 100 ms apart, about 30 seconds in all, then fails
        // with the last connection error as the cause.
        for (int tries = 0;; tries++) {
            try (Socket socket = new Socket("localhost", port)) {
                // A successful connect is enough; try-with-resources closes the socket at once.
                return;
            } catch (IOException e) {
                if (tries == 300) {
                    throw new IllegalStateException("nothing answers on port " + port, e);
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    @Order(3)
    void stopClosesThePortAndRunsTheShutdownTasks() {
        // Without the graceful shutdown filter handed to it, the shutdown recorder logs a failure.
        List<String> shutdownProblems = new CopyOnWriteArrayList<>();
        Logger shutdownLog = Logger.getLogger(ShutdownRecorder.class.getName());
        Handler problems = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only WARNING and above count, so lower-level messages during shutdown don't fail
                // the test.
                if (record.getLevel().intValue() >= Level.WARNING.intValue()) {
                    shutdownProblems.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached only around stop, so it catches just the messages logged during
        // shutdown.
        shutdownLog.addHandler(problems);
        application.stop();
        shutdownLog.removeHandler(problems);
        assertEquals(List.of(), shutdownProblems);
        // isStarted being false and the connection being refused together show that the HTTP
        // socket is closed.
        assertFalse(application.isStarted());
        assertThrows(ConnectException.class, () -> send("GET", "/q/health"));
        // Vert.x's shutdown task closes it and clears it.
        assertNull(VertxCoreRecorder.getVertx());
    }
}
