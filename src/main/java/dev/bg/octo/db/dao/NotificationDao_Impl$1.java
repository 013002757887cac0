/*
 * Turns a Notification entity into the bound arguments of an insert-or-replace statement for the
 * notifications table. NotificationDao_Impl creates one instance and uses it in storeNotification.
 */
package dev.bg.octo.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.bg.octo.data.internal.db.Notification;

public final class NotificationDao_Impl$1
		extends EntityInsertionAdapter
{
	public final NotificationDao_Impl dao;
	
	@Override
	public String createQuery() {
		// An id of 0 is bound as NULL through nullif, so a new entity does not insert a literal id
		// 0. OR REPLACE makes an insert whose id or other unique key clashes with an existing row
		// overwrite that row instead of failing.
		return "INSERT OR REPLACE INTO `notifications` (`id`,`provider`,`type`,`scheduled_for`,`price`,`c`) VALUES (nullif(?, 0),?,?,?,?,?)";
	}
	
	@Override
	public void bind(SupportSQLiteStatement statement, Object x) {
		String name;
		final Notification entity = (Notification)x;
		statement.bindLong(1, entity.getId());
		dev.bg.octo.data.internal.Notification.ProviderType provider = entity.getProvider();
		// Enums are stored as their constant names. These strings must match the ones that
		// NotificationDao_Impl's stringToEnum methods accept when reading, or the rows read back
		// will throw.
		switch (provider) {
			case None:
				name = "None";
				break;
			case Ntfy:
				name = "Ntfy";
				break;
			case Local:
				name = "Local";
				break;
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + provider);
		}
		statement.bindString(2, name);
		dev.bg.octo.data.internal.Notification.NotificationType type = entity.getType();
		switch (type) {
			case Unselected:
				name = "Unselected";
				break;
			case Tariff:
				name = "Tariff";
				break;
			case PriceX:
				name = "PriceX";
				break;
			case PriceNegative:
				name = "PriceNegative";
				break;
			case Custom:
				name = "Custom";
				break;
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
		}
		statement.bindString(3, name);
		statement.bindLong(4, entity.getScheduledFor());
		statement.bindDouble(5, entity.getPrice());
		// The boolean is stored as 0 or 1, and deleteOldNotifications tests c = 1 against it.
		int child = entity.getChild() ? 1 : 0;
		statement.bindLong(6, (long) child);
	}
	
	public NotificationDao_Impl$1(NotificationDao_Impl impl, RoomDatabase database) {
		super(database);
		this.dao = impl;
	}
}
