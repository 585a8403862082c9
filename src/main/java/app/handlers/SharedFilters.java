package app.handlers;

public final class SharedFilters {
    /** Lets through only a non-empty installation id. */
    public static final a9.d_2 campaignFilter = installationId -> !((String) installationId).isEmpty();
}
