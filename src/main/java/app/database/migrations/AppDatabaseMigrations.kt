/*
 * Holds the Room migrations that upgrade the app's SQLite schema one version at a time, from 1 to
 * 53. Each value is a Migration whose migrate runs raw SQL on the open database. Once registered
 * with Room, the migrations for an upgrade run in version order, so each step expects the schema
 * that the step before it leaves. Most steps add columns with ALTER TABLE. Steps that drop or
 * rename columns use recreateTableKeepingColumns, which builds a copy of the table, moves the
 * shared columns by name and swaps the copy in. addColumnFromCreateSql adds a column, fills it
 * from an old one and then drops the old column through that same recreate step. Some steps drop
 * whole tables and recreate them empty.
 */
package app.database.migrations

import android.text.TextUtils
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.sql.SQLException

/**
 * A singleton, so every migration and both helper extensions share one instance and need no state.
 */
object AppDatabaseMigrations {

    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add origin and uuid columns for general chat messages and queued chat messages to identify them.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN origin TEXT NOT NULL DEFAULT('') ")
            // SQLite rejects a NOT NULL column added by ALTER TABLE unless it has a non-null
            // default, so the empty-string default lets existing rows pass and also marks rows
            // that the updates below still have to fill.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN uuid TEXT NOT NULL DEFAULT('') ")
            db.execSQL("ALTER TABLE queue_item ADD COLUMN uuid TEXT NOT NULL DEFAULT('') ")

            // Fill the origin of the chat messages:
            // - A chat message of the show has fromUserId 0 and now origin SHOW.
            // - A chat message of the app user sent by the app has fromUserId same as toUserId now origin APP_USER.
            // - A chat message of an other user provided to the app has fromUserId > 0 and now origin OTHER_USER.
            db.execSQL("UPDATE chat_message SET origin = 'SHOW' WHERE fromUserId = 0 AND origin = ''")
            // The three updates must run in this order, because each one only touches rows whose
            // origin is still empty. A row with fromUserId 0 and toUserId 0 becomes SHOW and not
            // APP_USER. A row with fromUserId 5 and toUserId 5 becomes APP_USER and not
            // OTHER_USER. A row with a negative fromUserId that differs from toUserId matches none
            // of the three and keeps an empty origin.
            db.execSQL("UPDATE chat_message SET origin = 'APP_USER' WHERE fromUserId = toUserId AND origin = '' ")
            db.execSQL("UPDATE chat_message SET origin = 'OTHER_USER' WHERE fromUserId > 0  AND origin = '' ")

            // Add an uuid to all chat messages having no uuid.
            // The id is left-padded with zeros to the 12 characters of the last uuid group.
            db.execSQL("UPDATE chat_message SET uuid = '00000000-aa0d-494b-b750-' || SUBSTR('000000000000' || id, -12, 12) WHERE uuid = '' ")
        }
    }

    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Renames the table to the snake_case name that every later statement in this file
            // uses for image metadata.
            db.execSQL("ALTER TABLE ImageMeta RENAME TO image_meta")
            // Existing rows get 0 as their updatedAt value.
            db.execSQL("ALTER TABLE image_meta ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT(0)")
        }
    }

    val migration3To4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Remove jpegBase64
            try {
                // The new schema has every old column except jpegBase64, so all other queue_item
                // data is copied across and only that column is lost.
                db.recreateTableKeepingColumns(
                    "queue_item", "CREATE TABLE IF NOT EXISTS 'queue_item' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'executeAt' INTEGER NOT NULL, 'createdAt' INTEGER NOT NULL, 'pickUpToken' TEXT, 'status' TEXT NOT NULL, 'chatId' INTEGER, 'message' TEXT, 'userId' INTEGER, 'geofenceId' INTEGER, 'uuid' TEXT NOT NULL, 'type' TEXT NOT NULL)", arrayOf("jpegBase64")
                )

                // Change "NEW" status into "READY"
                db.execSQL("UPDATE queue_item SET status = 'READY' WHERE status = 'NEW' ")
            }
            catch(e: SQLException) {
                // If the recreate step throws SQLException, the NEW to READY update is skipped as
                // well. The error is only printed, and migrate returns normally.
                e.printStackTrace()
            }
        }
    }

    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The new publisher table starts empty. Existing shows get publisherId 0 from the
            // default below.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'publisher' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'uuid' TEXT NOT NULL, 'name' TEXT NOT NULL, 'privacyUrl' TEXT) ")

            // Add show fields
            db.execSQL("ALTER TABLE show ADD COLUMN publisherId INTEGER NOT NULL DEFAULT(0)")
            db.execSQL("ALTER TABLE show ADD COLUMN optInText TEXT NOT NULL DEFAULT('') ")
            db.execSQL("ALTER TABLE show ADD COLUMN optOutText TEXT NOT NULL DEFAULT('') ")

            // Add chat message fields
            db.execSQL("ALTER TABLE chat_message ADD COLUMN width INTEGER NOT NULL DEFAULT(0) ")
            db.execSQL("ALTER TABLE chat_message ADD COLUMN height INTEGER NOT NULL DEFAULT(0) ")
        }
    }

    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable and without a default, so existing queue items get NULL.
            db.execSQL("ALTER TABLE queue_item ADD COLUMN chatMessageId INTEGER")
        }
    }

    val migration6To7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drops the stored surveys completely. The new survey table has chatMessageId as its
            // primary key and starts empty.
            db.execSQL("DROP TABLE IF EXISTS survey")
            db.execSQL("CREATE TABLE IF NOT EXISTS 'survey' ('status' TEXT NOT NULL, 'saveDate' INTEGER, 'sendDate' INTEGER, 'chatMessageId' INTEGER NOT NULL, 'id' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'body' TEXT NOT NULL, 'sendButtonText' TEXT NOT NULL, 'cancelButtonText' TEXT NOT NULL, 'thankYouMessage' TEXT NOT NULL, PRIMARY KEY('chatMessageId'))")

            // Delete all survey questions.
            db.execSQL("DELETE FROM survey_question")
        }
    }

    val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Recreate geofence_entity with enter/exit event fields
            db.execSQL("DROP TABLE IF EXISTS geofence_entity")
            // Dropping and recreating throws away every stored geofence row. The queue items that
            // refer to geofences are removed next.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'geofence_entity' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'geofenceId' INTEGER NOT NULL, 'chatId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'city' TEXT NOT NULL, 'country' TEXT NOT NULL, 'latitude' REAL NOT NULL, 'longitude' REAL NOT NULL, 'radius' REAL NOT NULL, 'addEnterEvent' INTEGER NOT NULL, 'addExitEvent' INTEGER NOT NULL, 'enterMessage' TEXT NOT NULL, 'exitMessage' TEXT NOT NULL, 'startDateTime' INTEGER, 'endDateTime' INTEGER)")

            // Delete geofence items from the queue
            db.execSQL("DELETE FROM queue_item where geofenceId is not null")

            // Add sort order timestamp to the chat message, initialized with the id.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN sortOrderTimestamp INTEGER NOT NULL DEFAULT(0) ")
            // Each existing message gets its own id as its sort value, so the relative order of
            // old messages stays as it was before this column existed.
            db.execSQL("UPDATE chat_message SET sortOrderTimestamp = id ")

            // Add table for messages which can be displayed in the chat when a trigger will happen
            db.execSQL("CREATE TABLE IF NOT EXISTS 'preloaded_chat_message' ('hitDateTime' INTEGER, 'uuid' TEXT NOT NULL, 'chatId' INTEGER NOT NULL, 'sticky' INTEGER NOT NULL, 'fromUserId' INTEGER NOT NULL, 'toUserId' INTEGER NOT NULL, 'messageTime' INTEGER NOT NULL, 'type' TEXT NOT NULL, 'body' TEXT, 'url' TEXT, 'width' INTEGER NOT NULL, 'height' INTEGER NOT NULL, 'origin' TEXT NOT NULL, 'showPushNotification' INTEGER NOT NULL, 'triggerType' TEXT NOT NULL, 'triggerStartDateTime' INTEGER, 'triggerEndDateTime' INTEGER, 'triggerGeofenceId' INTEGER, PRIMARY KEY('uuid'))")
        }
    }

    /**
     * Drops the integer id of chat messages and moves the queue and the surveys over to uuid
     * references.
     */
    val migration8To9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // All of these steps share one try, so an SQLException in any of them skips the steps
            // after it. The exception is only printed.
            try {
                // Remove the chat message id column
                db.recreateTableKeepingColumns(
                    "chat_message", "CREATE TABLE IF NOT EXISTS 'chat_message' ('sortOrderTimestamp' INTEGER NOT NULL, 'uuid' TEXT NOT NULL, 'chatId' INTEGER NOT NULL, 'sticky' INTEGER NOT NULL, 'fromUserId' INTEGER NOT NULL, 'toUserId' INTEGER NOT NULL, 'messageTime' INTEGER NOT NULL, 'type' TEXT NOT NULL, 'body' TEXT, 'url' TEXT, 'width' INTEGER NOT NULL, 'height' INTEGER NOT NULL, 'origin' TEXT NOT NULL, PRIMARY KEY('uuid'))", arrayOf("id")
                )

                // Replace chatMessageId with chatMessageUuid in queue_item
                db.recreateTableKeepingColumns(
                    "queue_item", "CREATE TABLE IF NOT EXISTS 'queue_item' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'executeAt' INTEGER NOT NULL, 'createdAt' INTEGER NOT NULL, 'pickUpToken' TEXT, 'status' TEXT NOT NULL, 'chatId' INTEGER, 'message' TEXT, 'userId' INTEGER, 'geofenceId' INTEGER, 'chatMessageUuid' TEXT, 'uuid' TEXT NOT NULL, 'type' TEXT NOT NULL)", arrayOf("chatMessageId")
                )

                // Recreate survey keyed by chatMessageUuid
                db.execSQL("DROP TABLE IF EXISTS survey")
                // The stored surveys are discarded once more, now keyed by chatMessageUuid, and
                // the questions are cleared with them.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'survey' ('status' TEXT NOT NULL, 'saveDate' INTEGER, 'sendDate' INTEGER, 'chatMessageUuid' TEXT NOT NULL, 'id' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'body' TEXT NOT NULL, 'sendButtonText' TEXT NOT NULL, 'cancelButtonText' TEXT NOT NULL, 'thankYouMessage' TEXT NOT NULL, PRIMARY KEY('chatMessageUuid'))")
                db.execSQL("DELETE FROM survey_question")
            }
            catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    val migration9To10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Recreate geofence_entity with type, push notification and message fields
            db.execSQL("DROP TABLE IF EXISTS geofence_entity")
            // The same drop and recreate pattern as migration7To8. Stored geofences are lost, and
            // the enter and exit fields are replaced by type, showPushNotification and message.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'geofence_entity' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'geofenceId' INTEGER NOT NULL, 'chatId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'city' TEXT NOT NULL, 'country' TEXT NOT NULL, 'latitude' REAL NOT NULL, 'longitude' REAL NOT NULL, 'radius' REAL NOT NULL, 'type' TEXT NOT NULL, 'showPushNotification' INTEGER NOT NULL, 'message' TEXT, 'startDateTime' INTEGER, 'endDateTime' INTEGER)")

            // Delete geofence items from the queue
            db.execSQL("DELETE FROM queue_item where geofenceId is not null")

            // Add unread preloaded messages count to chat
            db.execSQL("ALTER TABLE chat ADD COLUMN unreadPreloadedMessages INTEGER NOT NULL DEFAULT(0)")
        }
    }

    val migration10To11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add photo filter table
            db.execSQL("CREATE TABLE IF NOT EXISTS 'photo_filter' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'photoFilterId' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'chatId' INTEGER NOT NULL, 'active' INTEGER NOT NULL, 'startDateTime' INTEGER, 'endDateTime' INTEGER)")
        }
    }

    val migration11To12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Drops and recreates both survey tables, adding the header image, submit button and
            // edit flags. All stored surveys and answers are lost.
            db.execSQL("DROP TABLE IF EXISTS survey")
            db.execSQL("CREATE TABLE IF NOT EXISTS 'survey' ('status' TEXT NOT NULL, 'saveDate' INTEGER, 'sendDate' INTEGER, 'chatMessageUuid' TEXT NOT NULL, 'id' INTEGER NOT NULL, 'showId' INTEGER NOT NULL, 'hasHeaderImage' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'body' TEXT NOT NULL, 'sendButtonText' TEXT NOT NULL, 'cancelButtonText' TEXT NOT NULL, 'thankYouMessage' TEXT NOT NULL, 'showSubmitButton' INTEGER NOT NULL, 'canEdit' INTEGER NOT NULL, PRIMARY KEY('chatMessageUuid'))")

            db.execSQL("DROP TABLE IF EXISTS survey_question")
            // survey_question is keyed by the question id alone, and options is stored here as one
            // text value. migration29To30 later splits that value into rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'survey_question' ('id' INTEGER NOT NULL, 'surveyId' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'questionType' TEXT NOT NULL, 'minimumValue' INTEGER NOT NULL, 'maximumValue' INTEGER NOT NULL, 'maximumLength' INTEGER NOT NULL, 'options' TEXT, 'valueInt' INTEGER, 'valueString' TEXT, PRIMARY KEY('id'))")
        }
    }

    val migration12To13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add sms and chat message color settings to show
            db.execSQL("ALTER TABLE show ADD COLUMN useServerSms INTEGER NOT NULL DEFAULT(1) ")
            db.execSQL("ALTER TABLE show ADD COLUMN smsInvitationMessage TEXT NOT NULL DEFAULT('') ")
            db.execSQL("ALTER TABLE show ADD COLUMN chatMessageBackgroundColor TEXT NOT NULL DEFAULT('') ")
            db.execSQL("ALTER TABLE show ADD COLUMN chatMessageTextColor TEXT NOT NULL DEFAULT('') ")
        }
    }

    val migration13To14 = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add purchased item tables.

            db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`))")
            // SQLite accepts a foreign key only if the parent column is a primary key or has a
            // unique index. purchased_item below references purchased_item_collection.uuid, which
            // is not the primary key, so this unique index must be created before that table.
            db.execSQL("CREATE UNIQUE INDEX `uuid` ON `purchased_item_collection` (`uuid`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `hasPrimaryImage` INTEGER NOT NULL, `hasSecondaryImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `priceInclTax` INTEGER NOT NULL, `infoUrl` TEXT, `buyMoreUrl` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // Indexes the child side of the foreign key, so looking up a collection's items, and
            // cascading a delete of a collection, does not need a full scan of the table.
            db.execSQL("CREATE INDEX `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)")
            // Deleting a purchased item cascades to its properties, and deleting a collection
            // cascades to its items.
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)")
        }
    }

    val migration14To15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add chat message button text.

            db.execSQL("ALTER TABLE chat_message ADD COLUMN buttonText TEXT ")
            // Nullable, so both message tables get NULL for existing rows.
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN buttonText TEXT ")
        }
    }

    val migration15To16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Recreate purchased_item with nullable name, description, currency and price fields.

            db.execSQL("DROP TABLE IF EXISTS purchased_item")
            // Recreated rather than altered because SQLite cannot drop NOT NULL from existing
            // columns. Stored purchased items are discarded.
            db.execSQL("CREATE TABLE `purchased_item`  (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `hasPrimaryImage` INTEGER NOT NULL, `hasSecondaryImage` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `buyMoreUrl` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Dropping the table also dropped its index, so the same index name is free to use
            // again here.
            db.execSQL("CREATE INDEX `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)")
        }
    }

    val migration16To17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Replace hasPrimaryImage and hasSecondaryImage with numberOfImages, add infoButtonText and buyMoreButtonText.
            // Add shop product tables.

            db.execSQL("DROP TABLE IF EXISTS purchased_item")
            // The same drop-and-recreate pattern as the step before, with the two image flags
            // replaced by numberOfImages. Stored purchased items are discarded once more.
            db.execSQL("CREATE TABLE `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)")

            db.execSQL("CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, PRIMARY KEY(`uuid`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)")
            // The link table between chat messages and shop products has a composite primary key,
            // so the same pair can be linked only once. Neither foreign key cascades.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product`  (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        }
    }

    val migration17To18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add indices to chat_message_x_shop_product

            db.execSQL("CREATE INDEX `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)")
            // Each column of the composite key gets its own index, so lookups from either side
            // avoid a full scan of the link table.
            db.execSQL("CREATE INDEX `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)")
        }
    }

    val migration18To19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Move purchased_item_collection.chatMessageUuid to chat_message_x_purchased_item_collection
            db.execSQL("DROP TABLE IF EXISTS purchased_item_collection")
            // The collection keeps only its uuid as primary key. Dropping the old table also drops
            // the unique index from migration13To14, and the chatMessageUuid links are not carried
            // over.
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
            // From here on the link between chat messages and collections lives in this table. It
            // starts empty.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            db.execSQL("CREATE  INDEX `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)")
            db.execSQL("CREATE  INDEX `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)")
        }
    }

    val migration19To20 = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add chat message background color and text color.

            db.execSQL("ALTER TABLE chat_message ADD COLUMN backgroundColor TEXT ")
            // Nullable color columns, so existing messages in both tables get NULL.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN textColor TEXT ")
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN backgroundColor TEXT ")
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN textColor TEXT ")
        }
    }

    val migration20To21 = object : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Worked example through addColumnFromCreateSql: "`sortOrder` " is found, the text up
            // to the next comma is "`sortOrder` INTEGER NOT NULL", and DEFAULT(0) is appended. The
            // helper then adds that column, copies sortOrderTimestamp into it and recreates
            // chat_message from createSql without sortOrderTimestamp.
            val tableName = "chat_message"
            val createSql = "CREATE TABLE IF NOT EXISTS `chat_message` (`sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, PRIMARY KEY(`uuid`))"
            val columnName = "sortOrder"
            // Needed because the column is NOT NULL and ALTER TABLE would reject it without a
            // default.
            val defaultValue = "DEFAULT(0)"
            val oldColumnName = "sortOrderTimestamp"

            // Add updatedAt field.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT(0)")

            // Replace sortOrderTimestamp with sortOrder
            db.addColumnFromCreateSql(tableName, createSql, columnName, defaultValue, oldColumnName)
        }
    }

    val migration21To22 = object : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add preloaded message info space sort order.

            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN infoSpaceSortOrder INTEGER ")
        }
    }

    val migration22To23 = object : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add invited user ids and phone numbers to chat.

            db.execSQL("ALTER TABLE chat ADD COLUMN invitedUserIds TEXT NOT NULL DEFAULT('[]')")
            // Both lists start as the text '[]' for every existing chat, a JSON empty array.
            db.execSQL("ALTER TABLE chat ADD COLUMN invitedPhoneNumbers TEXT NOT NULL DEFAULT('[]')")
        }
    }

    val migration23To24 = object : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add timetable tables

            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            // Each column of the composite key gets its own index, the same as the shop product
            // and collection link tables.
            db.execSQL("CREATE  INDEX `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)")
            db.execSQL("CREATE  INDEX `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)")
            // SQLite only checks the parent table of a foreign key when rows are written, so
            // creating the link table before timetable is accepted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Deleting a timetable cascades to its time slots.
            db.execSQL("CREATE  INDEX `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)")
        }
    }

    val migration24To25 = object : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add open URL in app setting.

            db.execSQL("ALTER TABLE chat_message ADD COLUMN openUrlInApp INTEGER NOT NULL DEFAULT(1)")
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN openUrlInApp INTEGER NOT NULL DEFAULT(1)")
            // Every row first gets 1 from the default, then only chat messages of type LINK are
            // switched to 0. Preloaded messages all keep 1.
            db.execSQL("UPDATE chat_message SET openUrlInApp = 0 WHERE type = 'LINK' ") // Open links outside the app.
        }
    }

    /**
     * Renames a misspelled column through addColumnFromCreateSql. The new column gets the old
     * values, and the old column is then dropped.
     */
    val migration25To26 = object : Migration(25, 26) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Rename askedForContactPermision to askedForContactPermission.

            val tableName = "app_user"
            val createSql = "CREATE TABLE IF NOT EXISTS `app_user` (`userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `apiToken` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL DEFAULT('UNKNOWN'), `canUseLocationServicesAlways` TEXT NOT NULL DEFAULT('UNKNOWN'), `canUseLocationServicesWhenInUse` TEXT NOT NULL DEFAULT('UNKNOWN'), `canAccessContacts` TEXT NOT NULL DEFAULT('UNKNOWN'), `canAccessCamera` TEXT NOT NULL DEFAULT('UNKNOWN'), `canAccessMedia` TEXT NOT NULL DEFAULT('UNKNOWN'), `hasLocationServicesEnabled` TEXT NOT NULL DEFAULT('UNKNOWN'), `internalAppUserId` INTEGER NOT NULL DEFAULT('UNKNOWN'), PRIMARY KEY(`internalAppUserId`))"
            val columnName = "askedForContactPermission"
            // The new column is a nullable INTEGER, so no default is needed. With null the
            // declaration added is just "`askedForContactPermission` INTEGER".
            val defaultValue = null
            val oldColumnName = "askedForContactPermision"

            db.addColumnFromCreateSql(tableName, createSql, columnName, defaultValue, oldColumnName)
        }
    }

    val migration26To27 = object : Migration(26, 27) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable with no default, so existing users get NULL.
            db.execSQL("ALTER TABLE app_user ADD COLUMN askedForReadExternalStoragePermission INTEGER")
        }
    }

    val migration27To28 = object : Migration(27, 28) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable with no default, so existing users get NULL.
            db.execSQL("ALTER TABLE app_user ADD COLUMN preferredLanguages TEXT")
        }
    }

    val migration28To29 = object : Migration(28, 29) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Right after the add every row holds '[]', so the update below gives each existing
            // product the same one-element JSON list.
            db.execSQL("ALTER TABLE shop_product ADD COLUMN paymentOptions TEXT NOT NULL DEFAULT('[]')")

            // Existing shop products get ADYEN as payment option
            db.execSQL("UPDATE shop_product SET paymentOptions = '[\"ADYEN\"]' WHERE paymentOptions = '[]' ")
        }
    }

    val migration29To30 = object : Migration(29, 30) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Each option belongs to one question and is deleted together with it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question_option` (`uuid` TEXT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyQuestionId`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `surveyQuestionOptionSurveyQuestionId` ON `survey_question_option` (`surveyQuestionId`)")
            // The options must be read before survey_question is recreated at the end, because
            // that step drops the options column.
            val cursor = db.query("SELECT * FROM survey_question where options is not null")
            while(cursor.moveToNext()) {
                val surveyQuestionIdIndex = cursor.getColumnIndex("id")
                val optionsIndex = cursor.getColumnIndex("options")
                // Skips the row if the cursor has no id or options column.
                if(surveyQuestionIdIndex < 0 || optionsIndex < 0) {
                    continue
                }
                val surveyQuestionId = cursor.getLong(surveyQuestionIdIndex)
                val options = cursor.getString(optionsIndex)
                // A cheap check before parsing. find() needs a '[' followed later on the same line
                // by a ']'. Values without one, such as plain text, are skipped and their options
                // are lost when the column is dropped.
                val pattern = java.util.regex.Pattern.compile("\\[.*\\]")
                val matcher = pattern.matcher(options)
                if(!matcher.find()) {
                    continue
                }
                // Parses the text as a JSON list of strings. If fromJson returns null, the ?.
                // skips the row.
                val moshi = Moshi.Builder().build()
                val listMyData = Util.ParameterizedTypeImpl(null, java.util.List::class.java, String::class.java)
                // Worked example for question 7, option index 2: 1000 * 7 + 2 = 7002, padded to
                // '000000007002', appended to the fixed prefix as the uuid, with sortOrder 2. The
                // option text is bound twice through ? placeholders, once as value and once as
                // name. Ids stay unique only while a question has fewer than 1000 options.
                moshi.adapter<List<String>>(listMyData).fromJson(options)?.forEachIndexed { index, option ->
                    // The number is left-padded with zeros to the 12 characters of the last uuid group.
                    db.execSQL("INSERT INTO `survey_question_option` (`uuid`, `surveyQuestionId`, `value` , `name` , `sortOrder`) values ('00000000-aaaa-494b-b750-' || SUBSTR('000000000000' || ${(1000 * surveyQuestionId) + index}, -12, 12), $surveyQuestionId, ?, ?, $index)", arrayOf<Any?>("$option", "$option"))
                }
            }

            // Drops the options column now that its contents have been moved to
            // survey_question_option. All other columns are copied across by name.
            db.recreateTableKeepingColumns(
                "survey_question", "CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `questionType` TEXT NOT NULL, `minimumValue` INTEGER NOT NULL, `maximumValue` INTEGER NOT NULL, `maximumLength` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT, PRIMARY KEY(`id`))", arrayOf("options")
            )
        }
    }

    val migration30To31 = object : Migration(30, 31) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Set minimumValue and maximumValue of button survey questions that are still 0 and 10 to 1 and 1.
            db.execSQL("UPDATE survey_question SET minimumValue = 1, maximumValue = 1 WHERE questionType = 'BUTTONS' AND minimumValue = 0 AND maximumValue = 10")
        }
    }

    val migration31To32 = object : Migration(31, 32) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add receiver and receiverState to purchased item.
            db.execSQL("ALTER TABLE purchased_item ADD COLUMN receiver TEXT DEFAULT(null)")                 // Nullable receiver.
            // Existing purchased items all start with receiverState OPEN.
            db.execSQL("ALTER TABLE purchased_item ADD COLUMN receiverState TEXT NOT NULL DEFAULT('OPEN')")
        }
    }

    val migration32To33 = object : Migration(32, 33) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add edit/recover button texts to survey
            db.execSQL("ALTER TABLE survey ADD COLUMN editButtonText TEXT NOT NULL DEFAULT('wijzig')")
            // Every existing survey gets these fixed default texts, since the columns are NOT
            // NULL.
            db.execSQL("ALTER TABLE survey ADD COLUMN recoverButtonText TEXT NOT NULL DEFAULT('herstel')")
        }
    }

    val migration33To34 = object : Migration(33, 34) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add numberOfTicketImages to purchased item.
            db.execSQL("ALTER TABLE purchased_item ADD COLUMN numberOfTicketImages INTEGER NOT NULL DEFAULT(0)")
        }
    }

    val migration34To35 = object : Migration(34, 35) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add purchasedItemCollectionUuid to Invitation
            db.execSQL("ALTER TABLE invitation ADD COLUMN purchasedItemCollectionUuid TEXT NOT NULL DEFAULT('')")
        }
    }

    val migration35To36 = object : Migration(35, 36) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Move the unread message counters of chat into the new local_chat_state table
            db.execSQL("CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE  INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)")
            // The counters move across in this mapping: unreadPreloadedMessages goes to
            // unreadChatMessages, unreadMessages goes to notDownloadedChatMessages, and
            // unreadInfoMessages starts at '0'. Each chat gets one row, and the ids are assigned
            // by AUTOINCREMENT. This copy must run before the recreate below removes
            // unreadPreloadedMessages.
            db.execSQL("INSERT INTO `local_chat_state` (`chatId`, `unreadChatMessages`, `notDownloadedChatMessages`, `unreadInfoMessages`) SELECT `id`, `unreadPreloadedMessages`, `unreadMessages`, '0' FROM `chat`")

            // Recreate chat without unreadPreloadedMessages
            db.recreateTableKeepingColumns(
                "chat", "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, PRIMARY KEY(`id`))", arrayOf("unreadPreloadedMessages")
            )
        }
    }

    val migration36To37 = object : Migration(36, 37) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add carousel fields to chat messages
            db.execSQL("ALTER TABLE chat_message ADD COLUMN carousel TEXT")
            // All carousel columns are nullable, so existing messages in both tables get NULL.
            db.execSQL("ALTER TABLE chat_message ADD COLUMN carouselSortOrder INTEGER")
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN carousel TEXT")
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN carouselSortOrder INTEGER")
        }
    }

    val migration37To38 = object : Migration(37, 38) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Create title in chat messages
            db.execSQL("ALTER TABLE chat_message ADD COLUMN title TEXT")
            // Nullable, so both message tables get NULL for existing rows.
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN title TEXT")
        }
    }

    val migration38To39 = object : Migration(38, 39) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Create description in chat messages
            db.execSQL("ALTER TABLE chat_message ADD COLUMN description TEXT")
            // Nullable, so both message tables get NULL for existing rows.
            db.execSQL("ALTER TABLE preloaded_chat_message ADD COLUMN description TEXT")
        }
    }

    val migration39To40 = object : Migration(39, 40) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add local state flags to chat messages
            db.execSQL("ALTER TABLE chat_message ADD COLUMN localStateFlags INTEGER NOT NULL DEFAULT(0)")
        }
    }

    val migration40To41 = object : Migration(40, 41) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Open video URLs outside the app.
            db.execSQL("UPDATE chat_message SET openUrlInApp = 0 WHERE type = 'VIDEO' ")
        }
    }

    val migration41To42 = object : Migration(41, 42) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add chat presence state to local_chat_state
            db.execSQL("ALTER TABLE local_chat_state ADD COLUMN chatPresenceState TEXT NOT NULL DEFAULT('JOINED')")
        }
    }

    val migration42To43 = object : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add eventType and inviteFriendsEnabled to show.
            db.execSQL("ALTER TABLE show ADD COLUMN eventType TEXT NOT NULL DEFAULT('EVENT')")
            // Existing shows become type EVENT with invite friends turned on.
            db.execSQL("ALTER TABLE show ADD COLUMN inviteFriendsEnabled INTEGER NOT NULL DEFAULT(1)")
        }
    }

    val migration43To44 = object : Migration(43, 44) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Create translation table for event types.
            db.execSQL("CREATE TABLE IF NOT EXISTS `event_type_translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL)")
        }
    }

    val migration44To45 = object : Migration(44, 45) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add public ID, private / public key pair, smart access public key
            db.execSQL("ALTER TABLE app_user ADD COLUMN publicId TEXT")
            // The app_user columns are nullable and start as NULL.
            db.execSQL("ALTER TABLE app_user ADD COLUMN privateKey TEXT")
            db.execSQL("ALTER TABLE app_user ADD COLUMN publicKey TEXT")
            db.execSQL("ALTER TABLE app_user ADD COLUMN smartAccessPublicKey TEXT")

            // show and chat need NOT NULL publicId values, so existing rows get an empty string.
            db.execSQL("ALTER TABLE show ADD COLUMN publicId TEXT NOT NULL DEFAULT('')")
            db.execSQL("ALTER TABLE chat ADD COLUMN publicId TEXT NOT NULL DEFAULT('')")
        }
    }

    val migration45To46 = object : Migration(45, 46) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Remove privateKey, publicKey and smartAccessPublicKey from app_user.
            db.recreateTableKeepingColumns(
                "app_user", "CREATE TABLE IF NOT EXISTS `app_user` (`userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `publicId` TEXT, `internalAppUserId` INTEGER NOT NULL, PRIMARY KEY(`internalAppUserId`))",
                arrayOf("privateKey", "publicKey", "smartAccessPublicKey")
            )
        }
    }

    val migration46To47 = object : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add the chat storage table with typed key/value pairs per chat.
            db.execSQL("CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)")
        }
    }

    val migration47To48 = object : Migration(47, 48) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add public image table.

            db.execSQL("CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))")
        }
    }

    val migration48To49 = object : Migration(48, 49) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Rename TICKET and PURCHASED_ITEM image keys to their artwork and proof variants.
            val cursor = db.query("SELECT * FROM image_meta")
            // Each row is read from the cursor, and only keys that change are written back,
            // matched on their old value.
            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndex("imageKey")
                if (columnIndex >= 0) {
                    val oldImageKey = cursor.getString(columnIndex)
                    // TICKET: keys become TICKET_ARTWORK. PURCHASED_ITEM keys ending in :0 become
                    // PURCHASED_ITEM_PROOF and those ending in :1 become PURCHASED_ITEM_ARTWORK.
                    // In each case the result is trimmed. All other keys stay the
                    // same.
                    val newImageKey = when {
                        // String.replace swaps every occurrence of the word, not only the prefix.
                        // For example "TICKET:5" becomes "TICKET_ARTWORK:5", and
                        // "PURCHASED_ITEM:12:0" becomes "PURCHASED_ITEM_PROOF:12:0".
                        oldImageKey.startsWith("TICKET:")                                 -> oldImageKey.replace("TICKET", "TICKET_ARTWORK").trim()
                        // A PURCHASED_ITEM key that ends in neither :0 nor :1 falls through to the
                        // else branch and is left unchanged.
                        oldImageKey.startsWith("PURCHASED_ITEM:") && oldImageKey.endsWith(":0") -> oldImageKey.replace("PURCHASED_ITEM", "PURCHASED_ITEM_PROOF").trim()
                        oldImageKey.startsWith("PURCHASED_ITEM:") && oldImageKey.endsWith(":1") -> oldImageKey.replace("PURCHASED_ITEM", "PURCHASED_ITEM_ARTWORK").trim()
                        else                                                             -> oldImageKey
                    }
                    // Unchanged keys are not written, so the update runs only for renamed keys.
                    if (newImageKey != oldImageKey) {
                        db.execSQL("UPDATE image_meta SET imageKey = ? WHERE imageKey = ?", arrayOf<Any?>(newImageKey, oldImageKey))
                    }
                }
            }
        }
    }

    val migration49To50 = object : Migration(49, 50) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add user profile image update timestamp.
            db.execSQL("ALTER TABLE user ADD COLUMN userProfileImageUpdatedAt INTEGER")
        }
    }

    val migration50To51 = object : Migration(50, 51) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Add endDateTime, initialized from startDateTime, and displayStartDateTime to show
            db.execSQL("ALTER TABLE show ADD COLUMN endDateTime INTEGER NOT NULL DEFAULT(0)")
            // NOT NULL needs a default. Every existing show gets 1 for displayStartDateTime, and
            // endDateTime gets the placeholder 0 until the update below.
            db.execSQL("ALTER TABLE show ADD COLUMN displayStartDateTime INTEGER NOT NULL DEFAULT(1)")
            // Every row's endDateTime is overwritten with its own startDateTime, so 0 never
            // remains on existing rows.
            db.execSQL("UPDATE show SET endDateTime = startDateTime")
        }
    }

    val migration51To52 = object : Migration(51, 52) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Recreate the user table with NOT NULL id and nickname, copying all columns through user_temp.
            val createSql = "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `userProfileImageUpdatedAt` INTEGER, PRIMARY KEY(`id`))"
            // Only the table name in the backtick-quoted declaration is changed, which gives the
            // same schema under the name user_temp.
            val shorterCreateSql = createSql.replace("`user`", "`user_temp`")
            db.execSQL(shorterCreateSql)

            val columnNames = ArrayList<String>()

            val c = db.query("pragma table_info(user)")
            while (c.moveToNext()) {
                val nameColumnIndex = c.getColumnIndex("name")
                if (nameColumnIndex >= 0) {
                    val sourceColumn = c.getString(nameColumnIndex)
                    columnNames += sourceColumn
                }
            }
            c.close()

            val columns = TextUtils.join(",", columnNames)
            // Columns are copied by name, so their order in the new schema does not matter. Every
            // existing row needs a non-null id and nickname to pass the new NOT NULL constraints.
            db.execSQL("INSERT INTO user_temp ($columns) SELECT $columns FROM user;")
            db.execSQL("DROP TABLE user;")
            // The old table must be dropped before the copy can take the name user.
            db.execSQL("ALTER TABLE user_temp RENAME TO user;")
        }
    }

    val migration52To53 = object : Migration(52, 53) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add show time zone.
            db.execSQL("ALTER TABLE show ADD COLUMN timeZone TEXT NOT NULL DEFAULT('Europe/Amsterdam')")
        }
    }

    /**
     * Useful for early database changes where the column must be filled using other columns
     */
    fun SupportSQLiteDatabase.addColumnFromCreateSql(
        tableName: String,
        createSql: String,
        columnName: String,
        defaultValue: String?,
        sourceColumn: String
    ) {
        // Looks for the column name in single quotes first, then in backticks, then bare, each
        // followed by a space. The first form found is used.
        var columnStartIndex = createSql.indexOf("'${columnName}' ")
        if (columnStartIndex < 0) {
            columnStartIndex = createSql.indexOf("`${columnName}` ")
        }
        if (columnStartIndex < 0) {
            columnStartIndex = createSql.indexOf("${columnName} ")
        }

        // If none of the three forms is found, the method does nothing: no column is added and the
        // old column stays. Index 0 cannot match, since createSql begins with CREATE.
        if (columnStartIndex > 0) {
            // The declaration runs from the column name up to the next comma. A precondition is
            // that the column is not the last item before the closing parenthesis, otherwise
            // indexOf returns -1 and substring throws.
            var columnDeclaration = createSql.substring(startIndex = columnStartIndex, endIndex = createSql.indexOf(",", columnStartIndex))
            // Both null and an empty string mean the declaration is added without a default, which
            // works only for a nullable column.
            if (!defaultValue.isNullOrEmpty()) {
                columnDeclaration = "$columnDeclaration $defaultValue"
            }
            execSQL("ALTER TABLE $tableName ADD COLUMN $columnDeclaration")
            // Copies each row's old value into the new column. sourceColumn is put into the SQL as
            // an expression, so it must name an existing column.
            execSQL("UPDATE $tableName SET $columnName = $sourceColumn")

            // The recreate builds the table from the full createSql and leaves sourceColumn out of
            // the copy. In this way the old column is removed and the new column keeps the values
            // just copied into it.
            recreateTableKeepingColumns(tableName, createSql, arrayOf(sourceColumn))
        }
    }

    /**
     * Recreates the table with createSql and copies all columns except the given ones
     */
    @Throws(SQLException::class)
    fun SupportSQLiteDatabase.recreateTableKeepingColumns(tableName: String, createSql: String, columns: Array<String>) {
        // Collects the old table's column names. Only columns present in the old table and not
        // listed in columns are copied.
        val sourceColumns: ArrayList<String> = ArrayList()

        val c = query("pragma table_info($tableName)")
        while (c.moveToNext()) {
            val nameColumnIndex = c.getColumnIndex("name")
            if (nameColumnIndex >= 0) {
                val sourceColumn = c.getString(nameColumnIndex)
                sourceColumns += sourceColumn
            }
        }
        c.close()

        // Removes every listed name. Names that are not in the table are ignored. The local val
        // columns declared below shadows the parameter from this point on.
        sourceColumns.removeAll(columns)
        val columns = TextUtils.join(",", sourceColumns)

        // The new table is created under a temporary name, so the old table can still be read
        // during the copy, and takes tableName after the old table is dropped. Foreign keys of
        // other tables keep pointing at tableName.
        val newTableName = "${tableName}_new"
        // Only a table name quoted in backticks or single quotes is renamed, so createSql must
        // quote it one of those two ways. Every new column that is not copied needs a default or
        // must be nullable.
        this.execSQL(createSql.replace("`$tableName`", "`$newTableName`").replace("'$tableName'", "'$newTableName'"))
        // Columns are matched by name, so they may appear in a different order in the new schema.
        // Each copied column must also exist in createSql, or the INSERT fails.
        this.execSQL("INSERT INTO $newTableName($columns) SELECT $columns FROM $tableName;")
        this.execSQL("DROP TABLE $tableName;")
        // Dropping the old table also drops its indexes, and createSql only creates the table. Any
        // indexes have to be created again by the caller.
        this.execSQL("ALTER TABLE $newTableName RENAME TO $tableName;")
    }

}
