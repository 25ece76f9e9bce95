/*
 * Runs a batch of interactions in collection order on whichever thread calls run. A throw from
 * one, an Error included, is logged, and the remaining interactions still run.
 */
package app.elrifen.profile;

import java.util.ArrayList;
import java.util.Collection;

import interaction.Interaction;

public final class InteractionTask implements Runnable {
    public final Collection<Interaction> interactions;

    public InteractionTask(ArrayList<Interaction> interactions) {
        // Keeps the caller's list, not a copy.
        this.interactions = interactions;
    }

    @Override
    public final void run() {
        for (Interaction interaction : interactions) {
            try {
                interaction.execute();
            } catch (Throwable tr) {
                InteractionManager.LOG.logErrorWithCause("Unable to execute interaction: ", tr);
            }
        }
    }
}
