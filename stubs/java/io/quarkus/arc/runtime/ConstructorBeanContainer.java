package io.quarkus.arc.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ManagedContext;
import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the bean container that Quarkus's build generates: one instance per requested
 * class, made with its no-argument constructor on first request. Qualifiers are not looked at.
 */
public class ConstructorBeanContainer implements BeanContainer {

    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @Override
    public <T> Factory<T> instanceFactory(Class<T> type, Annotation... qualifiers) {
        return () -> () -> type.cast(instances.computeIfAbsent(type, ConstructorBeanContainer::construct));
    }

    @Override
    public ManagedContext requestContext() {
        return Arc.container().requestContext();
    }

    private static Object construct(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + type.getName(), e);
        }
    }
}
