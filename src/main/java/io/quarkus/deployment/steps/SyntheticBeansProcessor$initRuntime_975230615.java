/*
 * Reads six values from the startup context, puts them into a HashMap under fixed string keys and
 * passes the map to ArcRecorder.initRuntimeSupplierBeans. One value comes from the
 * raw-command-line-args key and the other five from proxykey entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Three slots: the recorder at 0, the map at 1 and its alias at 2.
        deploy_0(context, new Object[3]);
    }

    /**
     * The six keys are distinct, so the map ends with six entries; a repeated key would replace
     * the earlier value. A null from getValue would be stored as a null value, since HashMap
     * allows it.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // Map
        results[1] = new java.util.HashMap();
        ((java.util.Map) results[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                context.getValue("proxykey27"));
        ((java.util.Map) results[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey21"));
        ((java.util.Map) results[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey30"));
        ((java.util.Map) results[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey39"));
        ((java.util.Map) results[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((java.util.Map) results[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey26"));
        // Same map object, not a copy; it is what the recorder receives.
        results[2] = ((java.util.HashMap) results[1]);
        // ArcRecorder
        results[0] = ((io.quarkus.arc.runtime.ArcRecorder) (new io.quarkus.arc.runtime.ArcRecorder()));
        ((io.quarkus.arc.runtime.ArcRecorder) results[0]).initRuntimeSupplierBeans((java.util.Map) results[2]);
    }

}
