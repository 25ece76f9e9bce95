/*
 * Rebuilds the component list from the registrar in the same order. Each component with a non-null
 * a field is copied, with a TracingInterceptor put in the sixth constructor slot. Components with
 * a null a field are added unchanged.
 */
package trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import nb.f;

public final class TracingComponentRegistrar implements f {
    @Override
    public List<nb.b_2<?>> a(ComponentRegistrar registrar) {
        ArrayList<nb.b_2<?>> result = new ArrayList<>();
        for (nb.b_2<?> component : registrar.getComponents()) {
            String traceName = component.a;
            // A null name skips wrapping, because the interceptor needs a section name.
            if (traceName != null) {
                TracingInterceptor interceptor = new TracingInterceptor(traceName, component);
                component = new nb.b_2<>(traceName,
                    component.b, component.c, component.d, component.e, interceptor, component.g);
            }
            result.add(component);
        }
        return result;
    }
}
