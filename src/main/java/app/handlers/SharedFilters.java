/*
 * Holds one shared RxJava predicate; a null id throws on unboxing rather than being dropped.
 */
package app.handlers;

import io.reactivex.functions.Predicate;

public final class SharedFilters {
    /** Lets through only a non-empty installation id. */
    public static final Predicate campaignFilter = installationId -> !((String) installationId).isEmpty();
}
