package dev.bg.octo;

/**
 * Injects Octo's fields; the singleton component implements it.
 */
public interface Octo_GeneratedInjector {
    void injectOcto(Octo octo);
}
