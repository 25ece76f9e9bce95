/*
 * Hooks into the application's activity lifecycle by building a dynamic proxy for
 * ActivityLifecycleCallbacks and registering it through reflection. The handler reacts only to
 * onActivityPaused: it destroys every interaction queued in pendingInteractions and empties the
 * list, while other callbacks do nothing. Failures during setup, and failures of a single
 * onDestroy, are logged through LOG instead of being thrown.
 */
package app.elrifen.profile;

import android.app.Application;

import interactions.Interaction;

import viewmodel.ObjectWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

public final class InteractionRegistry
{

    public final static ObjectWrapper LOG = ObjectWrapper.ofString( "BC_PLUGIN" );

    public final HashMap interactions = new HashMap<>();
    /**
     * Interactions wait here until the next activity pause, when the handler takes and clears them
     * all.
     */
    public final ArrayList<Interaction> pendingInteractions = new ArrayList<>();

    public InteractionRegistry( final Application application )
    {
        // With a null application no listener is registered, so this registry never drains
        // pendingInteractions.
        if ( application != null)
        {
            try
            {
                // Registers a proxy for the activity lifecycle callbacks through reflection
                final Class<?> type = Class.forName( "android.app.Application$ActivityLifecycleCallbacks" );
                final Object listener = Proxy.newProxyInstance( type.getClassLoader(),
                        new Class[]{type}, new ActivityLifecycleHandler() );
                // getMethod searches the runtime class's public methods, including inherited ones,
                // for the overload that takes the callbacks interface.
                application.getClass().getMethod( "registerActivityLifecycleCallbacks", type ).invoke( application, listener );
            }
            catch( final Exception e )
            {
                LOG.logErrorWithCause( "Unable to setup activity lifecycle listener", e );
            }
        }
    }

    public final class ActivityLifecycleHandler implements InvocationHandler
    {
        @Override
        public final Object invoke( final Object proxy, final Method method, final Object[] args )
                throws Throwable
        {
            if ( "onActivityPaused".equals( method.getName() ) )
            {
                // Destroys all pending interactions once an activity is paused
                final ArrayList<Interaction> interactionsToDestroy = new ArrayList<>( InteractionRegistry.this.pendingInteractions );
                InteractionRegistry.this.pendingInteractions.clear();
                for ( final Interaction interaction : interactionsToDestroy )
                {
                    // Each destroy is guarded on its own, so one interaction that throws does not
                    // stop the rest from being destroyed.
                    try
                    {
                        interaction.onDestroy();
                    }
                    catch( final Throwable e )
                    {
                        LOG.logErrorWithCause( "Unable to destroy interaction: ", e );
                    }
                }
            }
            // The lifecycle callbacks return void, so null serves as their result.
            return null;
        }
    }

}
