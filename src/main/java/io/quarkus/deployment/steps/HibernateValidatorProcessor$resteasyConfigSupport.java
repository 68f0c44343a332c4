/*
 * Creates a HibernateValidatorRecorder and stores what its resteasyConfigSupportSupplier returns,
 * built with false, in the startup context under proxykey48, where a later step can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class HibernateValidatorProcessor$resteasyConfigSupport implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.resteasyConfigSupport");
        // The one slot holds the recorder, which deploy_0 writes before it calls it.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // HibernateValidatorRecorder
        results[0] = ((io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder) (new io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder()));
        // This project holds no REST layer, so JSON is not its default media type.
        context.putValue("proxykey48", ((io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder) results[0])
                .resteasyConfigSupportSupplier((java.lang.Boolean) false));
    }

}
