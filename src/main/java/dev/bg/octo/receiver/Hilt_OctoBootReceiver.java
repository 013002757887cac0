package dev.bg.octo.receiver;

import android.content.BroadcastReceiver;

/**
 * Empty abstract base over BroadcastReceiver; adds no behaviour itself.
 */
public abstract class Hilt_OctoBootReceiver extends BroadcastReceiver {
}
