/*
 * Puts the two context values found under proxykey44 and proxykey48 into a HashMap under fixed
 * string keys and passes the map to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        // Three slots: the recorder, the map and the map's alias.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // Map
        results[1] = new java.util.HashMap();
        ((java.util.Map) results[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey44"));
        ((java.util.Map) results[1]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                context.getValue("proxykey48"));
        // results[2] is the same two-entry map that initStaticSupplierBeans receives.
        results[2] = ((java.util.HashMap) results[1]);
        // ArcRecorder
        results[0] = ((io.quarkus.arc.runtime.ArcRecorder) (new io.quarkus.arc.runtime.ArcRecorder()));
        ((io.quarkus.arc.runtime.ArcRecorder) results[0]).initStaticSupplierBeans((java.util.Map) results[2]);
    }

}
