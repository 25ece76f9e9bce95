/*
 * Wraps one ProfileEntry together with its default locale, taken from the entry's source field,
 * and chooses which locale's parameter map to use. selectLocale falls back from the requested
 * locale to the default, then to any available locale, and logs each choice.
 */
package app.elrifen.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import viewmodel.ObjectWrapper;

public final class InteractionContext {
    public static final ObjectWrapper LOG = ObjectWrapper.ofString("BC_INTERACTIONCONTEXT");

    public final ProfileJson.ProfileEntry config;
    public final String defaultLocale;

    public InteractionContext(
            ProfileJson.ProfileEntry config,
            ArrayList<LocalizedParams> events
    ) {
        HashMap<String, List<String>> params = new HashMap<>();
        this.config = config;
        this.defaultLocale = config.source;
        ArrayList<LocalizedParams> metadata = new ArrayList<>(events);
        HashMap<String, Map<String, List<String>>> attributes = new HashMap<>(config.attributes);
        // Selection runs here only when the entry names a default locale, and it logs the locale
        // chosen.
        if (defaultLocale != null) {
            params.putAll(selectLocale(defaultLocale, attributes));
        }
    }

    /**
     * Always ends: a miss on the default locale reaches the last branch, and the first key taken
     * there is present in the map. For example, with locales {"de"}, request "fr" and default
     * "en": "fr" misses, then "en" misses and equals the default, so "de" is used. With no keys,
     * an empty map is returned.
     */
    public final Map<String, List<String>> selectLocale(
            String locale,
            HashMap<String, Map<String, List<String>>> locales
    ) {
        Set<String> keys = locales.keySet();
        Map<String, List<String>> find = locales.get(locale);
        if (find != null) {
            LOG.logInfo("Locale used: " + locale + " for plugin '" + config.value + "'");
            return find;
        } else if (defaultLocale != null && !defaultLocale.equals(locale)) {
            LOG.logInfo("The locale '" + locale + "' doesn't exists, using default locale '" + defaultLocale + "' instead. Based on all locales: " + keys);
            return selectLocale(defaultLocale, locales);
        } else {
            if (!locales.isEmpty()) {
                // The first key in the map's iteration order; for a HashMap that order is not
                // fixed.
                String newLocale = keys.iterator().next();
                LOG.logInfo("The default locale " + locale + "is not valid, using the first valid locale '" + newLocale + "' instead. Based on all locales: " + keys);
                return selectLocale(newLocale, locales);
            } else {
                LOG.logInfo("The interaction doesn't contain locales.");
                return new HashMap<>();
            }
        }
    }

    public static final class LocalizedParams {
        /**
         * Stores the given map itself, so changes the caller makes to it show through.
         */
        public final Map<String, List<String>> paramsByLocale;

        public LocalizedParams(HashMap<String, List<String>> paramsByLocale) {
            this.paramsByLocale = paramsByLocale;
        }
    }
}
