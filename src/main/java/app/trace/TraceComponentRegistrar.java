/*
 * Rebuilds a registrar's component list in the same order, replacing the factory of each component
 * that has a name with one that runs the original factory inside a ComponentTrace section; unnamed
 * components pass through unchanged.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {

    /** Wraps the factory of every named component so that its creation is traced. */
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> result = new ArrayList<>();

        for (Component<?> component : componentRegistrar.getComponents()) {
            String componentName = component.getName();

            if (componentName != null) {
                // A separate final reference is needed because the lambda must capture the
                // original component while the loop variable is reassigned.
                Component original = component;
                component = original.withFactory(container -> TraceComponentRegistrar.traceComponent(componentName, original, container));
            }
            result.add(component);
        }
        return result;
    }

    private static Object traceComponent(
            String componentName, final Component component, ComponentContainer container) {
        try {
            ComponentTrace.beginSection(componentName);
            // Calls the original component's factory, not the wrapped one, so the wrapper never
            // calls itself.
            return component.getFactory().create(container);
        } finally {
            // Runs even when the factory throws, so every beginSection is paired with an
            // endSection.
            ComponentTrace.endSection();
        }
    }
}
