package dev.bg.octo.db.dao;

/**
 * Declares no methods; the queries live in NotificationDao_Impl itself.
 */
public interface NotificationDao
{
}
