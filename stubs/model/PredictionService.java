import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a deployed prediction model, for trying the explainability service: answers an HTTP
 * POST of a JSON object of named numbers with {"score": the weighted sum of those numbers}, the
 * weights given at start (an input without a weight counts 0). Anything but a JSON object gets 400.
 *
 * <pre>java stubs/model/PredictionService.java PORT NAME=WEIGHT...</pre>
 */
public class PredictionService {

    private static final Pattern NAMED_NUMBER = Pattern.compile("\"([^\"]*)\"\\s*:\\s*(-?[0-9][0-9.eE+-]*)");

    public static void main(String[] args) throws IOException {
        Map<String, Double> weights = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] weight = args[i].split("=", 2);
            weights.put(weight[0], Double.parseDouble(weight[1]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, weights));
        server.start();
        System.out.println("model listening on http://127.0.0.1:" + args[0] + "/ with weights " + weights);
    }

    private static void answer(HttpExchange exchange, Map<String, Double> weights) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        int status = 400;
        String answer = "{\"error\":\"expected a JSON object of named numbers\"}";
        if ("POST".equals(exchange.getRequestMethod()) && body.startsWith("{") && body.endsWith("}")) {
            double score = 0;
            for (Matcher input = NAMED_NUMBER.matcher(body); input.find();) {
                score += weights.getOrDefault(input.group(1), 0.0) * Double.parseDouble(input.group(2));
            }
            status = 200;
            answer = "{\"score\":" + score + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
