// Stand-in for Play update options: 0 flexible, 1 immediate.
package com.google.android.play.core.appupdate;

public record AppUpdateOptions(int type) {
    public static AppUpdateOptions defaultOptions(int type) { return new AppUpdateOptions(type); }
}
