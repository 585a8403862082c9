// Stand-in for Play update info: availability 2 is available, intentFor(options) non-null for the allowed type.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    public final int availability;
    private final int allowedType;

    public AppUpdateInfo(int availability, int allowedType) {
        this.availability = availability;
        this.allowedType = allowedType;
    }

    /**
     * Only one update type is ever allowed here; the real AppUpdateInfo can allow both flexible
     * and immediate.
     */
    public Object intentFor(AppUpdateOptions options) { return options.type() == allowedType ? options : null; }
}
