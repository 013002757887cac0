package dev.bg.octo.db.dao;

import dev.bg.octo.data.internal.db.Notification;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Blocking queries, called off the main thread; times are unix seconds, as scheduled_for.
 */
public interface NotificationDao
{
	long storeNotification(Notification notification);
	
	int deleteNotification(long id);
	
	int deleteOldNotifications(long now);
	
	int deleteAllNotifications();
	
	boolean doesNotificationExist(long time, float price);
	
	Notification getNotificationById(long id);
	
	List<Notification> getNotifications();
	
	/**
	 * Emits the stored notifications again whenever the table changes.
	 */
	Flow<List<Notification>> getNotificationsFlow();
}
