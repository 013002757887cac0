/*
 * Holds two shared float constants, 80 and 56, used as pull-refresh defaults.
 */
package dev.bg.octo.ui.components.pullrefresh;

public abstract class PullRefreshDefaults {
    public static final float RefreshThreshold = 80;
    public static final float RefreshingOffset = 56;
}
