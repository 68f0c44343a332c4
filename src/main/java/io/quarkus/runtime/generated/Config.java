package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots the startup steps read. The config is built from application.properties, system
 * properties and environment, registered, and every root is filled from it (defaults included).
 */
public class Config {

    static {
        // A library that asked for config before this class did got a default one without
        // application.properties: release it, so that every caller gets this one.
        ConfigProviderResolver.instance().releaseConfig(ConfigProvider.getConfig());
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true).build());
    }

    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = fill(
            new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig());
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = fill(
            new io.quarkus.vertx.http.runtime.HttpConfiguration());
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig = fill(new io.quarkus.runtime.LiveReloadConfig());
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = fill(
            new io.quarkus.runtime.shutdown.ShutdownConfig());
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = fill(new io.quarkus.runtime.ThreadPoolConfig());
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = fill(
            new io.quarkus.vertx.core.runtime.config.VertxConfiguration());
    public static final io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig = fill(
            new io.quarkus.jackson.runtime.JacksonBuildTimeConfig());

    private static <T> T fill(T root) {
        ConfigInstantiator.handleObject(root);
        return root;
    }
}
