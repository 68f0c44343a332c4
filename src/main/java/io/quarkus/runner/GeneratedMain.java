package io.quarkus.runner;

public class GeneratedMain {

    public static void main(String... args) {
        // Quarkus.run loads io.quarkus.runner.ApplicationImpl by name and runs it until the process is stopped.
        io.quarkus.runtime.Quarkus.run(args);
    }
}
