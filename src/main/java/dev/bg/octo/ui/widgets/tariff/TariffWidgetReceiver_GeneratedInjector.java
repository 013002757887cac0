/*
 * Marker type the base receiver casts the app component to.
 */
package dev.bg.octo.ui.widgets.tariff;

public interface TariffWidgetReceiver_GeneratedInjector {}
