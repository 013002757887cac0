package dev.bg.octo.ui.widgets.tariff;

import androidx.glance.appwidget.action.ActionCallback;

/**
 * Glance action callback type used for the tariff widget's refresh action.
 */
public final class TariffWidgetRefreshAction implements ActionCallback {

}
