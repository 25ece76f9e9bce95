package com.garnoro.close.persistence;

import android.database.Cursor;

import app.dao.AccountDao;
import app.dao.AlarmDao;
import app.dao.AppUserDaoImpl;
import app.dao.BadgeDao;
import app.dao.CartDao;
import app.dao.ChatDao;
import app.dao.ChatMessageDaoImpl;
import app.dao.ChatStateDaoImpl;
import app.dao.EventTypeTranslationDao;
import app.dao.GeofenceDao;
import app.dao.HabitDao;
import app.dao.ImageMetaDao;
import app.dao.InvitationDaoImpl;
import app.dao.LogDao;
import app.dao.MealDao;
import app.dao.NoteDao;
import app.dao.OrderDao;
import app.dao.PhotoFilterDaoImpl;
import app.dao.PreloadedChatMessageDaoImpl;
import app.dao.ProfileDao;
import app.dao.PublicImageDao;
import app.dao.PublisherDaoImpl;
import app.dao.PurchaseDao;
import app.dao.PurchasedItemDao;
import app.dao.QueueDao;
import app.dao.QueueDaoImpl;
import app.dao.QuestionDao;
import app.dao.ReminderDao;
import app.dao.ScheduleDao;
import app.dao.SessionDao;
import app.dao.SettingsDao;
import app.dao.ShopDao;
import app.dao.ShopProductDaoImpl;
import app.dao.ShowDaoImpl;
import app.dao.SurveyDao;
import app.dao.SurveyDao2;
import app.dao.TimetableDao;
import app.dao.TimetableDaoImpl;
import app.dao.TrainingPlanDao;
import app.dao.UserDaoImpl;

import bi.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CloseDatabase_Impl extends CloseDatabase {
  public volatile AppUserDaoImpl _appUserDao;

  public volatile ChatDao _chatDao;

  public volatile ChatMessageDaoImpl _chatMessageDao;

  public volatile SessionDao _sessionDao;

  public volatile EventTypeTranslationDao _eventTypeTranslationDao;

  public volatile GeofenceDao _geofenceDao;

  public volatile ImageMetaDao _imageMetaDao;

  public volatile InvitationDaoImpl _invitationDao;

  public volatile ChatStateDaoImpl _chatStateDao;

  public volatile PhotoFilterDaoImpl _photoFilterDao;

  public volatile PreloadedChatMessageDaoImpl _preloadedChatMessageDao;

  public volatile PublicImageDao _publicImageDao;

  public volatile PublisherDaoImpl _publisherDao;

  public volatile PurchasedItemDao _purchasedItemDao;

  public volatile QueueDaoImpl _queueDao;

  public volatile ShopProductDaoImpl _shopProductDao;

  public volatile ShowDaoImpl _showDao;

  public volatile SurveyDao _surveyDao;

  public volatile TimetableDaoImpl _timetableDao;

  public volatile UserDaoImpl _userDao;

  @Override
  public final o1.c_2 createOpenHelper(k1.c_2 config) {
    // The number passed here is the schema version. Raise it whenever a table, column, index or
    // foreign key below changes, or existing installs will fail the schema check in
    // onValidateSchema.
    final k1.o_2.a_2 _openCallback = new k1.o_2.a_2(53) {
      @Override
      public final void createAllTables(o1.b_2 db) {
        db.k("CREATE TABLE IF NOT EXISTS `app_user` (`internalAppUserId` INTEGER NOT NULL, `userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`internalAppUserId`))");
        db.k("CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.k("CREATE TABLE IF NOT EXISTS `chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localStateFlags` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Both link columns form a composite primary key, so one message can be linked to a given
        // collection only once. A duplicate insert violates the key.
        db.k("CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each link column gets its own index. The composite primary key only speeds up lookups
        // that lead with chatMessageUuid, and foreign key checks on the parent side need the other
        // column indexed too.
        db.k("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)");
        db.k("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)");
        // Same rules as the collection link table: the composite key blocks duplicate pairs, and
        // NO ACTION blocks deleting a linked message or product.
        db.k("CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product` (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.k("CREATE INDEX IF NOT EXISTS `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)");
        db.k("CREATE INDEX IF NOT EXISTS `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)");
        // Same rules apply for timetable links. The timetable table is created later, which SQLite
        // accepts.
        db.k("CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.k("CREATE INDEX IF NOT EXISTS `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)");
        db.k("CREATE INDEX IF NOT EXISTS `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)");
        // AUTOINCREMENT makes SQLite never reuse an id, even after the highest row is deleted.
        db.k("CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `event_type_translation` (`eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `geofence_entity` (`geofenceId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` TEXT NOT NULL, `showPushNotification` INTEGER NOT NULL, `message` TEXT, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `image_meta` (`imageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageKey`))");
        db.k("CREATE TABLE IF NOT EXISTS `invitation` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `invitedByUserId` INTEGER NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.k("CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, `chatPresenceState` TEXT NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)");
        db.k("CREATE TABLE IF NOT EXISTS `photo_filter` (`photoFilterId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `active` INTEGER NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `preloaded_chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `infoSpaceSortOrder` INTEGER, `showPushNotification` INTEGER NOT NULL, `triggerType` TEXT NOT NULL, `triggerStartDateTime` INTEGER, `triggerEndDateTime` INTEGER, `triggerGeofenceId` INTEGER, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `hitDateTime` INTEGER, PRIMARY KEY(`uuid`))");
        db.k("CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))");
        db.k("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `privacyUrl` TEXT, PRIMARY KEY(`id`))");
        db.k("CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Cascades chain: deleting a purchased_item_collection deletes its purchased_item rows,
        // which in turn delete their purchased_item_property rows.
        db.k("CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `numberOfTicketImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, `receiver` TEXT, `receiverState` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)");
        db.k("CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)");
        // id is the key here; uuid is NOT NULL but has no uniqueness constraint, so two rows may
        // share a uuid.
        db.k("CREATE TABLE IF NOT EXISTS `queue_item` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `executeAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `pickUpToken` TEXT, `status` TEXT NOT NULL, `chatId` INTEGER, `message` TEXT, `userId` INTEGER, `geofenceId` INTEGER, `chatMessageUuid` TEXT)");
        db.k("CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `paymentOptions` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        db.k("CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)");
        db.k("CREATE TABLE IF NOT EXISTS `show` (`id` INTEGER NOT NULL, `publisherId` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `chatNickname` TEXT NOT NULL, `startDateTime` INTEGER NOT NULL, `endDateTime` INTEGER NOT NULL, `displayStartDateTime` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `venue` TEXT NOT NULL, `optInText` TEXT NOT NULL, `optOutText` TEXT NOT NULL, `useServerSms` INTEGER NOT NULL, `smsInvitationMessage` TEXT NOT NULL, `chatMessageBackgroundColor` TEXT NOT NULL, `chatMessageTextColor` TEXT NOT NULL, `inviteFriendsEnabled` INTEGER NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // survey rows are keyed by chatMessageUuid, not by id. Two surveys with the same id can
        // exist under different messages.
        db.k("CREATE TABLE IF NOT EXISTS `survey` (`chatMessageUuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `hasHeaderImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `editButtonText` TEXT NOT NULL, `recoverButtonText` TEXT NOT NULL, `thankYouMessage` TEXT NOT NULL, `showSubmitButton` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `status` TEXT NOT NULL, `saveDate` INTEGER, `sendDate` INTEGER, PRIMARY KEY(`chatMessageUuid`))");
        // survey_answer has no foreign key to survey_question, so answers are not removed when
        // their question is deleted.
        db.k("CREATE TABLE IF NOT EXISTS `survey_answer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT)");
        db.k("CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `questionType` TEXT NOT NULL, `minimumValue` INTEGER NOT NULL, `maximumValue` INTEGER NOT NULL, `maximumLength` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT, PRIMARY KEY(`id`))");
        // Options are removed together with their survey_question through the cascade.
        db.k("CREATE TABLE IF NOT EXISTS `survey_question_option` (`uuid` TEXT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyQuestionId`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `surveyQuestionOptionSurveyQuestionId` ON `survey_question_option` (`surveyQuestionId`)");
        db.k("CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))");
        // Time slots are removed together with their timetable through the cascade.
        db.k("CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.k("CREATE INDEX IF NOT EXISTS `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)");
        db.k("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `userProfileImageUpdatedAt` INTEGER, PRIMARY KEY(`id`))");
        // The identity table has no backticks and no NOT NULL constraint on identity_hash, and it
        // is left out of onValidateSchema.
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row, id 42. Re-running this never
        // adds a second identity row, and the stored hash must stay equal to _identityHash.
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d497cc57abbcae78590f4b514e32766')");
      }

      @Override
      public final void dropAllTables(o1.b_2 db) {
        // Tables are dropped in the same order they are created. IF EXISTS makes a partial or
        // repeated drop harmless.
        db.k("DROP TABLE IF EXISTS `app_user`");
        db.k("DROP TABLE IF EXISTS `chat`");
        db.k("DROP TABLE IF EXISTS `chat_message`");
        db.k("DROP TABLE IF EXISTS `chat_message_x_purchased_item_collection`");
        db.k("DROP TABLE IF EXISTS `chat_message_x_shop_product`");
        db.k("DROP TABLE IF EXISTS `chat_message_x_timetable`");
        db.k("DROP TABLE IF EXISTS `chat_storage`");
        db.k("DROP TABLE IF EXISTS `event_type_translation`");
        db.k("DROP TABLE IF EXISTS `geofence_entity`");
        db.k("DROP TABLE IF EXISTS `image_meta`");
        db.k("DROP TABLE IF EXISTS `invitation`");
        db.k("DROP TABLE IF EXISTS `local_chat_state`");
        db.k("DROP TABLE IF EXISTS `photo_filter`");
        db.k("DROP TABLE IF EXISTS `preloaded_chat_message`");
        db.k("DROP TABLE IF EXISTS `public_image`");
        db.k("DROP TABLE IF EXISTS `publisher`");
        db.k("DROP TABLE IF EXISTS `purchased_item_collection`");
        db.k("DROP TABLE IF EXISTS `purchased_item`");
        db.k("DROP TABLE IF EXISTS `purchased_item_property`");
        db.k("DROP TABLE IF EXISTS `queue_item`");
        db.k("DROP TABLE IF EXISTS `shop_product`");
        db.k("DROP TABLE IF EXISTS `shop_product_property`");
        db.k("DROP TABLE IF EXISTS `show`");
        db.k("DROP TABLE IF EXISTS `survey`");
        db.k("DROP TABLE IF EXISTS `survey_answer`");
        db.k("DROP TABLE IF EXISTS `survey_question`");
        db.k("DROP TABLE IF EXISTS `survey_question_option`");
        db.k("DROP TABLE IF EXISTS `timetable`");
        db.k("DROP TABLE IF EXISTS `timetable_time_slot`");
        db.k("DROP TABLE IF EXISTS `user`");
        // The list is read into a local first, so a null check and the loop see the same list.
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // the callback hooks are empty, only the registered callbacks are touched
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(o1.b_2 db) {
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(o1.b_2 db) {
        // mDatabase is assigned before the invalidation tracker is set up, so the tracker and
        // callbacks work against the connection that was just opened.
        mDatabase = db;
        db.k("PRAGMA foreign_keys = ON");
        // The tracker is initialised after foreign keys are switched on. Changes that cascade into
        // child tables are then also seen as writes to those tables.
        internalInitInvalidationTracker(db);
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs before migrations so that leftover content sync triggers cannot fire against tables a
      // migration rewrites.
      @Override
      public final void onPreMigrate(o1.b_2 db) {
        // drop leftover FTS content sync triggers before migrating
        final gh.a_2 _triggerNames = new gh.a_2<>();
        // All trigger names are read into a collection first and dropped only after the cursor is
        // closed. This avoids changing sqlite_master while it is still being read.
        final Cursor _cursor = db.E("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggerNames.add(_cursor.getString(0));
          }
        } catch (Throwable _error) {
          try {
            throw _error;
          } finally {
            androidx.lifecycle.p0_2.B(_cursor, _error);
          }
        }
        // On the success path the cursor is closed with no error before any trigger is dropped.
        androidx.lifecycle.p0_2.B(_cursor, null);
        androidx.lifecycle.p0_2.t(_triggerNames);
        final Iterator _iterator = _triggerNames.iterator();
        while (_iterator.hasNext()) {
          final String _triggerName = (String) _iterator.next();
          // Only names passing the room_fts_content_sync_ prefix check are dropped. Other triggers
          // in the file are left untouched.
          if (l_2.I1(_triggerName, "room_fts_content_sync_", false)) {
            // IF EXISTS keeps the drop harmless if the trigger is already gone.
            db.k("DROP TRIGGER IF EXISTS " + _triggerName);
          }
        }
      }

      @Override
      public final void onPostMigrate(o1.b_2 db) {
      }

      // Each table is rebuilt from this code's expectations and compared with what the file holds.
      // The first mismatch returns a failed result naming the table and both descriptions, and
      // later tables are not checked.
      @Override
      public final k1.o_2.b_2 onValidateSchema(o1.b_2 db) {
        // The map is sized to the column count, 22 here, matching the column list in the CREATE
        // statement.
        final HashMap<String, m1.a_2.a_3> _columnsAppUser = new HashMap<String, m1.a_2.a_3>(22);
        // The first argument is the column's position in the primary key, 0 when it is not part of
        // it. The last argument is the NOT NULL flag and must match the CREATE statement.
        _columnsAppUser.put("internalAppUserId", new m1.a_2.a_3(1, 1, "internalAppUserId", "INTEGER", null, true));
        _columnsAppUser.put("userId", new m1.a_2.a_3(0, 1, "userId", "INTEGER", null, false));
        _columnsAppUser.put("nickname", new m1.a_2.a_3(0, 1, "nickname", "TEXT", null, false));
        _columnsAppUser.put("dateOfBirth", new m1.a_2.a_3(0, 1, "dateOfBirth", "INTEGER", null, false));
        _columnsAppUser.put("countryCode", new m1.a_2.a_3(0, 1, "countryCode", "TEXT", null, false));
        _columnsAppUser.put("phoneNumberCountryCode", new m1.a_2.a_3(0, 1, "phoneNumberCountryCode", "TEXT", null, false));
        _columnsAppUser.put("phoneNumber", new m1.a_2.a_3(0, 1, "phoneNumber", "TEXT", null, false));
        _columnsAppUser.put("preferredLanguages", new m1.a_2.a_3(0, 1, "preferredLanguages", "TEXT", null, false));
        _columnsAppUser.put("apiToken", new m1.a_2.a_3(0, 1, "apiToken", "TEXT", null, false));
        _columnsAppUser.put("firebaseToken", new m1.a_2.a_3(0, 1, "firebaseToken", "TEXT", null, false));
        _columnsAppUser.put("askedForCameraPermission", new m1.a_2.a_3(0, 1, "askedForCameraPermission", "INTEGER", null, false));
        _columnsAppUser.put("askedForContactPermission", new m1.a_2.a_3(0, 1, "askedForContactPermission", "INTEGER", null, false));
        _columnsAppUser.put("askedForLocationPermission", new m1.a_2.a_3(0, 1, "askedForLocationPermission", "INTEGER", null, false));
        _columnsAppUser.put("askedForReadExternalStoragePermission", new m1.a_2.a_3(0, 1, "askedForReadExternalStoragePermission", "INTEGER", null, false));
        _columnsAppUser.put("canReceivePushNotifications", new m1.a_2.a_3(0, 1, "canReceivePushNotifications", "TEXT", null, true));
        _columnsAppUser.put("canUseLocationServicesAlways", new m1.a_2.a_3(0, 1, "canUseLocationServicesAlways", "TEXT", null, true));
        _columnsAppUser.put("canUseLocationServicesWhenInUse", new m1.a_2.a_3(0, 1, "canUseLocationServicesWhenInUse", "TEXT", null, true));
        _columnsAppUser.put("canAccessContacts", new m1.a_2.a_3(0, 1, "canAccessContacts", "TEXT", null, true));
        _columnsAppUser.put("canAccessCamera", new m1.a_2.a_3(0, 1, "canAccessCamera", "TEXT", null, true));
        _columnsAppUser.put("canAccessMedia", new m1.a_2.a_3(0, 1, "canAccessMedia", "TEXT", null, true));
        _columnsAppUser.put("hasLocationServicesEnabled", new m1.a_2.a_3(0, 1, "hasLocationServicesEnabled", "TEXT", null, true));
        _columnsAppUser.put("publicId", new m1.a_2.a_3(0, 1, "publicId", "TEXT", null, false));
        // Empty sets mean the file must hold no foreign keys or indices on this table. Adding one
        // to the CREATE statement without adding it here makes validation fail.
        final HashSet<m1.a_2.b_2> _foreignKeysAppUser = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesAppUser = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoAppUser = new m1.a_2("app_user", _columnsAppUser, _foreignKeysAppUser, _indicesAppUser);
        final m1.a_2 _existingAppUser = m1.a_2.a(db, "app_user");
        if (!_infoAppUser.equals(_existingAppUser)) {
          return new k1.o_2.b_2("app_user(com.garnoro.close.model.AppUser).\n"
                  + " Expected:\n" + _infoAppUser + "\n"
                  + " Found:\n" + _existingAppUser, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChat = new HashMap<String, m1.a_2.a_3>(8);
        _columnsChat.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsChat.put("showId", new m1.a_2.a_3(0, 1, "showId", "INTEGER", null, true));
        _columnsChat.put("adminUserId", new m1.a_2.a_3(0, 1, "adminUserId", "INTEGER", null, true));
        _columnsChat.put("unreadMessages", new m1.a_2.a_3(0, 1, "unreadMessages", "INTEGER", null, true));
        _columnsChat.put("userIds", new m1.a_2.a_3(0, 1, "userIds", "TEXT", null, true));
        _columnsChat.put("invitedUserIds", new m1.a_2.a_3(0, 1, "invitedUserIds", "TEXT", null, true));
        _columnsChat.put("invitedPhoneNumbers", new m1.a_2.a_3(0, 1, "invitedPhoneNumbers", "TEXT", null, true));
        _columnsChat.put("publicId", new m1.a_2.a_3(0, 1, "publicId", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChat = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesChat = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoChat = new m1.a_2("chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final m1.a_2 _existingChat = m1.a_2.a(db, "chat");
        if (!_infoChat.equals(_existingChat)) {
          return new k1.o_2.b_2("chat(com.garnoro.close.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChatMessage = new HashMap<String, m1.a_2.a_3>(23);
        _columnsChatMessage.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsChatMessage.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsChatMessage.put("sticky", new m1.a_2.a_3(0, 1, "sticky", "INTEGER", null, true));
        _columnsChatMessage.put("fromUserId", new m1.a_2.a_3(0, 1, "fromUserId", "INTEGER", null, true));
        _columnsChatMessage.put("toUserId", new m1.a_2.a_3(0, 1, "toUserId", "INTEGER", null, true));
        _columnsChatMessage.put("messageTime", new m1.a_2.a_3(0, 1, "messageTime", "INTEGER", null, true));
        _columnsChatMessage.put("type", new m1.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsChatMessage.put("body", new m1.a_2.a_3(0, 1, "body", "TEXT", null, false));
        _columnsChatMessage.put("buttonText", new m1.a_2.a_3(0, 1, "buttonText", "TEXT", null, false));
        _columnsChatMessage.put("url", new m1.a_2.a_3(0, 1, "url", "TEXT", null, false));
        _columnsChatMessage.put("openUrlInApp", new m1.a_2.a_3(0, 1, "openUrlInApp", "INTEGER", null, true));
        _columnsChatMessage.put("width", new m1.a_2.a_3(0, 1, "width", "INTEGER", null, true));
        _columnsChatMessage.put("height", new m1.a_2.a_3(0, 1, "height", "INTEGER", null, true));
        _columnsChatMessage.put("origin", new m1.a_2.a_3(0, 1, "origin", "TEXT", null, true));
        _columnsChatMessage.put("backgroundColor", new m1.a_2.a_3(0, 1, "backgroundColor", "TEXT", null, false));
        _columnsChatMessage.put("textColor", new m1.a_2.a_3(0, 1, "textColor", "TEXT", null, false));
        _columnsChatMessage.put("carousel", new m1.a_2.a_3(0, 1, "carousel", "TEXT", null, false));
        _columnsChatMessage.put("carouselSortOrder", new m1.a_2.a_3(0, 1, "carouselSortOrder", "INTEGER", null, false));
        _columnsChatMessage.put("title", new m1.a_2.a_3(0, 1, "title", "TEXT", null, false));
        _columnsChatMessage.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, false));
        _columnsChatMessage.put("sortOrder", new m1.a_2.a_3(0, 1, "sortOrder", "INTEGER", null, true));
        _columnsChatMessage.put("updatedAt", new m1.a_2.a_3(0, 1, "updatedAt", "INTEGER", null, true));
        _columnsChatMessage.put("localStateFlags", new m1.a_2.a_3(0, 1, "localStateFlags", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChatMessage = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesChatMessage = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoChatMessage = new m1.a_2("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final m1.a_2 _existingChatMessage = m1.a_2.a(db, "chat_message");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new k1.o_2.b_2("chat_message(com.garnoro.close.model.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChatMessagePurchasedItemCollection = new HashMap<String, m1.a_2.a_3>(2);
        // For a composite key the positions are 1 and 2 in declaration order. Swapping them no
        // longer matches PRIMARY KEY(chatMessageUuid, purchasedItemCollectionUuid).
        _columnsChatMessagePurchasedItemCollection.put("chatMessageUuid", new m1.a_2.a_3(1, 1, "chatMessageUuid", "TEXT", null, true));
        _columnsChatMessagePurchasedItemCollection.put("purchasedItemCollectionUuid", new m1.a_2.a_3(2, 1, "purchasedItemCollectionUuid", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChatMessagePurchasedItemCollection = new HashSet<m1.a_2.b_2>(2);
        // The two action strings are given in the order on-delete, then on-update. Compare the
        // CASCADE entries below with their ON DELETE CASCADE clauses.
        _foreignKeysChatMessagePurchasedItemCollection.add(new m1.a_2.b_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessagePurchasedItemCollection.add(new m1.a_2.b_2("purchased_item_collection", "NO ACTION", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesChatMessagePurchasedItemCollection = new HashSet<m1.a_2.d_2>(2);
        // false marks the index as non-unique. ASC is the sort order of each listed column.
        _indicesChatMessagePurchasedItemCollection.add(new m1.a_2.d_2("chatMessagePurchasedItemCollectionChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
        _indicesChatMessagePurchasedItemCollection.add(new m1.a_2.d_2("chatMessagePurchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoChatMessagePurchasedItemCollection = new m1.a_2("chat_message_x_purchased_item_collection", _columnsChatMessagePurchasedItemCollection, _foreignKeysChatMessagePurchasedItemCollection, _indicesChatMessagePurchasedItemCollection);
        final m1.a_2 _existingChatMessagePurchasedItemCollection = m1.a_2.a(db, "chat_message_x_purchased_item_collection");
        if (!_infoChatMessagePurchasedItemCollection.equals(_existingChatMessagePurchasedItemCollection)) {
          return new k1.o_2.b_2("chat_message_x_purchased_item_collection(com.garnoro.close.model.ChatMessagePurchasedItemCollection).\n"
                  + " Expected:\n" + _infoChatMessagePurchasedItemCollection + "\n"
                  + " Found:\n" + _existingChatMessagePurchasedItemCollection, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChatMessageShopProduct = new HashMap<String, m1.a_2.a_3>(2);
        _columnsChatMessageShopProduct.put("chatMessageUuid", new m1.a_2.a_3(1, 1, "chatMessageUuid", "TEXT", null, true));
        _columnsChatMessageShopProduct.put("shopProductUuid", new m1.a_2.a_3(2, 1, "shopProductUuid", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChatMessageShopProduct = new HashSet<m1.a_2.b_2>(2);
        _foreignKeysChatMessageShopProduct.add(new m1.a_2.b_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessageShopProduct.add(new m1.a_2.b_2("shop_product", "NO ACTION", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesChatMessageShopProduct = new HashSet<m1.a_2.d_2>(2);
        _indicesChatMessageShopProduct.add(new m1.a_2.d_2("chatMessageShopProductChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
        _indicesChatMessageShopProduct.add(new m1.a_2.d_2("chatMessageShopProductShopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoChatMessageShopProduct = new m1.a_2("chat_message_x_shop_product", _columnsChatMessageShopProduct, _foreignKeysChatMessageShopProduct, _indicesChatMessageShopProduct);
        final m1.a_2 _existingChatMessageShopProduct = m1.a_2.a(db, "chat_message_x_shop_product");
        if (!_infoChatMessageShopProduct.equals(_existingChatMessageShopProduct)) {
          return new k1.o_2.b_2("chat_message_x_shop_product(com.garnoro.close.model.ChatMessageShopProduct).\n"
                  + " Expected:\n" + _infoChatMessageShopProduct + "\n"
                  + " Found:\n" + _existingChatMessageShopProduct, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChatMessageTimetable = new HashMap<String, m1.a_2.a_3>(2);
        _columnsChatMessageTimetable.put("chatMessageUuid", new m1.a_2.a_3(1, 1, "chatMessageUuid", "TEXT", null, true));
        _columnsChatMessageTimetable.put("timetableUuid", new m1.a_2.a_3(2, 1, "timetableUuid", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChatMessageTimetable = new HashSet<m1.a_2.b_2>(2);
        _foreignKeysChatMessageTimetable.add(new m1.a_2.b_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessageTimetable.add(new m1.a_2.b_2("timetable", "NO ACTION", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesChatMessageTimetable = new HashSet<m1.a_2.d_2>(2);
        _indicesChatMessageTimetable.add(new m1.a_2.d_2("chatMessageTimetableChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
        _indicesChatMessageTimetable.add(new m1.a_2.d_2("chatMessageTimetableTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoChatMessageTimetable = new m1.a_2("chat_message_x_timetable", _columnsChatMessageTimetable, _foreignKeysChatMessageTimetable, _indicesChatMessageTimetable);
        final m1.a_2 _existingChatMessageTimetable = m1.a_2.a(db, "chat_message_x_timetable");
        if (!_infoChatMessageTimetable.equals(_existingChatMessageTimetable)) {
          return new k1.o_2.b_2("chat_message_x_timetable(com.garnoro.close.model.ChatMessageTimetable).\n"
                  + " Expected:\n" + _infoChatMessageTimetable + "\n"
                  + " Found:\n" + _existingChatMessageTimetable, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsChatStorage = new HashMap<String, m1.a_2.a_3>(6);
        _columnsChatStorage.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsChatStorage.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsChatStorage.put("showId", new m1.a_2.a_3(0, 1, "showId", "INTEGER", null, true));
        _columnsChatStorage.put("type", new m1.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsChatStorage.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsChatStorage.put("value", new m1.a_2.a_3(0, 1, "value", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysChatStorage = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesChatStorage = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoChatStorage = new m1.a_2("chat_storage", _columnsChatStorage, _foreignKeysChatStorage, _indicesChatStorage);
        final m1.a_2 _existingChatStorage = m1.a_2.a(db, "chat_storage");
        if (!_infoChatStorage.equals(_existingChatStorage)) {
          return new k1.o_2.b_2("chat_storage(com.garnoro.close.model.ChatStorage).\n"
                  + " Expected:\n" + _infoChatStorage + "\n"
                  + " Found:\n" + _existingChatStorage, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsEventTypeTranslation = new HashMap<String, m1.a_2.a_3>(4);
        _columnsEventTypeTranslation.put("eventType", new m1.a_2.a_3(0, 1, "eventType", "TEXT", null, true));
        _columnsEventTypeTranslation.put("label", new m1.a_2.a_3(0, 1, "label", "TEXT", null, true));
        _columnsEventTypeTranslation.put("translation", new m1.a_2.a_3(0, 1, "translation", "TEXT", null, true));
        // id is declared last in the CREATE statement yet is still the primary key column, so it
        // carries position 1 here.
        _columnsEventTypeTranslation.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysEventTypeTranslation = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesEventTypeTranslation = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoEventTypeTranslation = new m1.a_2("event_type_translation", _columnsEventTypeTranslation, _foreignKeysEventTypeTranslation, _indicesEventTypeTranslation);
        final m1.a_2 _existingEventTypeTranslation = m1.a_2.a(db, "event_type_translation");
        if (!_infoEventTypeTranslation.equals(_existingEventTypeTranslation)) {
          return new k1.o_2.b_2("event_type_translation(com.garnoro.close.model.EventTypeTranslation).\n"
                  + " Expected:\n" + _infoEventTypeTranslation + "\n"
                  + " Found:\n" + _existingEventTypeTranslation, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsGeofenceEntity = new HashMap<String, m1.a_2.a_3>(14);
        _columnsGeofenceEntity.put("geofenceId", new m1.a_2.a_3(0, 1, "geofenceId", "INTEGER", null, true));
        _columnsGeofenceEntity.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsGeofenceEntity.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsGeofenceEntity.put("city", new m1.a_2.a_3(0, 1, "city", "TEXT", null, true));
        _columnsGeofenceEntity.put("country", new m1.a_2.a_3(0, 1, "country", "TEXT", null, true));
        _columnsGeofenceEntity.put("latitude", new m1.a_2.a_3(0, 1, "latitude", "REAL", null, true));
        _columnsGeofenceEntity.put("longitude", new m1.a_2.a_3(0, 1, "longitude", "REAL", null, true));
        _columnsGeofenceEntity.put("radius", new m1.a_2.a_3(0, 1, "radius", "REAL", null, true));
        _columnsGeofenceEntity.put("type", new m1.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsGeofenceEntity.put("showPushNotification", new m1.a_2.a_3(0, 1, "showPushNotification", "INTEGER", null, true));
        _columnsGeofenceEntity.put("message", new m1.a_2.a_3(0, 1, "message", "TEXT", null, false));
        _columnsGeofenceEntity.put("startDateTime", new m1.a_2.a_3(0, 1, "startDateTime", "INTEGER", null, false));
        _columnsGeofenceEntity.put("endDateTime", new m1.a_2.a_3(0, 1, "endDateTime", "INTEGER", null, false));
        _columnsGeofenceEntity.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysGeofenceEntity = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesGeofenceEntity = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoGeofenceEntity = new m1.a_2("geofence_entity", _columnsGeofenceEntity, _foreignKeysGeofenceEntity, _indicesGeofenceEntity);
        final m1.a_2 _existingGeofenceEntity = m1.a_2.a(db, "geofence_entity");
        if (!_infoGeofenceEntity.equals(_existingGeofenceEntity)) {
          return new k1.o_2.b_2("geofence_entity(com.garnoro.close.model.GeofenceEntity).\n"
                  + " Expected:\n" + _infoGeofenceEntity + "\n"
                  + " Found:\n" + _existingGeofenceEntity, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsImageMeta = new HashMap<String, m1.a_2.a_3>(6);
        _columnsImageMeta.put("imageKey", new m1.a_2.a_3(1, 1, "imageKey", "TEXT", null, true));
        _columnsImageMeta.put("width", new m1.a_2.a_3(0, 1, "width", "INTEGER", null, true));
        _columnsImageMeta.put("height", new m1.a_2.a_3(0, 1, "height", "INTEGER", null, true));
        _columnsImageMeta.put("format", new m1.a_2.a_3(0, 1, "format", "TEXT", null, true));
        _columnsImageMeta.put("imagePath", new m1.a_2.a_3(0, 1, "imagePath", "TEXT", null, true));
        _columnsImageMeta.put("updatedAt", new m1.a_2.a_3(0, 1, "updatedAt", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysImageMeta = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesImageMeta = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoImageMeta = new m1.a_2("image_meta", _columnsImageMeta, _foreignKeysImageMeta, _indicesImageMeta);
        final m1.a_2 _existingImageMeta = m1.a_2.a(db, "image_meta");
        if (!_infoImageMeta.equals(_existingImageMeta)) {
          return new k1.o_2.b_2("image_meta(com.garnoro.close.model.ImageMeta).\n"
                  + " Expected:\n" + _infoImageMeta + "\n"
                  + " Found:\n" + _existingImageMeta, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsInvitation = new HashMap<String, m1.a_2.a_3>(5);
        _columnsInvitation.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsInvitation.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsInvitation.put("showId", new m1.a_2.a_3(0, 1, "showId", "INTEGER", null, true));
        _columnsInvitation.put("invitedByUserId", new m1.a_2.a_3(0, 1, "invitedByUserId", "INTEGER", null, true));
        _columnsInvitation.put("purchasedItemCollectionUuid", new m1.a_2.a_3(0, 1, "purchasedItemCollectionUuid", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysInvitation = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesInvitation = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoInvitation = new m1.a_2("invitation", _columnsInvitation, _foreignKeysInvitation, _indicesInvitation);
        final m1.a_2 _existingInvitation = m1.a_2.a(db, "invitation");
        if (!_infoInvitation.equals(_existingInvitation)) {
          return new k1.o_2.b_2("invitation(com.garnoro.close.model.Invitation).\n"
                  + " Expected:\n" + _infoInvitation + "\n"
                  + " Found:\n" + _existingInvitation, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsLocalChatState = new HashMap<String, m1.a_2.a_3>(7);
        _columnsLocalChatState.put("localChatStateId", new m1.a_2.a_3(1, 1, "localChatStateId", "INTEGER", null, true));
        _columnsLocalChatState.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsLocalChatState.put("notDownloadedChatMessages", new m1.a_2.a_3(0, 1, "notDownloadedChatMessages", "INTEGER", null, true));
        _columnsLocalChatState.put("unreadChatMessages", new m1.a_2.a_3(0, 1, "unreadChatMessages", "INTEGER", null, true));
        _columnsLocalChatState.put("unreadInfoMessages", new m1.a_2.a_3(0, 1, "unreadInfoMessages", "INTEGER", null, true));
        _columnsLocalChatState.put("lastOpenedTabIndex", new m1.a_2.a_3(0, 1, "lastOpenedTabIndex", "INTEGER", null, false));
        _columnsLocalChatState.put("chatPresenceState", new m1.a_2.a_3(0, 1, "chatPresenceState", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysLocalChatState = new HashSet<m1.a_2.b_2>(1);
        // CASCADE first and NO ACTION second match ON DELETE CASCADE and ON UPDATE NO ACTION on
        // local_chat_state.
        _foreignKeysLocalChatState.add(new m1.a_2.b_2("chat", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
        final HashSet<m1.a_2.d_2> _indicesLocalChatState = new HashSet<m1.a_2.d_2>(1);
        // The index name must match the CREATE INDEX statement exactly, or the stored index will
        // not compare equal.
        _indicesLocalChatState.add(new m1.a_2.d_2("index_local_chat_state_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final m1.a_2 _infoLocalChatState = new m1.a_2("local_chat_state", _columnsLocalChatState, _foreignKeysLocalChatState, _indicesLocalChatState);
        final m1.a_2 _existingLocalChatState = m1.a_2.a(db, "local_chat_state");
        if (!_infoLocalChatState.equals(_existingLocalChatState)) {
          return new k1.o_2.b_2("local_chat_state(com.garnoro.close.model.LocalChatState).\n"
                  + " Expected:\n" + _infoLocalChatState + "\n"
                  + " Found:\n" + _existingLocalChatState, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPhotoFilter = new HashMap<String, m1.a_2.a_3>(8);
        _columnsPhotoFilter.put("photoFilterId", new m1.a_2.a_3(0, 1, "photoFilterId", "INTEGER", null, true));
        _columnsPhotoFilter.put("showId", new m1.a_2.a_3(0, 1, "showId", "INTEGER", null, true));
        _columnsPhotoFilter.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsPhotoFilter.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsPhotoFilter.put("active", new m1.a_2.a_3(0, 1, "active", "INTEGER", null, true));
        _columnsPhotoFilter.put("startDateTime", new m1.a_2.a_3(0, 1, "startDateTime", "INTEGER", null, false));
        _columnsPhotoFilter.put("endDateTime", new m1.a_2.a_3(0, 1, "endDateTime", "INTEGER", null, false));
        _columnsPhotoFilter.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysPhotoFilter = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesPhotoFilter = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoPhotoFilter = new m1.a_2("photo_filter", _columnsPhotoFilter, _foreignKeysPhotoFilter, _indicesPhotoFilter);
        final m1.a_2 _existingPhotoFilter = m1.a_2.a(db, "photo_filter");
        if (!_infoPhotoFilter.equals(_existingPhotoFilter)) {
          return new k1.o_2.b_2("photo_filter(com.garnoro.close.model.PhotoFilter).\n"
                  + " Expected:\n" + _infoPhotoFilter + "\n"
                  + " Found:\n" + _existingPhotoFilter, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPreloadedChatMessage = new HashMap<String, m1.a_2.a_3>(27);
        _columnsPreloadedChatMessage.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsPreloadedChatMessage.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("sticky", new m1.a_2.a_3(0, 1, "sticky", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("fromUserId", new m1.a_2.a_3(0, 1, "fromUserId", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("toUserId", new m1.a_2.a_3(0, 1, "toUserId", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("messageTime", new m1.a_2.a_3(0, 1, "messageTime", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("type", new m1.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsPreloadedChatMessage.put("body", new m1.a_2.a_3(0, 1, "body", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("buttonText", new m1.a_2.a_3(0, 1, "buttonText", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("url", new m1.a_2.a_3(0, 1, "url", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("openUrlInApp", new m1.a_2.a_3(0, 1, "openUrlInApp", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("width", new m1.a_2.a_3(0, 1, "width", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("height", new m1.a_2.a_3(0, 1, "height", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("origin", new m1.a_2.a_3(0, 1, "origin", "TEXT", null, true));
        _columnsPreloadedChatMessage.put("backgroundColor", new m1.a_2.a_3(0, 1, "backgroundColor", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("textColor", new m1.a_2.a_3(0, 1, "textColor", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("infoSpaceSortOrder", new m1.a_2.a_3(0, 1, "infoSpaceSortOrder", "INTEGER", null, false));
        _columnsPreloadedChatMessage.put("showPushNotification", new m1.a_2.a_3(0, 1, "showPushNotification", "INTEGER", null, true));
        _columnsPreloadedChatMessage.put("triggerType", new m1.a_2.a_3(0, 1, "triggerType", "TEXT", null, true));
        _columnsPreloadedChatMessage.put("triggerStartDateTime", new m1.a_2.a_3(0, 1, "triggerStartDateTime", "INTEGER", null, false));
        _columnsPreloadedChatMessage.put("triggerEndDateTime", new m1.a_2.a_3(0, 1, "triggerEndDateTime", "INTEGER", null, false));
        _columnsPreloadedChatMessage.put("triggerGeofenceId", new m1.a_2.a_3(0, 1, "triggerGeofenceId", "INTEGER", null, false));
        _columnsPreloadedChatMessage.put("carousel", new m1.a_2.a_3(0, 1, "carousel", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("carouselSortOrder", new m1.a_2.a_3(0, 1, "carouselSortOrder", "INTEGER", null, false));
        _columnsPreloadedChatMessage.put("title", new m1.a_2.a_3(0, 1, "title", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, false));
        _columnsPreloadedChatMessage.put("hitDateTime", new m1.a_2.a_3(0, 1, "hitDateTime", "INTEGER", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysPreloadedChatMessage = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesPreloadedChatMessage = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoPreloadedChatMessage = new m1.a_2("preloaded_chat_message", _columnsPreloadedChatMessage, _foreignKeysPreloadedChatMessage, _indicesPreloadedChatMessage);
        final m1.a_2 _existingPreloadedChatMessage = m1.a_2.a(db, "preloaded_chat_message");
        if (!_infoPreloadedChatMessage.equals(_existingPreloadedChatMessage)) {
          return new k1.o_2.b_2("preloaded_chat_message(com.garnoro.close.model.PreloadedChatMessage).\n"
                  + " Expected:\n" + _infoPreloadedChatMessage + "\n"
                  + " Found:\n" + _existingPreloadedChatMessage, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPublicImage = new HashMap<String, m1.a_2.a_3>(5);
        _columnsPublicImage.put("imageKey", new m1.a_2.a_3(1, 1, "imageKey", "TEXT", null, true));
        _columnsPublicImage.put("url", new m1.a_2.a_3(0, 1, "url", "TEXT", null, true));
        _columnsPublicImage.put("width", new m1.a_2.a_3(0, 1, "width", "INTEGER", null, true));
        _columnsPublicImage.put("height", new m1.a_2.a_3(0, 1, "height", "INTEGER", null, true));
        _columnsPublicImage.put("format", new m1.a_2.a_3(0, 1, "format", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysPublicImage = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesPublicImage = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoPublicImage = new m1.a_2("public_image", _columnsPublicImage, _foreignKeysPublicImage, _indicesPublicImage);
        final m1.a_2 _existingPublicImage = m1.a_2.a(db, "public_image");
        if (!_infoPublicImage.equals(_existingPublicImage)) {
          return new k1.o_2.b_2("public_image(com.garnoro.close.model.PublicImage).\n"
                  + " Expected:\n" + _infoPublicImage + "\n"
                  + " Found:\n" + _existingPublicImage, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPublisher = new HashMap<String, m1.a_2.a_3>(4);
        _columnsPublisher.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsPublisher.put("uuid", new m1.a_2.a_3(0, 1, "uuid", "TEXT", null, true));
        _columnsPublisher.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsPublisher.put("privacyUrl", new m1.a_2.a_3(0, 1, "privacyUrl", "TEXT", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysPublisher = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesPublisher = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoPublisher = new m1.a_2("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final m1.a_2 _existingPublisher = m1.a_2.a(db, "publisher");
        if (!_infoPublisher.equals(_existingPublisher)) {
          return new k1.o_2.b_2("publisher(com.garnoro.close.model.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPurchasedItemCollection = new HashMap<String, m1.a_2.a_3>(1);
        _columnsPurchasedItemCollection.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysPurchasedItemCollection = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesPurchasedItemCollection = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoPurchasedItemCollection = new m1.a_2("purchased_item_collection", _columnsPurchasedItemCollection, _foreignKeysPurchasedItemCollection, _indicesPurchasedItemCollection);
        final m1.a_2 _existingPurchasedItemCollection = m1.a_2.a(db, "purchased_item_collection");
        if (!_infoPurchasedItemCollection.equals(_existingPurchasedItemCollection)) {
          return new k1.o_2.b_2("purchased_item_collection(com.garnoro.close.model.PurchasedItemCollection).\n"
                  + " Expected:\n" + _infoPurchasedItemCollection + "\n"
                  + " Found:\n" + _existingPurchasedItemCollection, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPurchasedItem = new HashMap<String, m1.a_2.a_3>(21);
        _columnsPurchasedItem.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsPurchasedItem.put("purchasedItemCollectionUuid", new m1.a_2.a_3(0, 1, "purchasedItemCollectionUuid", "TEXT", null, true));
        _columnsPurchasedItem.put("typeCode", new m1.a_2.a_3(0, 1, "typeCode", "INTEGER", null, true));
        _columnsPurchasedItem.put("templateCode", new m1.a_2.a_3(0, 1, "templateCode", "INTEGER", null, true));
        _columnsPurchasedItem.put("sortOrder", new m1.a_2.a_3(0, 1, "sortOrder", "INTEGER", null, true));
        _columnsPurchasedItem.put("scanCode", new m1.a_2.a_3(0, 1, "scanCode", "TEXT", null, false));
        _columnsPurchasedItem.put("humanReadableCode", new m1.a_2.a_3(0, 1, "humanReadableCode", "TEXT", null, false));
        _columnsPurchasedItem.put("numberOfImages", new m1.a_2.a_3(0, 1, "numberOfImages", "INTEGER", null, true));
        _columnsPurchasedItem.put("numberOfTicketImages", new m1.a_2.a_3(0, 1, "numberOfTicketImages", "INTEGER", null, true));
        _columnsPurchasedItem.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, false));
        _columnsPurchasedItem.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, false));
        _columnsPurchasedItem.put("currency", new m1.a_2.a_3(0, 1, "currency", "TEXT", null, false));
        _columnsPurchasedItem.put("price", new m1.a_2.a_3(0, 1, "price", "INTEGER", null, false));
        _columnsPurchasedItem.put("tax", new m1.a_2.a_3(0, 1, "tax", "INTEGER", null, false));
        _columnsPurchasedItem.put("priceInclTax", new m1.a_2.a_3(0, 1, "priceInclTax", "INTEGER", null, false));
        _columnsPurchasedItem.put("infoUrl", new m1.a_2.a_3(0, 1, "infoUrl", "TEXT", null, false));
        _columnsPurchasedItem.put("infoButtonText", new m1.a_2.a_3(0, 1, "infoButtonText", "TEXT", null, false));
        _columnsPurchasedItem.put("buyMoreUrl", new m1.a_2.a_3(0, 1, "buyMoreUrl", "TEXT", null, false));
        _columnsPurchasedItem.put("buyMoreButtonText", new m1.a_2.a_3(0, 1, "buyMoreButtonText", "TEXT", null, false));
        _columnsPurchasedItem.put("receiver", new m1.a_2.a_3(0, 1, "receiver", "TEXT", null, false));
        _columnsPurchasedItem.put("receiverState", new m1.a_2.a_3(0, 1, "receiverState", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysPurchasedItem = new HashSet<m1.a_2.b_2>(1);
        _foreignKeysPurchasedItem.add(new m1.a_2.b_2("purchased_item_collection", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesPurchasedItem = new HashSet<m1.a_2.d_2>(1);
        // The index shares its name with the column it covers. Index names are global in SQLite,
        // so no other table may reuse it.
        _indicesPurchasedItem.add(new m1.a_2.d_2("purchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoPurchasedItem = new m1.a_2("purchased_item", _columnsPurchasedItem, _foreignKeysPurchasedItem, _indicesPurchasedItem);
        final m1.a_2 _existingPurchasedItem = m1.a_2.a(db, "purchased_item");
        if (!_infoPurchasedItem.equals(_existingPurchasedItem)) {
          return new k1.o_2.b_2("purchased_item(com.garnoro.close.model.PurchasedItem).\n"
                  + " Expected:\n" + _infoPurchasedItem + "\n"
                  + " Found:\n" + _existingPurchasedItem, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsPurchasedItemProperty = new HashMap<String, m1.a_2.a_3>(9);
        _columnsPurchasedItemProperty.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsPurchasedItemProperty.put("purchasedItemUuid", new m1.a_2.a_3(0, 1, "purchasedItemUuid", "TEXT", null, true));
        _columnsPurchasedItemProperty.put("groupCode", new m1.a_2.a_3(0, 1, "groupCode", "INTEGER", null, true));
        _columnsPurchasedItemProperty.put("groupSortOrder", new m1.a_2.a_3(0, 1, "groupSortOrder", "INTEGER", null, true));
        _columnsPurchasedItemProperty.put("groupName", new m1.a_2.a_3(0, 1, "groupName", "TEXT", null, true));
        _columnsPurchasedItemProperty.put("keyCode", new m1.a_2.a_3(0, 1, "keyCode", "INTEGER", null, true));
        _columnsPurchasedItemProperty.put("keySortOrder", new m1.a_2.a_3(0, 1, "keySortOrder", "INTEGER", null, true));
        _columnsPurchasedItemProperty.put("keyName", new m1.a_2.a_3(0, 1, "keyName", "TEXT", null, true));
        _columnsPurchasedItemProperty.put("value", new m1.a_2.a_3(0, 1, "value", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysPurchasedItemProperty = new HashSet<m1.a_2.b_2>(1);
        _foreignKeysPurchasedItemProperty.add(new m1.a_2.b_2("purchased_item", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesPurchasedItemProperty = new HashSet<m1.a_2.d_2>(1);
        _indicesPurchasedItemProperty.add(new m1.a_2.d_2("purchasedItemUuid", false, Arrays.asList("purchasedItemUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoPurchasedItemProperty = new m1.a_2("purchased_item_property", _columnsPurchasedItemProperty, _foreignKeysPurchasedItemProperty, _indicesPurchasedItemProperty);
        final m1.a_2 _existingPurchasedItemProperty = m1.a_2.a(db, "purchased_item_property");
        if (!_infoPurchasedItemProperty.equals(_existingPurchasedItemProperty)) {
          return new k1.o_2.b_2("purchased_item_property(com.garnoro.close.model.PurchasedItemProperty).\n"
                  + " Expected:\n" + _infoPurchasedItemProperty + "\n"
                  + " Found:\n" + _existingPurchasedItemProperty, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsQueueItem = new HashMap<String, m1.a_2.a_3>(12);
        // uuid has position 0 because id, not uuid, is the primary key of queue_item.
        _columnsQueueItem.put("uuid", new m1.a_2.a_3(0, 1, "uuid", "TEXT", null, true));
        _columnsQueueItem.put("type", new m1.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsQueueItem.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsQueueItem.put("executeAt", new m1.a_2.a_3(0, 1, "executeAt", "INTEGER", null, true));
        _columnsQueueItem.put("createdAt", new m1.a_2.a_3(0, 1, "createdAt", "INTEGER", null, true));
        _columnsQueueItem.put("pickUpToken", new m1.a_2.a_3(0, 1, "pickUpToken", "TEXT", null, false));
        _columnsQueueItem.put("status", new m1.a_2.a_3(0, 1, "status", "TEXT", null, true));
        _columnsQueueItem.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, false));
        _columnsQueueItem.put("message", new m1.a_2.a_3(0, 1, "message", "TEXT", null, false));
        _columnsQueueItem.put("userId", new m1.a_2.a_3(0, 1, "userId", "INTEGER", null, false));
        _columnsQueueItem.put("geofenceId", new m1.a_2.a_3(0, 1, "geofenceId", "INTEGER", null, false));
        _columnsQueueItem.put("chatMessageUuid", new m1.a_2.a_3(0, 1, "chatMessageUuid", "TEXT", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysQueueItem = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesQueueItem = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoQueueItem = new m1.a_2("queue_item", _columnsQueueItem, _foreignKeysQueueItem, _indicesQueueItem);
        final m1.a_2 _existingQueueItem = m1.a_2.a(db, "queue_item");
        if (!_infoQueueItem.equals(_existingQueueItem)) {
          return new k1.o_2.b_2("queue_item(com.garnoro.close.model.QueueItem).\n"
                  + " Expected:\n" + _infoQueueItem + "\n"
                  + " Found:\n" + _existingQueueItem, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsShopProduct = new HashMap<String, m1.a_2.a_3>(15);
        _columnsShopProduct.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsShopProduct.put("typeCode", new m1.a_2.a_3(0, 1, "typeCode", "INTEGER", null, true));
        _columnsShopProduct.put("templateCode", new m1.a_2.a_3(0, 1, "templateCode", "INTEGER", null, true));
        _columnsShopProduct.put("numberOfImages", new m1.a_2.a_3(0, 1, "numberOfImages", "INTEGER", null, true));
        _columnsShopProduct.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, false));
        _columnsShopProduct.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, false));
        _columnsShopProduct.put("minimumQuantity", new m1.a_2.a_3(0, 1, "minimumQuantity", "INTEGER", null, true));
        _columnsShopProduct.put("maximumQuantity", new m1.a_2.a_3(0, 1, "maximumQuantity", "INTEGER", null, true));
        _columnsShopProduct.put("startQuantity", new m1.a_2.a_3(0, 1, "startQuantity", "INTEGER", null, true));
        _columnsShopProduct.put("buyButtonText", new m1.a_2.a_3(0, 1, "buyButtonText", "TEXT", null, false));
        _columnsShopProduct.put("currency", new m1.a_2.a_3(0, 1, "currency", "TEXT", null, false));
        _columnsShopProduct.put("price", new m1.a_2.a_3(0, 1, "price", "INTEGER", null, false));
        _columnsShopProduct.put("tax", new m1.a_2.a_3(0, 1, "tax", "INTEGER", null, false));
        _columnsShopProduct.put("priceInclTax", new m1.a_2.a_3(0, 1, "priceInclTax", "INTEGER", null, false));
        _columnsShopProduct.put("paymentOptions", new m1.a_2.a_3(0, 1, "paymentOptions", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysShopProduct = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesShopProduct = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoShopProduct = new m1.a_2("shop_product", _columnsShopProduct, _foreignKeysShopProduct, _indicesShopProduct);
        final m1.a_2 _existingShopProduct = m1.a_2.a(db, "shop_product");
        if (!_infoShopProduct.equals(_existingShopProduct)) {
          return new k1.o_2.b_2("shop_product(com.garnoro.close.model.ShopProduct).\n"
                  + " Expected:\n" + _infoShopProduct + "\n"
                  + " Found:\n" + _existingShopProduct, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsShopProductProperty = new HashMap<String, m1.a_2.a_3>(9);
        _columnsShopProductProperty.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsShopProductProperty.put("shopProductUuid", new m1.a_2.a_3(0, 1, "shopProductUuid", "TEXT", null, true));
        _columnsShopProductProperty.put("groupCode", new m1.a_2.a_3(0, 1, "groupCode", "INTEGER", null, true));
        _columnsShopProductProperty.put("groupSortOrder", new m1.a_2.a_3(0, 1, "groupSortOrder", "INTEGER", null, true));
        _columnsShopProductProperty.put("groupName", new m1.a_2.a_3(0, 1, "groupName", "TEXT", null, true));
        _columnsShopProductProperty.put("keyCode", new m1.a_2.a_3(0, 1, "keyCode", "INTEGER", null, true));
        _columnsShopProductProperty.put("keySortOrder", new m1.a_2.a_3(0, 1, "keySortOrder", "INTEGER", null, true));
        _columnsShopProductProperty.put("keyName", new m1.a_2.a_3(0, 1, "keyName", "TEXT", null, true));
        _columnsShopProductProperty.put("value", new m1.a_2.a_3(0, 1, "value", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysShopProductProperty = new HashSet<m1.a_2.b_2>(1);
        _foreignKeysShopProductProperty.add(new m1.a_2.b_2("shop_product", "CASCADE", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesShopProductProperty = new HashSet<m1.a_2.d_2>(1);
        _indicesShopProductProperty.add(new m1.a_2.d_2("shopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoShopProductProperty = new m1.a_2("shop_product_property", _columnsShopProductProperty, _foreignKeysShopProductProperty, _indicesShopProductProperty);
        final m1.a_2 _existingShopProductProperty = m1.a_2.a(db, "shop_product_property");
        if (!_infoShopProductProperty.equals(_existingShopProductProperty)) {
          return new k1.o_2.b_2("shop_product_property(com.garnoro.close.model.ShopProductProperty).\n"
                  + " Expected:\n" + _infoShopProductProperty + "\n"
                  + " Found:\n" + _existingShopProductProperty, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsShow = new HashMap<String, m1.a_2.a_3>(18);
        _columnsShow.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsShow.put("publisherId", new m1.a_2.a_3(0, 1, "publisherId", "INTEGER", null, true));
        _columnsShow.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsShow.put("eventType", new m1.a_2.a_3(0, 1, "eventType", "TEXT", null, true));
        _columnsShow.put("chatNickname", new m1.a_2.a_3(0, 1, "chatNickname", "TEXT", null, true));
        _columnsShow.put("startDateTime", new m1.a_2.a_3(0, 1, "startDateTime", "INTEGER", null, true));
        _columnsShow.put("endDateTime", new m1.a_2.a_3(0, 1, "endDateTime", "INTEGER", null, true));
        _columnsShow.put("displayStartDateTime", new m1.a_2.a_3(0, 1, "displayStartDateTime", "INTEGER", null, true));
        _columnsShow.put("timeZone", new m1.a_2.a_3(0, 1, "timeZone", "TEXT", null, true));
        _columnsShow.put("venue", new m1.a_2.a_3(0, 1, "venue", "TEXT", null, true));
        _columnsShow.put("optInText", new m1.a_2.a_3(0, 1, "optInText", "TEXT", null, true));
        _columnsShow.put("optOutText", new m1.a_2.a_3(0, 1, "optOutText", "TEXT", null, true));
        _columnsShow.put("useServerSms", new m1.a_2.a_3(0, 1, "useServerSms", "INTEGER", null, true));
        _columnsShow.put("smsInvitationMessage", new m1.a_2.a_3(0, 1, "smsInvitationMessage", "TEXT", null, true));
        _columnsShow.put("chatMessageBackgroundColor", new m1.a_2.a_3(0, 1, "chatMessageBackgroundColor", "TEXT", null, true));
        _columnsShow.put("chatMessageTextColor", new m1.a_2.a_3(0, 1, "chatMessageTextColor", "TEXT", null, true));
        _columnsShow.put("inviteFriendsEnabled", new m1.a_2.a_3(0, 1, "inviteFriendsEnabled", "INTEGER", null, true));
        _columnsShow.put("publicId", new m1.a_2.a_3(0, 1, "publicId", "TEXT", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysShow = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesShow = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoShow = new m1.a_2("show", _columnsShow, _foreignKeysShow, _indicesShow);
        final m1.a_2 _existingShow = m1.a_2.a(db, "show");
        if (!_infoShow.equals(_existingShow)) {
          return new k1.o_2.b_2("show(com.garnoro.close.model.Show).\n"
                  + " Expected:\n" + _infoShow + "\n"
                  + " Found:\n" + _existingShow, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsSurvey = new HashMap<String, m1.a_2.a_3>(16);
        // chatMessageUuid carries position 1 because it is the survey key; id is an ordinary
        // column.
        _columnsSurvey.put("chatMessageUuid", new m1.a_2.a_3(1, 1, "chatMessageUuid", "TEXT", null, true));
        _columnsSurvey.put("id", new m1.a_2.a_3(0, 1, "id", "INTEGER", null, true));
        _columnsSurvey.put("showId", new m1.a_2.a_3(0, 1, "showId", "INTEGER", null, true));
        _columnsSurvey.put("hasHeaderImage", new m1.a_2.a_3(0, 1, "hasHeaderImage", "INTEGER", null, true));
        _columnsSurvey.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsSurvey.put("body", new m1.a_2.a_3(0, 1, "body", "TEXT", null, true));
        _columnsSurvey.put("sendButtonText", new m1.a_2.a_3(0, 1, "sendButtonText", "TEXT", null, true));
        _columnsSurvey.put("cancelButtonText", new m1.a_2.a_3(0, 1, "cancelButtonText", "TEXT", null, true));
        _columnsSurvey.put("editButtonText", new m1.a_2.a_3(0, 1, "editButtonText", "TEXT", null, true));
        _columnsSurvey.put("recoverButtonText", new m1.a_2.a_3(0, 1, "recoverButtonText", "TEXT", null, true));
        _columnsSurvey.put("thankYouMessage", new m1.a_2.a_3(0, 1, "thankYouMessage", "TEXT", null, true));
        _columnsSurvey.put("showSubmitButton", new m1.a_2.a_3(0, 1, "showSubmitButton", "INTEGER", null, true));
        _columnsSurvey.put("canEdit", new m1.a_2.a_3(0, 1, "canEdit", "INTEGER", null, true));
        _columnsSurvey.put("status", new m1.a_2.a_3(0, 1, "status", "TEXT", null, true));
        _columnsSurvey.put("saveDate", new m1.a_2.a_3(0, 1, "saveDate", "INTEGER", null, false));
        _columnsSurvey.put("sendDate", new m1.a_2.a_3(0, 1, "sendDate", "INTEGER", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysSurvey = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesSurvey = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoSurvey = new m1.a_2("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final m1.a_2 _existingSurvey = m1.a_2.a(db, "survey");
        if (!_infoSurvey.equals(_existingSurvey)) {
          return new k1.o_2.b_2("survey(com.garnoro.close.model.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsSurveyAnswer = new HashMap<String, m1.a_2.a_3>(5);
        _columnsSurveyAnswer.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsSurveyAnswer.put("surveyQuestionId", new m1.a_2.a_3(0, 1, "surveyQuestionId", "INTEGER", null, true));
        _columnsSurveyAnswer.put("chatId", new m1.a_2.a_3(0, 1, "chatId", "INTEGER", null, true));
        _columnsSurveyAnswer.put("valueInt", new m1.a_2.a_3(0, 1, "valueInt", "INTEGER", null, false));
        _columnsSurveyAnswer.put("valueString", new m1.a_2.a_3(0, 1, "valueString", "TEXT", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysSurveyAnswer = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesSurveyAnswer = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoSurveyAnswer = new m1.a_2("survey_answer", _columnsSurveyAnswer, _foreignKeysSurveyAnswer, _indicesSurveyAnswer);
        final m1.a_2 _existingSurveyAnswer = m1.a_2.a(db, "survey_answer");
        if (!_infoSurveyAnswer.equals(_existingSurveyAnswer)) {
          return new k1.o_2.b_2("survey_answer(com.garnoro.close.model.SurveyAnswer).\n"
                  + " Expected:\n" + _infoSurveyAnswer + "\n"
                  + " Found:\n" + _existingSurveyAnswer, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsSurveyQuestion = new HashMap<String, m1.a_2.a_3>(10);
        _columnsSurveyQuestion.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsSurveyQuestion.put("surveyId", new m1.a_2.a_3(0, 1, "surveyId", "INTEGER", null, true));
        _columnsSurveyQuestion.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsSurveyQuestion.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, true));
        _columnsSurveyQuestion.put("questionType", new m1.a_2.a_3(0, 1, "questionType", "TEXT", null, true));
        _columnsSurveyQuestion.put("minimumValue", new m1.a_2.a_3(0, 1, "minimumValue", "INTEGER", null, true));
        _columnsSurveyQuestion.put("maximumValue", new m1.a_2.a_3(0, 1, "maximumValue", "INTEGER", null, true));
        _columnsSurveyQuestion.put("maximumLength", new m1.a_2.a_3(0, 1, "maximumLength", "INTEGER", null, true));
        _columnsSurveyQuestion.put("valueInt", new m1.a_2.a_3(0, 1, "valueInt", "INTEGER", null, false));
        _columnsSurveyQuestion.put("valueString", new m1.a_2.a_3(0, 1, "valueString", "TEXT", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysSurveyQuestion = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesSurveyQuestion = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoSurveyQuestion = new m1.a_2("survey_question", _columnsSurveyQuestion, _foreignKeysSurveyQuestion, _indicesSurveyQuestion);
        final m1.a_2 _existingSurveyQuestion = m1.a_2.a(db, "survey_question");
        if (!_infoSurveyQuestion.equals(_existingSurveyQuestion)) {
          return new k1.o_2.b_2("survey_question(com.garnoro.close.model.SurveyQuestion).\n"
                  + " Expected:\n" + _infoSurveyQuestion + "\n"
                  + " Found:\n" + _existingSurveyQuestion, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsSurveyQuestionOption = new HashMap<String, m1.a_2.a_3>(5);
        _columnsSurveyQuestionOption.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsSurveyQuestionOption.put("surveyQuestionId", new m1.a_2.a_3(0, 1, "surveyQuestionId", "INTEGER", null, true));
        _columnsSurveyQuestionOption.put("value", new m1.a_2.a_3(0, 1, "value", "TEXT", null, true));
        _columnsSurveyQuestionOption.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsSurveyQuestionOption.put("sortOrder", new m1.a_2.a_3(0, 1, "sortOrder", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysSurveyQuestionOption = new HashSet<m1.a_2.b_2>(1);
        _foreignKeysSurveyQuestionOption.add(new m1.a_2.b_2("survey_question", "CASCADE", "NO ACTION", Arrays.asList("surveyQuestionId"), Arrays.asList("id")));
        final HashSet<m1.a_2.d_2> _indicesSurveyQuestionOption = new HashSet<m1.a_2.d_2>(1);
        _indicesSurveyQuestionOption.add(new m1.a_2.d_2("surveyQuestionOptionSurveyQuestionId", false, Arrays.asList("surveyQuestionId"), Arrays.asList("ASC")));
        final m1.a_2 _infoSurveyQuestionOption = new m1.a_2("survey_question_option", _columnsSurveyQuestionOption, _foreignKeysSurveyQuestionOption, _indicesSurveyQuestionOption);
        final m1.a_2 _existingSurveyQuestionOption = m1.a_2.a(db, "survey_question_option");
        if (!_infoSurveyQuestionOption.equals(_existingSurveyQuestionOption)) {
          return new k1.o_2.b_2("survey_question_option(com.garnoro.close.model.SurveyQuestionOption).\n"
                  + " Expected:\n" + _infoSurveyQuestionOption + "\n"
                  + " Found:\n" + _existingSurveyQuestionOption, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsTimetable = new HashMap<String, m1.a_2.a_3>(12);
        _columnsTimetable.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsTimetable.put("beginTimeColor", new m1.a_2.a_3(0, 1, "beginTimeColor", "TEXT", null, true));
        _columnsTimetable.put("endTimeColor", new m1.a_2.a_3(0, 1, "endTimeColor", "TEXT", null, true));
        _columnsTimetable.put("nameColor", new m1.a_2.a_3(0, 1, "nameColor", "TEXT", null, true));
        _columnsTimetable.put("backgroundColor", new m1.a_2.a_3(0, 1, "backgroundColor", "TEXT", null, true));
        _columnsTimetable.put("separatorColor", new m1.a_2.a_3(0, 1, "separatorColor", "TEXT", null, true));
        _columnsTimetable.put("arrowColor", new m1.a_2.a_3(0, 1, "arrowColor", "TEXT", null, true));
        _columnsTimetable.put("countdownTimeColor", new m1.a_2.a_3(0, 1, "countdownTimeColor", "TEXT", null, true));
        _columnsTimetable.put("countdownNameColor", new m1.a_2.a_3(0, 1, "countdownNameColor", "TEXT", null, true));
        _columnsTimetable.put("displayEndTimes", new m1.a_2.a_3(0, 1, "displayEndTimes", "INTEGER", null, true));
        _columnsTimetable.put("displayDates", new m1.a_2.a_3(0, 1, "displayDates", "INTEGER", null, true));
        _columnsTimetable.put("hideWidgetAt", new m1.a_2.a_3(0, 1, "hideWidgetAt", "INTEGER", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysTimetable = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesTimetable = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoTimetable = new m1.a_2("timetable", _columnsTimetable, _foreignKeysTimetable, _indicesTimetable);
        final m1.a_2 _existingTimetable = m1.a_2.a(db, "timetable");
        if (!_infoTimetable.equals(_existingTimetable)) {
          return new k1.o_2.b_2("timetable(com.garnoro.close.model.Timetable).\n"
                  + " Expected:\n" + _infoTimetable + "\n"
                  + " Found:\n" + _existingTimetable, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsTimetableTimeSlot = new HashMap<String, m1.a_2.a_3>(8);
        _columnsTimetableTimeSlot.put("uuid", new m1.a_2.a_3(1, 1, "uuid", "TEXT", null, true));
        _columnsTimetableTimeSlot.put("timetableUuid", new m1.a_2.a_3(0, 1, "timetableUuid", "TEXT", null, true));
        _columnsTimetableTimeSlot.put("beginTime", new m1.a_2.a_3(0, 1, "beginTime", "INTEGER", null, true));
        _columnsTimetableTimeSlot.put("endTime", new m1.a_2.a_3(0, 1, "endTime", "INTEGER", null, true));
        _columnsTimetableTimeSlot.put("name", new m1.a_2.a_3(0, 1, "name", "TEXT", null, true));
        _columnsTimetableTimeSlot.put("description", new m1.a_2.a_3(0, 1, "description", "TEXT", null, false));
        _columnsTimetableTimeSlot.put("countdownTo", new m1.a_2.a_3(0, 1, "countdownTo", "INTEGER", null, true));
        _columnsTimetableTimeSlot.put("sortOrder", new m1.a_2.a_3(0, 1, "sortOrder", "INTEGER", null, true));
        final HashSet<m1.a_2.b_2> _foreignKeysTimetableTimeSlot = new HashSet<m1.a_2.b_2>(1);
        _foreignKeysTimetableTimeSlot.add(new m1.a_2.b_2("timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
        final HashSet<m1.a_2.d_2> _indicesTimetableTimeSlot = new HashSet<m1.a_2.d_2>(1);
        _indicesTimetableTimeSlot.add(new m1.a_2.d_2("timetableTimeSlotTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
        final m1.a_2 _infoTimetableTimeSlot = new m1.a_2("timetable_time_slot", _columnsTimetableTimeSlot, _foreignKeysTimetableTimeSlot, _indicesTimetableTimeSlot);
        final m1.a_2 _existingTimetableTimeSlot = m1.a_2.a(db, "timetable_time_slot");
        if (!_infoTimetableTimeSlot.equals(_existingTimetableTimeSlot)) {
          return new k1.o_2.b_2("timetable_time_slot(com.garnoro.close.model.TimetableTimeSlot).\n"
                  + " Expected:\n" + _infoTimetableTimeSlot + "\n"
                  + " Found:\n" + _existingTimetableTimeSlot, false);
        }
        final HashMap<String, m1.a_2.a_3> _columnsUser = new HashMap<String, m1.a_2.a_3>(5);
        _columnsUser.put("id", new m1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsUser.put("nickname", new m1.a_2.a_3(0, 1, "nickname", "TEXT", null, true));
        _columnsUser.put("phoneNumberCountryCode", new m1.a_2.a_3(0, 1, "phoneNumberCountryCode", "TEXT", null, false));
        _columnsUser.put("phoneNumber", new m1.a_2.a_3(0, 1, "phoneNumber", "TEXT", null, false));
        _columnsUser.put("userProfileImageUpdatedAt", new m1.a_2.a_3(0, 1, "userProfileImageUpdatedAt", "INTEGER", null, false));
        final HashSet<m1.a_2.b_2> _foreignKeysUser = new HashSet<m1.a_2.b_2>(0);
        final HashSet<m1.a_2.d_2> _indicesUser = new HashSet<m1.a_2.d_2>(0);
        final m1.a_2 _infoUser = new m1.a_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final m1.a_2 _existingUser = m1.a_2.a(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new k1.o_2.b_2("user(com.garnoro.close.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser, false);
        }
        // A null message with true signals that every table matched.
        return new k1.o_2.b_2(null, true);
      }
    };
    // This must equal the hash written into room_master_table in createAllTables. The open helper
    // compares it with the stored value to tell whether the file on disk matches this schema.
    final String _identityHash = "8d497cc57abbcae78590f4b514e32766";
    // The second hash is also accepted when checking the stored identity, so files stamped with it
    // still open without a migration.
    final String _legacyHash = "c758ddaf56fd8eaf37762832716f5e05";
    final k1.o_2 _roomOpenHelper = new k1.o_2(config, _openCallback, _identityHash, _legacyHash);
    // The SQLite configuration takes its first two values from config, with the open helper as the
    // callback that drives create, upgrade and open.
    final o1.c_2.b_2 _sqliteConfig = new o1.c_2.b_2(config.a_5, config.b, _roomOpenHelper);
    // The actual helper comes from the factory held in config, so the storage backend is chosen by
    // whoever builds config.
    final o1.c_2 _helper = config.c.c(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k1.j_2 createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must name every table created above. A table left out here never notifies
    // observers when it is written.
    return new k1.j_2(this, _shadowTablesMap, _viewTables, "app_user","chat","chat_message","chat_message_x_purchased_item_collection","chat_message_x_shop_product","chat_message_x_timetable","chat_storage","event_type_translation","geofence_entity","image_meta","invitation","local_chat_state","photo_filter","preloaded_chat_message","public_image","publisher","purchased_item_collection","purchased_item","purchased_item_property","queue_item","shop_product","shop_product_property","show","survey","survey_answer","survey_question","survey_question_option","timetable","timetable_time_slot","user");
  }

  @Override
  public final void clearAllTables() {
    // Clearing runs as a long write, so calling it on the main thread is rejected.
    super.assertNotMainThread();
    final o1.b_2 _db = super.getOpenHelper().D();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets parent tables be emptied before their children
      // inside this transaction. At commit every table is empty, so nothing dangles.
      _db.k("PRAGMA defer_foreign_keys = TRUE");
      _db.k("DELETE FROM `app_user`");
      _db.k("DELETE FROM `chat`");
      // Link rows are deleted before chat_message. They reference it with NO ACTION, so the order
      // also keeps the intermediate state consistent.
      _db.k("DELETE FROM `chat_message_x_purchased_item_collection`");
      _db.k("DELETE FROM `chat_message_x_shop_product`");
      _db.k("DELETE FROM `chat_message_x_timetable`");
      _db.k("DELETE FROM `chat_message`");
      _db.k("DELETE FROM `chat_storage`");
      _db.k("DELETE FROM `event_type_translation`");
      _db.k("DELETE FROM `geofence_entity`");
      _db.k("DELETE FROM `image_meta`");
      _db.k("DELETE FROM `invitation`");
      _db.k("DELETE FROM `local_chat_state`");
      _db.k("DELETE FROM `photo_filter`");
      _db.k("DELETE FROM `preloaded_chat_message`");
      _db.k("DELETE FROM `public_image`");
      _db.k("DELETE FROM `publisher`");
      _db.k("DELETE FROM `purchased_item_collection`");
      _db.k("DELETE FROM `purchased_item`");
      _db.k("DELETE FROM `purchased_item_property`");
      _db.k("DELETE FROM `queue_item`");
      _db.k("DELETE FROM `shop_product`");
      _db.k("DELETE FROM `shop_product_property`");
      _db.k("DELETE FROM `show`");
      _db.k("DELETE FROM `survey`");
      _db.k("DELETE FROM `survey_answer`");
      _db.k("DELETE FROM `survey_question`");
      _db.k("DELETE FROM `survey_question_option`");
      _db.k("DELETE FROM `timetable`");
      _db.k("DELETE FROM `timetable_time_slot`");
      _db.k("DELETE FROM `user`");
      // Only a transaction marked successful is committed by endTransaction. An exception in any
      // DELETE rolls back every table.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM follow endTransaction, because VACUUM cannot run inside an open
      // transaction in SQLite.
      super.endTransaction();
      // A full checkpoint moves the emptied pages from the write-ahead log into the main file. The
      // returned cursor is closed at once.
      _db.E("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.U() returns false.
      if (!_db.U()) {
        _db.k("VACUUM");
      }
    }
  }

  @Override
  public final List<l1.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
    // No automatic migrations are listed, so upgrades between schema versions cannot come from
    // this list.
    return Arrays.asList(new l1.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // The returned set is empty because there are no automatic migrations.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO type is listed with an empty list, meaning none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SettingsDao.class, Collections.emptyList());
    _typeConvertersMap.put(CartDao.class, Collections.emptyList());
    _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
    _typeConvertersMap.put(ScheduleDao.class, Collections.emptyList());
    _typeConvertersMap.put(QuestionDao.class, Collections.emptyList());
    _typeConvertersMap.put(HabitDao.class, Collections.emptyList());
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
    _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
    _typeConvertersMap.put(MealDao.class, Collections.emptyList());
    _typeConvertersMap.put(PurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(QueueDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShopDao.class, Collections.emptyList());
    _typeConvertersMap.put(BadgeDao.class, Collections.emptyList());
    _typeConvertersMap.put(SurveyDao2.class, Collections.emptyList());
    _typeConvertersMap.put(TimetableDao.class, Collections.emptyList());
    _typeConvertersMap.put(TrainingPlanDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Lazily builds one instance per database. The volatile field allows the unlocked fast path, and
   * the second null check inside the lock stops two threads from each creating an instance.
   */
  @Override
  public final SettingsDao appUserDao() {
    if (_appUserDao != null) {
      return _appUserDao;
    } else {
      synchronized(this) {
        if(_appUserDao == null) {
          _appUserDao = new AppUserDaoImpl(this);
        }
        return _appUserDao;
      }
    }
  }

  /**
   * Same double-checked lazy creation: after the first call, every call returns the same instance.
   */
  @Override
  public final CartDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public final AccountDao chatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public final ProfileDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public final AlarmDao eventTypeTranslationDao() {
    if (_eventTypeTranslationDao != null) {
      return _eventTypeTranslationDao;
    } else {
      synchronized(this) {
        if(_eventTypeTranslationDao == null) {
          _eventTypeTranslationDao = new EventTypeTranslationDao(this);
        }
        return _eventTypeTranslationDao;
      }
    }
  }

  @Override
  public final ScheduleDao geofenceDao() {
    if (_geofenceDao != null) {
      return _geofenceDao;
    } else {
      synchronized(this) {
        if(_geofenceDao == null) {
          _geofenceDao = new GeofenceDao(this);
        }
        return _geofenceDao;
      }
    }
  }

  @Override
  public final QuestionDao imageMetaDao() {
    if (_imageMetaDao != null) {
      return _imageMetaDao;
    } else {
      synchronized(this) {
        if(_imageMetaDao == null) {
          _imageMetaDao = new ImageMetaDao(this);
        }
        return _imageMetaDao;
      }
    }
  }

  @Override
  public final HabitDao invitationDao() {
    if (_invitationDao != null) {
      return _invitationDao;
    } else {
      synchronized(this) {
        if(_invitationDao == null) {
          _invitationDao = new InvitationDaoImpl(this);
        }
        return _invitationDao;
      }
    }
  }

  @Override
  public final LogDao chatStateDao() {
    if (_chatStateDao != null) {
      return _chatStateDao;
    } else {
      synchronized(this) {
        if(_chatStateDao == null) {
          _chatStateDao = new ChatStateDaoImpl(this);
        }
        return _chatStateDao;
      }
    }
  }

  @Override
  public final ReminderDao photoFilterDao() {
    if (_photoFilterDao != null) {
      return _photoFilterDao;
    } else {
      synchronized(this) {
        if(_photoFilterDao == null) {
          _photoFilterDao = new PhotoFilterDaoImpl(this);
        }
        return _photoFilterDao;
      }
    }
  }

  @Override
  public final OrderDao preloadedChatMessageDao() {
    if (_preloadedChatMessageDao != null) {
      return _preloadedChatMessageDao;
    } else {
      synchronized(this) {
        if(_preloadedChatMessageDao == null) {
          _preloadedChatMessageDao = new PreloadedChatMessageDaoImpl(this);
        }
        return _preloadedChatMessageDao;
      }
    }
  }

  @Override
  public final NoteDao publicImageDao() {
    if (_publicImageDao != null) {
      return _publicImageDao;
    } else {
      synchronized(this) {
        if(_publicImageDao == null) {
          _publicImageDao = new PublicImageDao(this);
        }
        return _publicImageDao;
      }
    }
  }

  @Override
  public final MealDao publisherDao() {
    if (_publisherDao != null) {
      return _publisherDao;
    } else {
      synchronized(this) {
        if(_publisherDao == null) {
          _publisherDao = new PublisherDaoImpl(this);
        }
        return _publisherDao;
      }
    }
  }

  @Override
  public final PurchaseDao purchasedItemDao() {
    if (_purchasedItemDao != null) {
      return _purchasedItemDao;
    } else {
      synchronized(this) {
        if(_purchasedItemDao == null) {
          _purchasedItemDao = new PurchasedItemDao(this);
        }
        return _purchasedItemDao;
      }
    }
  }

  /**
   * Same double-checked lazy creation. Only one instance is ever stored in _queueDao.
   */
  @Override
  public final QueueDao queueDao() {
    if (_queueDao != null) {
      return _queueDao;
    } else {
      synchronized(this) {
        if(_queueDao == null) {
          _queueDao = new QueueDaoImpl(this);
        }
        return _queueDao;
      }
    }
  }

  @Override
  public final ShopDao shopProductDao() {
    if (_shopProductDao != null) {
      return _shopProductDao;
    } else {
      synchronized(this) {
        if(_shopProductDao == null) {
          _shopProductDao = new ShopProductDaoImpl(this);
        }
        return _shopProductDao;
      }
    }
  }

  @Override
  public final BadgeDao showDao() {
    if (_showDao != null) {
      return _showDao;
    } else {
      synchronized(this) {
        if(_showDao == null) {
          _showDao = new ShowDaoImpl(this);
        }
        return _showDao;
      }
    }
  }

  @Override
  public final SurveyDao2 surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public final TimetableDao timetableDao() {
    if (_timetableDao != null) {
      return _timetableDao;
    } else {
      synchronized(this) {
        if(_timetableDao == null) {
          _timetableDao = new TimetableDaoImpl(this);
        }
        return _timetableDao;
      }
    }
  }

  /**
   * Same double-checked lazy creation, locked on this database object like the other getters.
   */
  @Override
  public final TrainingPlanDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
