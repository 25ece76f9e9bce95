package com.garnoro.close.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import app.dao.ChatMessagePurchasedItemCollectionDao_Impl;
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


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends CloseDatabase with what the Room base class needs at runtime: the configured open helper
 * carrying the schema, the invalidation tracker, wiping of all rows, the empty auto-migration and
 * type-converter metadata, and twenty DAO accessors. Each accessor returns the interface type
 * declared in a supertype, while the object it caches is a concrete class held in the field that
 * accessor reads.
 */
public final class CloseDatabase_Impl extends CloseDatabase {
  /**
   * Instance returned by settingsDao(); null until that method's first call, then assigned exactly
   * once inside synchronized(this). Volatile so a thread taking the unlocked fast path never sees
   * a reference to a half-built object.
   */
  public volatile AppUserDaoImpl _appUserDao;

  /**
   * Holds the ChatDao built by cartDao(), with the same once-only, lock-guarded assignment as
   * every other DAO field here.
   */
  public volatile ChatDao _chatDao;

  /**
   * Cached for accountDao(), which hands it out as an AccountDao.
   */
  public volatile ChatMessageDaoImpl _chatMessageDao;

  /**
   * Cached for profileDao(); its concrete type must be assignable to ProfileDao for that accessor
   * to compile.
   */
  public volatile ChatMessagePurchasedItemCollectionDao_Impl _profileDao;

  /**
   * Cached for alarmDao(), which returns it as an AlarmDao.
   */
  public volatile EventTypeTranslationDao _eventTypeTranslationDao;

  /**
   * Cached for scheduleDao(), which returns it as a ScheduleDao.
   */
  public volatile GeofenceDao _geofenceDao;

  /**
   * Cached for questionDao(), which returns it as a QuestionDao.
   */
  public volatile ImageMetaDao _imageMetaDao;

  /**
   * Cached for habitDao(), which returns it as a HabitDao.
   */
  public volatile InvitationDaoImpl _invitationDao;

  /**
   * Cached for logDao(), which returns it as a LogDao.
   */
  public volatile ChatStateDaoImpl _chatStateDao;

  /**
   * Cached for reminderDao(), which returns it as a ReminderDao.
   */
  public volatile PhotoFilterDaoImpl _photoFilterDao;

  /**
   * Cached for orderDao(), which returns it as an OrderDao.
   */
  public volatile PreloadedChatMessageDaoImpl _preloadedChatMessageDao;

  /**
   * Cached for noteDao(), which returns it as a NoteDao.
   */
  public volatile PublicImageDao _publicImageDao;

  /**
   * Cached for mealDao(), which returns it as a MealDao.
   */
  public volatile PublisherDaoImpl _publisherDao;

  /**
   * Cached for purchaseDao(), which returns it as a PurchaseDao.
   */
  public volatile PurchasedItemDao _purchasedItemDao;

  /**
   * Cached for queueDao(), which returns it as a QueueDao.
   */
  public volatile QueueDaoImpl _queueDao;

  /**
   * Cached for shopDao(), which returns it as a ShopDao.
   */
  public volatile ShopProductDaoImpl _shopProductDao;

  /**
   * Cached for badgeDao(), which returns it as a BadgeDao.
   */
  public volatile ShowDaoImpl _showDao;

  /**
   * Cached for surveyDao2(), which returns this SurveyDao instance as a SurveyDao2.
   */
  public volatile SurveyDao _surveyDao;

  /**
   * Cached for timetableDao(), which returns it as a TimetableDao.
   */
  public volatile TimetableDaoImpl _timetableDao;

  /**
   * Cached for trainingPlanDao(), which returns it as a TrainingPlanDao.
   */
  public volatile UserDaoImpl _userDao;

  /**
   * Builds the SQLite open helper that the Room base class uses for its connections. The anonymous
   * delegate carries all schema logic, and RoomOpenHelper wraps it as the platform callback, so
   * create, upgrade and open events from SQLite are routed into the delegate. Nothing is opened
   * here: the helper is only configured, and the file is created, upgraded or validated the first
   * time a database is requested from it.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 53 is passed as the delegate's version number; RoomOpenHelper uses it as the SQLite user
    // version when deciding whether an existing file must be upgraded before it is opened.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(53) {
      // Runs when a new file is created, and again after dropAllTables when RoomOpenHelper
      // rebuilds the schema. IF NOT EXISTS turns each statement into a no-op when the object is
      // already present. The join tables are created before purchased_item_collection,
      // shop_product and timetable, which they reference; SQLite accepts this because a foreign
      // key's parent table is looked up only when rows are written, not at CREATE time.
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // 22 columns keyed by internalAppUserId, which has no AUTOINCREMENT, so every insert must
        // supply it. The asked-for flags are nullable INTEGERs, while the seven can/has columns
        // are TEXT NOT NULL; each type and null rule is repeated in the app_user block of
        // onValidateSchema and must change along with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_user` (`internalAppUserId` INTEGER NOT NULL, `userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`internalAppUserId`))");
        // The supplied id is the key; userIds, invitedUserIds, invitedPhoneNumbers and publicId
        // are TEXT NOT NULL, so a row cannot be written with any of them missing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Messages are keyed by a TEXT uuid, which is the column the three chat_message_x_ tables
        // point at. sortOrder, updatedAt and localStateFlags are NOT NULL integers, so each insert
        // must carry them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localStateFlags` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Link rows between chat_message and purchased_item_collection with a two-column key, so a
        // given pair can be stored only once. Both foreign keys use NO ACTION: with foreign_keys
        // on, deleting a message or a collection that still has a link row fails at the end of the
        // statement instead of cascading, unless the link goes first or checks are deferred as in
        // clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index names here must match the TableInfo.Index names in onValidateSchema character for
        // character, or validation fails even when the columns agree.
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)");
        // The composite key is ordered chatMessageUuid first, so it cannot serve lookups by
        // collection uuid alone; this index covers those and the foreign-key checks made when a
        // purchased_item_collection row is deleted.
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)");
        // Same shape for messages and shop_product rows; its NO ACTION keys mean a referenced
        // shop_product cannot be deleted while foreign_keys is on, even though that product's
        // shop_product_property rows are set to cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product` (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)");
        // Indexes the second key column so lookups and foreign-key checks by shopProductUuid avoid
        // scanning the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)");
        // Third link table, pairing messages with timetable rows under the same composite-key and
        // NO ACTION rules.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)");
        // Gives timetableUuid its own index, since the composite key cannot be searched by its
        // second column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)");
        // AUTOINCREMENT makes SQLite hand out ids above any ever used, tracked in sqlite_sequence,
        // so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // The generated id is declared last; column order does not matter to validation, which
        // matches columns by name and key position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_type_translation` (`eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A supplied geofenceId sits beside the generated id key, so the schema itself does not
        // stop two rows from sharing a geofenceId. latitude, longitude and radius are REAL NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_entity` (`geofenceId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` TEXT NOT NULL, `showPushNotification` INTEGER NOT NULL, `message` TEXT, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by imageKey; imagePath and updatedAt are required on every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_meta` (`imageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageKey`))");
        // purchasedItemCollectionUuid is NOT NULL but has no foreign key, so SQLite does not check
        // it against purchased_item_collection and deleting a collection leaves invitations
        // untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invitation` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `invitedByUserId` INTEGER NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, `chatPresenceState` TEXT NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child column of that cascade, so deleting a chat finds its state rows
        // without a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)");
        // As in geofence_entity, a supplied photoFilterId sits beside the generated id key;
        // startDateTime and endDateTime may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photo_filter` (`photoFilterId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `active` INTEGER NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // 27 columns: the chat_message layout without sortOrder, updatedAt and localStateFlags,
        // plus infoSpaceSortOrder, push, trigger and hit columns. triggerType is required, while
        // the trigger times, triggerGeofenceId and hitDateTime are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preloaded_chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `infoSpaceSortOrder` INTEGER, `showPushNotification` INTEGER NOT NULL, `triggerType` TEXT NOT NULL, `triggerStartDateTime` INTEGER, `triggerEndDateTime` INTEGER, `triggerGeofenceId` INTEGER, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `hitDateTime` INTEGER, PRIMARY KEY(`uuid`))");
        // Same key column as image_meta, but stores a url instead of a path and keeps no update
        // time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))");
        // Keyed by a supplied integer id; uuid is required but not declared unique, and privacyUrl
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `privacyUrl` TEXT, PRIMARY KEY(`id`))");
        // A table of bare uuids that is the parent for purchased_item and for the message link
        // table; deleting a row cascades into purchased_item and from there into
        // purchased_item_property.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // ON DELETE CASCADE from purchased_item_collection: deleting a collection deletes its
        // items, and each item's delete cascades again to its properties. price, tax and
        // priceInclTax are nullable INTEGERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `numberOfTicketImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, `receiver` TEXT, `receiverState` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index is named exactly like its column, and onValidateSchema repeats that name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)");
        // Property rows hang off purchased_item through purchasedItemUuid with ON DELETE CASCADE,
        // ending the collection, item, property delete chain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the cascade's child column, so deleting an item finds its properties without a
        // scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)");
        // Rows get a generated id key while uuid is a separate required column; chatId, message,
        // userId, geofenceId and chatMessageUuid are nullable and carry no foreign keys, so SQLite
        // does not check them against other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `queue_item` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `executeAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `pickUpToken` TEXT, `status` TEXT NOT NULL, `chatId` INTEGER, `message` TEXT, `userId` INTEGER, `geofenceId` INTEGER, `chatMessageUuid` TEXT)");
        // minimumQuantity, maximumQuantity and startQuantity are required integers; price fields
        // are nullable and paymentOptions is required TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `paymentOptions` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Properties of a shop product cascade away with their product, using the same column
        // layout as purchased_item_property.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)");
        // Every one of the 18 columns is NOT NULL, so a show is stored only with all fields
        // present; publisherId has no foreign key to publisher.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show` (`id` INTEGER NOT NULL, `publisherId` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `chatNickname` TEXT NOT NULL, `startDateTime` INTEGER NOT NULL, `endDateTime` INTEGER NOT NULL, `displayStartDateTime` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `venue` TEXT NOT NULL, `optInText` TEXT NOT NULL, `optOutText` TEXT NOT NULL, `useServerSms` INTEGER NOT NULL, `smsInvitationMessage` TEXT NOT NULL, `chatMessageBackgroundColor` TEXT NOT NULL, `chatMessageTextColor` TEXT NOT NULL, `inviteFriendsEnabled` INTEGER NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by chatMessageUuid rather than id, so there is one survey row per message and the
        // same survey id may appear under several messages. saveDate and sendDate are the only
        // nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`chatMessageUuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `hasHeaderImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `editButtonText` TEXT NOT NULL, `recoverButtonText` TEXT NOT NULL, `thankYouMessage` TEXT NOT NULL, `showSubmitButton` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `status` TEXT NOT NULL, `saveDate` INTEGER, `sendDate` INTEGER, PRIMARY KEY(`chatMessageUuid`))");
        // Answers use a generated id and refer to surveyQuestionId and chatId without foreign
        // keys, so deleting a question does not remove its answers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT)");
        // Questions use the supplied id as key; the value limits are required, while valueInt and
        // valueString may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `questionType` TEXT NOT NULL, `minimumValue` INTEGER NOT NULL, `maximumValue` INTEGER NOT NULL, `maximumLength` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT, PRIMARY KEY(`id`))");
        // Options are keyed by uuid and cascade away with their survey_question row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question_option` (`uuid` TEXT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyQuestionId`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `surveyQuestionOptionSurveyQuestionId` ON `survey_question_option` (`surveyQuestionId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))");
        // Time slots belong to a timetable through timetableUuid with ON DELETE CASCADE;
        // description is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)");
        // Keyed by a supplied id; besides it only nickname is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `userProfileImageUpdatedAt` INTEGER, PRIMARY KEY(`id`))");
        // Bookkeeping table used by Room itself; it is not one of the entity tables, so
        // dropAllTables, clearAllTables and the invalidation tracker leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row with id 42 holding the identity hash; this
        // literal must equal _identityHash in createOpenHelper, because RoomOpenHelper reads it
        // back on open and rejects a file whose stored hash matches neither that value nor the
        // legacy one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d497cc57abbcae78590f4b514e32766')");
      }

      // Drops the thirty entity tables but keeps room_master_table. RoomOpenHelper calls this
      // during a destructive rebuild and then runs createAllTables, so both must name the same
      // tables; a table missing here would survive the rebuild, and its CREATE IF NOT EXISTS would
      // then skip it, keeping the old layout.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `app_user`");
        db.execSQL("DROP TABLE IF EXISTS `chat`");
        db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        db.execSQL("DROP TABLE IF EXISTS `chat_message_x_purchased_item_collection`");
        db.execSQL("DROP TABLE IF EXISTS `chat_message_x_shop_product`");
        db.execSQL("DROP TABLE IF EXISTS `chat_message_x_timetable`");
        db.execSQL("DROP TABLE IF EXISTS `chat_storage`");
        db.execSQL("DROP TABLE IF EXISTS `event_type_translation`");
        db.execSQL("DROP TABLE IF EXISTS `geofence_entity`");
        db.execSQL("DROP TABLE IF EXISTS `image_meta`");
        db.execSQL("DROP TABLE IF EXISTS `invitation`");
        db.execSQL("DROP TABLE IF EXISTS `local_chat_state`");
        db.execSQL("DROP TABLE IF EXISTS `photo_filter`");
        db.execSQL("DROP TABLE IF EXISTS `preloaded_chat_message`");
        db.execSQL("DROP TABLE IF EXISTS `public_image`");
        db.execSQL("DROP TABLE IF EXISTS `publisher`");
        db.execSQL("DROP TABLE IF EXISTS `purchased_item_collection`");
        db.execSQL("DROP TABLE IF EXISTS `purchased_item`");
        db.execSQL("DROP TABLE IF EXISTS `purchased_item_property`");
        db.execSQL("DROP TABLE IF EXISTS `queue_item`");
        db.execSQL("DROP TABLE IF EXISTS `shop_product`");
        db.execSQL("DROP TABLE IF EXISTS `shop_product_property`");
        db.execSQL("DROP TABLE IF EXISTS `show`");
        db.execSQL("DROP TABLE IF EXISTS `survey`");
        db.execSQL("DROP TABLE IF EXISTS `survey_answer`");
        db.execSQL("DROP TABLE IF EXISTS `survey_question`");
        db.execSQL("DROP TABLE IF EXISTS `survey_question_option`");
        db.execSQL("DROP TABLE IF EXISTS `timetable`");
        db.execSQL("DROP TABLE IF EXISTS `timetable_time_slot`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        // mCallbacks is the callback list held by the Room base class and may be null, hence the
        // check before walking it.
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // the callback hooks are empty, only the registered callbacks are touched
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Called after createAllTables for a new file; it adds no SQL of its own and only walks the
      // registered callbacks as dropAllTables does.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs every time a connection is opened, after any creation or migration and before DAOs
      // use it.
      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Publishes this connection to the Room base class, through which later transactions and
        // queries run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of the tables named in
        // createInvalidationTracker hear about writes.
        internalInitInvalidationTracker(db);
        List _callbacks = mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Called before migrations run; it only removes Room's FTS sync triggers from the file.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work follows a migration here; the resulting layout is checked afterwards by
      // onValidateSchema.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks each entity table against the layout this class expects. For each one it builds a
      // TableInfo from fixed columns, foreign keys and indices, reads the live layout with
      // TableInfo.read and compares the two with equals. The first table that differs ends the
      // check with a failed ValidationResult whose message names the table and its entity class
      // and prints both layouts, so later tables are not inspected. RoomOpenHelper calls this
      // after migrations, and a failure stops the database from opening.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 22 matches the column count. Each Column gives the name, type affinity,
        // NOT NULL flag, position in the primary key (0 when not part of it) and default value;
        // internalAppUserId, for example, is INTEGER, not null, key column 1 and has no default,
        // as in its CREATE clause.
        final HashMap<String, TableInfo.Column> _columnsAppUser = new HashMap<String, TableInfo.Column>(22);
        _columnsAppUser.put("internalAppUserId", new TableInfo.Column("internalAppUserId", "INTEGER", true, 1, null, 1));
        _columnsAppUser.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("phoneNumberCountryCode", new TableInfo.Column("phoneNumberCountryCode", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("preferredLanguages", new TableInfo.Column("preferredLanguages", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("apiToken", new TableInfo.Column("apiToken", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("firebaseToken", new TableInfo.Column("firebaseToken", "TEXT", false, 0, null, 1));
        _columnsAppUser.put("askedForCameraPermission", new TableInfo.Column("askedForCameraPermission", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("askedForContactPermission", new TableInfo.Column("askedForContactPermission", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("askedForLocationPermission", new TableInfo.Column("askedForLocationPermission", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("askedForReadExternalStoragePermission", new TableInfo.Column("askedForReadExternalStoragePermission", "INTEGER", false, 0, null, 1));
        _columnsAppUser.put("canReceivePushNotifications", new TableInfo.Column("canReceivePushNotifications", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("canUseLocationServicesAlways", new TableInfo.Column("canUseLocationServicesAlways", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("canUseLocationServicesWhenInUse", new TableInfo.Column("canUseLocationServicesWhenInUse", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("canAccessContacts", new TableInfo.Column("canAccessContacts", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("canAccessCamera", new TableInfo.Column("canAccessCamera", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("canAccessMedia", new TableInfo.Column("canAccessMedia", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("hasLocationServicesEnabled", new TableInfo.Column("hasLocationServicesEnabled", "TEXT", true, 0, null, 1));
        _columnsAppUser.put("publicId", new TableInfo.Column("publicId", "TEXT", false, 0, null, 1));
        // app_user declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUser = new TableInfo("app_user", _columnsAppUser, _foreignKeysAppUser, _indicesAppUser);
        // Reads the table's real layout from the open file; for a table that does not exist the
        // result has no columns, so the comparison fails.
        final TableInfo _existingAppUser = TableInfo.read(db, "app_user");
        if (!_infoAppUser.equals(_existingAppUser)) {
          // The message text ends up in the error raised when opening fails, which makes it the
          // main clue when a migration leaves a table in the wrong shape.
          return new RoomOpenHelper.ValidationResult(false, "app_user(com.garnoro.close.model.AppUser).\n"
                  + " Expected:\n" + _infoAppUser + "\n"
                  + " Found:\n" + _existingAppUser);
        }
        // Eight columns, all with NOT NULL true, including the TEXT ones, mirroring the chat
        // CREATE statement; no foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(8);
        _columnsChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChat.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
        _columnsChat.put("adminUserId", new TableInfo.Column("adminUserId", "INTEGER", true, 0, null, 1));
        _columnsChat.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", true, 0, null, 1));
        _columnsChat.put("userIds", new TableInfo.Column("userIds", "TEXT", true, 0, null, 1));
        _columnsChat.put("invitedUserIds", new TableInfo.Column("invitedUserIds", "TEXT", true, 0, null, 1));
        _columnsChat.put("invitedPhoneNumbers", new TableInfo.Column("invitedPhoneNumbers", "TEXT", true, 0, null, 1));
        _columnsChat.put("publicId", new TableInfo.Column("publicId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(db, "chat");
        if (!_infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "chat(com.garnoro.close.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // 23 columns; only body, buttonText, url, backgroundColor, textColor, carousel,
        // carouselSortOrder, title and description are expected to be nullable, matching the
        // CREATE.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(23);
        _columnsChatMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsChatMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("fromUserId", new TableInfo.Column("fromUserId", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("toUserId", new TableInfo.Column("toUserId", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("messageTime", new TableInfo.Column("messageTime", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("openUrlInApp", new TableInfo.Column("openUrlInApp", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("carousel", new TableInfo.Column("carousel", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("carouselSortOrder", new TableInfo.Column("carouselSortOrder", "INTEGER", false, 0, null, 1));
        _columnsChatMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("localStateFlags", new TableInfo.Column("localStateFlags", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(db, "chat_message");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(com.garnoro.close.model.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // A composite key is described by positions: chatMessageUuid is key column 1 and
        // purchasedItemCollectionUuid key column 2, the same order as PRIMARY KEY(chatMessageUuid,
        // purchasedItemCollectionUuid).
        final HashMap<String, TableInfo.Column> _columnsChatMessagePurchasedItemCollection = new HashMap<String, TableInfo.Column>(2);
        _columnsChatMessagePurchasedItemCollection.put("chatMessageUuid", new TableInfo.Column("chatMessageUuid", "TEXT", true, 1, null, 1));
        _columnsChatMessagePurchasedItemCollection.put("purchasedItemCollectionUuid", new TableInfo.Column("purchasedItemCollectionUuid", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessagePurchasedItemCollection = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns; both actions here are NO ACTION, as declared.
        _foreignKeysChatMessagePurchasedItemCollection.add(new TableInfo.ForeignKey("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessagePurchasedItemCollection.add(new TableInfo.ForeignKey("purchased_item_collection", "NO ACTION", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesChatMessagePurchasedItemCollection = new HashSet<TableInfo.Index>(2);
        // Both indices are non-unique (false), cover a single column, and carry the exact names
        // used in createAllTables.
        _indicesChatMessagePurchasedItemCollection.add(new TableInfo.Index("chatMessagePurchasedItemCollectionChatMessageUuid", false, Arrays.asList("chatMessageUuid")));
        _indicesChatMessagePurchasedItemCollection.add(new TableInfo.Index("chatMessagePurchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid")));
        final TableInfo _infoChatMessagePurchasedItemCollection = new TableInfo("chat_message_x_purchased_item_collection", _columnsChatMessagePurchasedItemCollection, _foreignKeysChatMessagePurchasedItemCollection, _indicesChatMessagePurchasedItemCollection);
        final TableInfo _existingChatMessagePurchasedItemCollection = TableInfo.read(db, "chat_message_x_purchased_item_collection");
        if (!_infoChatMessagePurchasedItemCollection.equals(_existingChatMessagePurchasedItemCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message_x_purchased_item_collection(com.garnoro.close.model.ChatMessagePurchasedItemCollection).\n"
                  + " Expected:\n" + _infoChatMessagePurchasedItemCollection + "\n"
                  + " Found:\n" + _existingChatMessagePurchasedItemCollection);
        }
        // Same check for the shop product link table: two key positions, two NO ACTION foreign
        // keys and two non-unique indices.
        final HashMap<String, TableInfo.Column> _columnsChatMessageShopProduct = new HashMap<String, TableInfo.Column>(2);
        _columnsChatMessageShopProduct.put("chatMessageUuid", new TableInfo.Column("chatMessageUuid", "TEXT", true, 1, null, 1));
        _columnsChatMessageShopProduct.put("shopProductUuid", new TableInfo.Column("shopProductUuid", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageShopProduct = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChatMessageShopProduct.add(new TableInfo.ForeignKey("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessageShopProduct.add(new TableInfo.ForeignKey("shop_product", "NO ACTION", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesChatMessageShopProduct = new HashSet<TableInfo.Index>(2);
        _indicesChatMessageShopProduct.add(new TableInfo.Index("chatMessageShopProductChatMessageUuid", false, Arrays.asList("chatMessageUuid")));
        _indicesChatMessageShopProduct.add(new TableInfo.Index("chatMessageShopProductShopProductUuid", false, Arrays.asList("shopProductUuid")));
        final TableInfo _infoChatMessageShopProduct = new TableInfo("chat_message_x_shop_product", _columnsChatMessageShopProduct, _foreignKeysChatMessageShopProduct, _indicesChatMessageShopProduct);
        final TableInfo _existingChatMessageShopProduct = TableInfo.read(db, "chat_message_x_shop_product");
        if (!_infoChatMessageShopProduct.equals(_existingChatMessageShopProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message_x_shop_product(com.garnoro.close.model.ChatMessageShopProduct).\n"
                  + " Expected:\n" + _infoChatMessageShopProduct + "\n"
                  + " Found:\n" + _existingChatMessageShopProduct);
        }
        // Same check for the timetable link table, pointing at timetable(uuid) instead of
        // shop_product.
        final HashMap<String, TableInfo.Column> _columnsChatMessageTimetable = new HashMap<String, TableInfo.Column>(2);
        _columnsChatMessageTimetable.put("chatMessageUuid", new TableInfo.Column("chatMessageUuid", "TEXT", true, 1, null, 1));
        _columnsChatMessageTimetable.put("timetableUuid", new TableInfo.Column("timetableUuid", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageTimetable = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChatMessageTimetable.add(new TableInfo.ForeignKey("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
        _foreignKeysChatMessageTimetable.add(new TableInfo.ForeignKey("timetable", "NO ACTION", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesChatMessageTimetable = new HashSet<TableInfo.Index>(2);
        _indicesChatMessageTimetable.add(new TableInfo.Index("chatMessageTimetableChatMessageUuid", false, Arrays.asList("chatMessageUuid")));
        _indicesChatMessageTimetable.add(new TableInfo.Index("chatMessageTimetableTimetableUuid", false, Arrays.asList("timetableUuid")));
        final TableInfo _infoChatMessageTimetable = new TableInfo("chat_message_x_timetable", _columnsChatMessageTimetable, _foreignKeysChatMessageTimetable, _indicesChatMessageTimetable);
        final TableInfo _existingChatMessageTimetable = TableInfo.read(db, "chat_message_x_timetable");
        if (!_infoChatMessageTimetable.equals(_existingChatMessageTimetable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message_x_timetable(com.garnoro.close.model.ChatMessageTimetable).\n"
                  + " Expected:\n" + _infoChatMessageTimetable + "\n"
                  + " Found:\n" + _existingChatMessageTimetable);
        }
        // The AUTOINCREMENT id is described only as INTEGER, NOT NULL, key position 1; TableInfo
        // records no AUTOINCREMENT flag, so that keyword is not compared.
        final HashMap<String, TableInfo.Column> _columnsChatStorage = new HashMap<String, TableInfo.Column>(6);
        _columnsChatStorage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatStorage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsChatStorage.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
        _columnsChatStorage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChatStorage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChatStorage.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatStorage = new TableInfo("chat_storage", _columnsChatStorage, _foreignKeysChatStorage, _indicesChatStorage);
        final TableInfo _existingChatStorage = TableInfo.read(db, "chat_storage");
        if (!_infoChatStorage.equals(_existingChatStorage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_storage(com.garnoro.close.model.ChatStorage).\n"
                  + " Expected:\n" + _infoChatStorage + "\n"
                  + " Found:\n" + _existingChatStorage);
        }
        // The id is listed last, as in the CREATE, but the map is keyed by name, so only its key
        // position 1 matters.
        final HashMap<String, TableInfo.Column> _columnsEventTypeTranslation = new HashMap<String, TableInfo.Column>(4);
        _columnsEventTypeTranslation.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsEventTypeTranslation.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsEventTypeTranslation.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, 1));
        _columnsEventTypeTranslation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventTypeTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventTypeTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventTypeTranslation = new TableInfo("event_type_translation", _columnsEventTypeTranslation, _foreignKeysEventTypeTranslation, _indicesEventTypeTranslation);
        final TableInfo _existingEventTypeTranslation = TableInfo.read(db, "event_type_translation");
        if (!_infoEventTypeTranslation.equals(_existingEventTypeTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "event_type_translation(com.garnoro.close.model.EventTypeTranslation).\n"
                  + " Expected:\n" + _infoEventTypeTranslation + "\n"
                  + " Found:\n" + _existingEventTypeTranslation);
        }
        // 14 columns; latitude, longitude and radius must come back with REAL affinity, and only
        // message, startDateTime and endDateTime may be null.
        final HashMap<String, TableInfo.Column> _columnsGeofenceEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsGeofenceEntity.put("geofenceId", new TableInfo.Column("geofenceId", "INTEGER", true, 0, null, 1));
        _columnsGeofenceEntity.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsGeofenceEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGeofenceEntity.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsGeofenceEntity.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsGeofenceEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsGeofenceEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsGeofenceEntity.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
        _columnsGeofenceEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGeofenceEntity.put("showPushNotification", new TableInfo.Column("showPushNotification", "INTEGER", true, 0, null, 1));
        _columnsGeofenceEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsGeofenceEntity.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", false, 0, null, 1));
        _columnsGeofenceEntity.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", false, 0, null, 1));
        _columnsGeofenceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofenceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofenceEntity = new TableInfo("geofence_entity", _columnsGeofenceEntity, _foreignKeysGeofenceEntity, _indicesGeofenceEntity);
        final TableInfo _existingGeofenceEntity = TableInfo.read(db, "geofence_entity");
        if (!_infoGeofenceEntity.equals(_existingGeofenceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence_entity(com.garnoro.close.model.GeofenceEntity).\n"
                  + " Expected:\n" + _infoGeofenceEntity + "\n"
                  + " Found:\n" + _existingGeofenceEntity);
        }
        // Six required columns with imageKey as the single key column.
        final HashMap<String, TableInfo.Column> _columnsImageMeta = new HashMap<String, TableInfo.Column>(6);
        _columnsImageMeta.put("imageKey", new TableInfo.Column("imageKey", "TEXT", true, 1, null, 1));
        _columnsImageMeta.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsImageMeta.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsImageMeta.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsImageMeta.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
        _columnsImageMeta.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageMeta = new TableInfo("image_meta", _columnsImageMeta, _foreignKeysImageMeta, _indicesImageMeta);
        final TableInfo _existingImageMeta = TableInfo.read(db, "image_meta");
        if (!_infoImageMeta.equals(_existingImageMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "image_meta(com.garnoro.close.model.ImageMeta).\n"
                  + " Expected:\n" + _infoImageMeta + "\n"
                  + " Found:\n" + _existingImageMeta);
        }
        // No foreign keys are expected, consistent with the CREATE that declares none for
        // purchasedItemCollectionUuid.
        final HashMap<String, TableInfo.Column> _columnsInvitation = new HashMap<String, TableInfo.Column>(5);
        _columnsInvitation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInvitation.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsInvitation.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
        _columnsInvitation.put("invitedByUserId", new TableInfo.Column("invitedByUserId", "INTEGER", true, 0, null, 1));
        _columnsInvitation.put("purchasedItemCollectionUuid", new TableInfo.Column("purchasedItemCollectionUuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvitation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvitation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvitation = new TableInfo("invitation", _columnsInvitation, _foreignKeysInvitation, _indicesInvitation);
        final TableInfo _existingInvitation = TableInfo.read(db, "invitation");
        if (!_infoInvitation.equals(_existingInvitation)) {
          return new RoomOpenHelper.ValidationResult(false, "invitation(com.garnoro.close.model.Invitation).\n"
                  + " Expected:\n" + _infoInvitation + "\n"
                  + " Found:\n" + _existingInvitation);
        }
        // Seven columns with localChatStateId as key; only lastOpenedTabIndex may be null.
        final HashMap<String, TableInfo.Column> _columnsLocalChatState = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalChatState.put("localChatStateId", new TableInfo.Column("localChatStateId", "INTEGER", true, 1, null, 1));
        _columnsLocalChatState.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsLocalChatState.put("notDownloadedChatMessages", new TableInfo.Column("notDownloadedChatMessages", "INTEGER", true, 0, null, 1));
        _columnsLocalChatState.put("unreadChatMessages", new TableInfo.Column("unreadChatMessages", "INTEGER", true, 0, null, 1));
        _columnsLocalChatState.put("unreadInfoMessages", new TableInfo.Column("unreadInfoMessages", "INTEGER", true, 0, null, 1));
        _columnsLocalChatState.put("lastOpenedTabIndex", new TableInfo.Column("lastOpenedTabIndex", "INTEGER", false, 0, null, 1));
        _columnsLocalChatState.put("chatPresenceState", new TableInfo.Column("chatPresenceState", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalChatState = new HashSet<TableInfo.ForeignKey>(1);
        // Reads as parent chat, ON DELETE CASCADE, ON UPDATE NO ACTION, child chatId, parent id,
        // which is the CREATE clause ON UPDATE NO ACTION ON DELETE CASCADE written in the other
        // order.
        _foreignKeysLocalChatState.add(new TableInfo.ForeignKey("chat", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLocalChatState = new HashSet<TableInfo.Index>(1);
        // Expected under the name index_local_chat_state_chatId, non-unique, on chatId alone.
        _indicesLocalChatState.add(new TableInfo.Index("index_local_chat_state_chatId", false, Arrays.asList("chatId")));
        final TableInfo _infoLocalChatState = new TableInfo("local_chat_state", _columnsLocalChatState, _foreignKeysLocalChatState, _indicesLocalChatState);
        final TableInfo _existingLocalChatState = TableInfo.read(db, "local_chat_state");
        if (!_infoLocalChatState.equals(_existingLocalChatState)) {
          return new RoomOpenHelper.ValidationResult(false, "local_chat_state(com.garnoro.close.model.LocalChatState).\n"
                  + " Expected:\n" + _infoLocalChatState + "\n"
                  + " Found:\n" + _existingLocalChatState);
        }
        // Eight columns; the generated id holds key position 1 while photoFilterId is a plain
        // required integer.
        final HashMap<String, TableInfo.Column> _columnsPhotoFilter = new HashMap<String, TableInfo.Column>(8);
        _columnsPhotoFilter.put("photoFilterId", new TableInfo.Column("photoFilterId", "INTEGER", true, 0, null, 1));
        _columnsPhotoFilter.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
        _columnsPhotoFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPhotoFilter.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsPhotoFilter.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsPhotoFilter.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", false, 0, null, 1));
        _columnsPhotoFilter.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", false, 0, null, 1));
        _columnsPhotoFilter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoFilter = new TableInfo("photo_filter", _columnsPhotoFilter, _foreignKeysPhotoFilter, _indicesPhotoFilter);
        final TableInfo _existingPhotoFilter = TableInfo.read(db, "photo_filter");
        if (!_infoPhotoFilter.equals(_existingPhotoFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_filter(com.garnoro.close.model.PhotoFilter).\n"
                  + " Expected:\n" + _infoPhotoFilter + "\n"
                  + " Found:\n" + _existingPhotoFilter);
        }
        // 27 columns, the widest table checked here; its nullable set must match the CREATE
        // exactly, column by column.
        final HashMap<String, TableInfo.Column> _columnsPreloadedChatMessage = new HashMap<String, TableInfo.Column>(27);
        _columnsPreloadedChatMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPreloadedChatMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("fromUserId", new TableInfo.Column("fromUserId", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("toUserId", new TableInfo.Column("toUserId", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("messageTime", new TableInfo.Column("messageTime", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("openUrlInApp", new TableInfo.Column("openUrlInApp", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("infoSpaceSortOrder", new TableInfo.Column("infoSpaceSortOrder", "INTEGER", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("showPushNotification", new TableInfo.Column("showPushNotification", "INTEGER", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("triggerType", new TableInfo.Column("triggerType", "TEXT", true, 0, null, 1));
        _columnsPreloadedChatMessage.put("triggerStartDateTime", new TableInfo.Column("triggerStartDateTime", "INTEGER", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("triggerEndDateTime", new TableInfo.Column("triggerEndDateTime", "INTEGER", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("triggerGeofenceId", new TableInfo.Column("triggerGeofenceId", "INTEGER", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("carousel", new TableInfo.Column("carousel", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("carouselSortOrder", new TableInfo.Column("carouselSortOrder", "INTEGER", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPreloadedChatMessage.put("hitDateTime", new TableInfo.Column("hitDateTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreloadedChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreloadedChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreloadedChatMessage = new TableInfo("preloaded_chat_message", _columnsPreloadedChatMessage, _foreignKeysPreloadedChatMessage, _indicesPreloadedChatMessage);
        final TableInfo _existingPreloadedChatMessage = TableInfo.read(db, "preloaded_chat_message");
        if (!_infoPreloadedChatMessage.equals(_existingPreloadedChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "preloaded_chat_message(com.garnoro.close.model.PreloadedChatMessage).\n"
                  + " Expected:\n" + _infoPreloadedChatMessage + "\n"
                  + " Found:\n" + _existingPreloadedChatMessage);
        }
        // Five required columns keyed by imageKey.
        final HashMap<String, TableInfo.Column> _columnsPublicImage = new HashMap<String, TableInfo.Column>(5);
        _columnsPublicImage.put("imageKey", new TableInfo.Column("imageKey", "TEXT", true, 1, null, 1));
        _columnsPublicImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPublicImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsPublicImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsPublicImage.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicImage = new TableInfo("public_image", _columnsPublicImage, _foreignKeysPublicImage, _indicesPublicImage);
        final TableInfo _existingPublicImage = TableInfo.read(db, "public_image");
        if (!_infoPublicImage.equals(_existingPublicImage)) {
          return new RoomOpenHelper.ValidationResult(false, "public_image(com.garnoro.close.model.PublicImage).\n"
                  + " Expected:\n" + _infoPublicImage + "\n"
                  + " Found:\n" + _existingPublicImage);
        }
        // Four columns, with privacyUrl the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPublisher = new HashMap<String, TableInfo.Column>(4);
        _columnsPublisher.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPublisher.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("privacyUrl", new TableInfo.Column("privacyUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublisher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublisher = new TableInfo("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final TableInfo _existingPublisher = TableInfo.read(db, "publisher");
        if (!_infoPublisher.equals(_existingPublisher)) {
          return new RoomOpenHelper.ValidationResult(false, "publisher(com.garnoro.close.model.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        // A single TEXT key column, with no foreign keys or indices of its own.
        final HashMap<String, TableInfo.Column> _columnsPurchasedItemCollection = new HashMap<String, TableInfo.Column>(1);
        _columnsPurchasedItemCollection.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedItemCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedItemCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchasedItemCollection = new TableInfo("purchased_item_collection", _columnsPurchasedItemCollection, _foreignKeysPurchasedItemCollection, _indicesPurchasedItemCollection);
        final TableInfo _existingPurchasedItemCollection = TableInfo.read(db, "purchased_item_collection");
        if (!_infoPurchasedItemCollection.equals(_existingPurchasedItemCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_item_collection(com.garnoro.close.model.PurchasedItemCollection).\n"
                  + " Expected:\n" + _infoPurchasedItemCollection + "\n"
                  + " Found:\n" + _existingPurchasedItemCollection);
        }
        // 21 columns, plus one cascading foreign key to purchased_item_collection and the index
        // named purchasedItemCollectionUuid.
        final HashMap<String, TableInfo.Column> _columnsPurchasedItem = new HashMap<String, TableInfo.Column>(21);
        _columnsPurchasedItem.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPurchasedItem.put("purchasedItemCollectionUuid", new TableInfo.Column("purchasedItemCollectionUuid", "TEXT", true, 0, null, 1));
        _columnsPurchasedItem.put("typeCode", new TableInfo.Column("typeCode", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItem.put("templateCode", new TableInfo.Column("templateCode", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItem.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItem.put("scanCode", new TableInfo.Column("scanCode", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("humanReadableCode", new TableInfo.Column("humanReadableCode", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("numberOfImages", new TableInfo.Column("numberOfImages", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItem.put("numberOfTicketImages", new TableInfo.Column("numberOfTicketImages", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsPurchasedItem.put("tax", new TableInfo.Column("tax", "INTEGER", false, 0, null, 1));
        _columnsPurchasedItem.put("priceInclTax", new TableInfo.Column("priceInclTax", "INTEGER", false, 0, null, 1));
        _columnsPurchasedItem.put("infoUrl", new TableInfo.Column("infoUrl", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("infoButtonText", new TableInfo.Column("infoButtonText", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("buyMoreUrl", new TableInfo.Column("buyMoreUrl", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("buyMoreButtonText", new TableInfo.Column("buyMoreButtonText", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, 1));
        _columnsPurchasedItem.put("receiverState", new TableInfo.Column("receiverState", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPurchasedItem.add(new TableInfo.ForeignKey("purchased_item_collection", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesPurchasedItem = new HashSet<TableInfo.Index>(1);
        _indicesPurchasedItem.add(new TableInfo.Index("purchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid")));
        final TableInfo _infoPurchasedItem = new TableInfo("purchased_item", _columnsPurchasedItem, _foreignKeysPurchasedItem, _indicesPurchasedItem);
        final TableInfo _existingPurchasedItem = TableInfo.read(db, "purchased_item");
        if (!_infoPurchasedItem.equals(_existingPurchasedItem)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_item(com.garnoro.close.model.PurchasedItem).\n"
                  + " Expected:\n" + _infoPurchasedItem + "\n"
                  + " Found:\n" + _existingPurchasedItem);
        }
        // Nine required columns keyed by uuid, with a cascading key to purchased_item and the
        // index named purchasedItemUuid.
        final HashMap<String, TableInfo.Column> _columnsPurchasedItemProperty = new HashMap<String, TableInfo.Column>(9);
        _columnsPurchasedItemProperty.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPurchasedItemProperty.put("purchasedItemUuid", new TableInfo.Column("purchasedItemUuid", "TEXT", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("groupCode", new TableInfo.Column("groupCode", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("groupSortOrder", new TableInfo.Column("groupSortOrder", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("keyCode", new TableInfo.Column("keyCode", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("keySortOrder", new TableInfo.Column("keySortOrder", "INTEGER", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 0, null, 1));
        _columnsPurchasedItemProperty.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedItemProperty = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPurchasedItemProperty.add(new TableInfo.ForeignKey("purchased_item", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesPurchasedItemProperty = new HashSet<TableInfo.Index>(1);
        _indicesPurchasedItemProperty.add(new TableInfo.Index("purchasedItemUuid", false, Arrays.asList("purchasedItemUuid")));
        final TableInfo _infoPurchasedItemProperty = new TableInfo("purchased_item_property", _columnsPurchasedItemProperty, _foreignKeysPurchasedItemProperty, _indicesPurchasedItemProperty);
        final TableInfo _existingPurchasedItemProperty = TableInfo.read(db, "purchased_item_property");
        if (!_infoPurchasedItemProperty.equals(_existingPurchasedItemProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_item_property(com.garnoro.close.model.PurchasedItemProperty).\n"
                  + " Expected:\n" + _infoPurchasedItemProperty + "\n"
                  + " Found:\n" + _existingPurchasedItemProperty);
        }
        // uuid is required but not a key; id holds key position 1 even though it is the third
        // column.
        final HashMap<String, TableInfo.Column> _columnsQueueItem = new HashMap<String, TableInfo.Column>(12);
        _columnsQueueItem.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsQueueItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsQueueItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQueueItem.put("executeAt", new TableInfo.Column("executeAt", "INTEGER", true, 0, null, 1));
        _columnsQueueItem.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsQueueItem.put("pickUpToken", new TableInfo.Column("pickUpToken", "TEXT", false, 0, null, 1));
        _columnsQueueItem.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsQueueItem.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, 1));
        _columnsQueueItem.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsQueueItem.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsQueueItem.put("geofenceId", new TableInfo.Column("geofenceId", "INTEGER", false, 0, null, 1));
        _columnsQueueItem.put("chatMessageUuid", new TableInfo.Column("chatMessageUuid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueueItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueItem = new TableInfo("queue_item", _columnsQueueItem, _foreignKeysQueueItem, _indicesQueueItem);
        final TableInfo _existingQueueItem = TableInfo.read(db, "queue_item");
        if (!_infoQueueItem.equals(_existingQueueItem)) {
          return new RoomOpenHelper.ValidationResult(false, "queue_item(com.garnoro.close.model.QueueItem).\n"
                  + " Expected:\n" + _infoQueueItem + "\n"
                  + " Found:\n" + _existingQueueItem);
        }
        // 15 columns keyed by uuid; the name, description, button text and price fields are the
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsShopProduct = new HashMap<String, TableInfo.Column>(15);
        _columnsShopProduct.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsShopProduct.put("typeCode", new TableInfo.Column("typeCode", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("templateCode", new TableInfo.Column("templateCode", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("numberOfImages", new TableInfo.Column("numberOfImages", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShopProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShopProduct.put("minimumQuantity", new TableInfo.Column("minimumQuantity", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("maximumQuantity", new TableInfo.Column("maximumQuantity", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("startQuantity", new TableInfo.Column("startQuantity", "INTEGER", true, 0, null, 1));
        _columnsShopProduct.put("buyButtonText", new TableInfo.Column("buyButtonText", "TEXT", false, 0, null, 1));
        _columnsShopProduct.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsShopProduct.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsShopProduct.put("tax", new TableInfo.Column("tax", "INTEGER", false, 0, null, 1));
        _columnsShopProduct.put("priceInclTax", new TableInfo.Column("priceInclTax", "INTEGER", false, 0, null, 1));
        _columnsShopProduct.put("paymentOptions", new TableInfo.Column("paymentOptions", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopProduct = new TableInfo("shop_product", _columnsShopProduct, _foreignKeysShopProduct, _indicesShopProduct);
        final TableInfo _existingShopProduct = TableInfo.read(db, "shop_product");
        if (!_infoShopProduct.equals(_existingShopProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_product(com.garnoro.close.model.ShopProduct).\n"
                  + " Expected:\n" + _infoShopProduct + "\n"
                  + " Found:\n" + _existingShopProduct);
        }
        // Same layout as purchased_item_property, but its cascading key points at shop_product and
        // its index is named shopProductUuid.
        final HashMap<String, TableInfo.Column> _columnsShopProductProperty = new HashMap<String, TableInfo.Column>(9);
        _columnsShopProductProperty.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsShopProductProperty.put("shopProductUuid", new TableInfo.Column("shopProductUuid", "TEXT", true, 0, null, 1));
        _columnsShopProductProperty.put("groupCode", new TableInfo.Column("groupCode", "INTEGER", true, 0, null, 1));
        _columnsShopProductProperty.put("groupSortOrder", new TableInfo.Column("groupSortOrder", "INTEGER", true, 0, null, 1));
        _columnsShopProductProperty.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        _columnsShopProductProperty.put("keyCode", new TableInfo.Column("keyCode", "INTEGER", true, 0, null, 1));
        _columnsShopProductProperty.put("keySortOrder", new TableInfo.Column("keySortOrder", "INTEGER", true, 0, null, 1));
        _columnsShopProductProperty.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 0, null, 1));
        _columnsShopProductProperty.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopProductProperty = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysShopProductProperty.add(new TableInfo.ForeignKey("shop_product", "CASCADE", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesShopProductProperty = new HashSet<TableInfo.Index>(1);
        _indicesShopProductProperty.add(new TableInfo.Index("shopProductUuid", false, Arrays.asList("shopProductUuid")));
        final TableInfo _infoShopProductProperty = new TableInfo("shop_product_property", _columnsShopProductProperty, _foreignKeysShopProductProperty, _indicesShopProductProperty);
        final TableInfo _existingShopProductProperty = TableInfo.read(db, "shop_product_property");
        if (!_infoShopProductProperty.equals(_existingShopProductProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_product_property(com.garnoro.close.model.ShopProductProperty).\n"
                  + " Expected:\n" + _infoShopProductProperty + "\n"
                  + " Found:\n" + _existingShopProductProperty);
        }
        // 18 columns, every one expected NOT NULL, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsShow = new HashMap<String, TableInfo.Column>(18);
        _columnsShow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShow.put("publisherId", new TableInfo.Column("publisherId", "INTEGER", true, 0, null, 1));
        _columnsShow.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShow.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsShow.put("chatNickname", new TableInfo.Column("chatNickname", "TEXT", true, 0, null, 1));
        _columnsShow.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", true, 0, null, 1));
        _columnsShow.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", true, 0, null, 1));
        _columnsShow.put("displayStartDateTime", new TableInfo.Column("displayStartDateTime", "INTEGER", true, 0, null, 1));
        _columnsShow.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0, null, 1));
        _columnsShow.put("venue", new TableInfo.Column("venue", "TEXT", true, 0, null, 1));
        _columnsShow.put("optInText", new TableInfo.Column("optInText", "TEXT", true, 0, null, 1));
        _columnsShow.put("optOutText", new TableInfo.Column("optOutText", "TEXT", true, 0, null, 1));
        _columnsShow.put("useServerSms", new TableInfo.Column("useServerSms", "INTEGER", true, 0, null, 1));
        _columnsShow.put("smsInvitationMessage", new TableInfo.Column("smsInvitationMessage", "TEXT", true, 0, null, 1));
        _columnsShow.put("chatMessageBackgroundColor", new TableInfo.Column("chatMessageBackgroundColor", "TEXT", true, 0, null, 1));
        _columnsShow.put("chatMessageTextColor", new TableInfo.Column("chatMessageTextColor", "TEXT", true, 0, null, 1));
        _columnsShow.put("inviteFriendsEnabled", new TableInfo.Column("inviteFriendsEnabled", "INTEGER", true, 0, null, 1));
        _columnsShow.put("publicId", new TableInfo.Column("publicId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShow = new TableInfo("show", _columnsShow, _foreignKeysShow, _indicesShow);
        final TableInfo _existingShow = TableInfo.read(db, "show");
        if (!_infoShow.equals(_existingShow)) {
          return new RoomOpenHelper.ValidationResult(false, "show(com.garnoro.close.model.Show).\n"
                  + " Expected:\n" + _infoShow + "\n"
                  + " Found:\n" + _existingShow);
        }
        // Key position 1 goes to chatMessageUuid, while id is a plain required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(16);
        _columnsSurvey.put("chatMessageUuid", new TableInfo.Column("chatMessageUuid", "TEXT", true, 1, null, 1));
        _columnsSurvey.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("hasHeaderImage", new TableInfo.Column("hasHeaderImage", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("sendButtonText", new TableInfo.Column("sendButtonText", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("cancelButtonText", new TableInfo.Column("cancelButtonText", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("editButtonText", new TableInfo.Column("editButtonText", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("recoverButtonText", new TableInfo.Column("recoverButtonText", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("thankYouMessage", new TableInfo.Column("thankYouMessage", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("showSubmitButton", new TableInfo.Column("showSubmitButton", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("saveDate", new TableInfo.Column("saveDate", "INTEGER", false, 0, null, 1));
        _columnsSurvey.put("sendDate", new TableInfo.Column("sendDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(db, "survey");
        if (!_infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "survey(com.garnoro.close.model.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // Five columns; only the two value columns may be null, and no foreign keys are expected.
        final HashMap<String, TableInfo.Column> _columnsSurveyAnswer = new HashMap<String, TableInfo.Column>(5);
        _columnsSurveyAnswer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSurveyAnswer.put("surveyQuestionId", new TableInfo.Column("surveyQuestionId", "INTEGER", true, 0, null, 1));
        _columnsSurveyAnswer.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsSurveyAnswer.put("valueInt", new TableInfo.Column("valueInt", "INTEGER", false, 0, null, 1));
        _columnsSurveyAnswer.put("valueString", new TableInfo.Column("valueString", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyAnswer = new TableInfo("survey_answer", _columnsSurveyAnswer, _foreignKeysSurveyAnswer, _indicesSurveyAnswer);
        final TableInfo _existingSurveyAnswer = TableInfo.read(db, "survey_answer");
        if (!_infoSurveyAnswer.equals(_existingSurveyAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_answer(com.garnoro.close.model.SurveyAnswer).\n"
                  + " Expected:\n" + _infoSurveyAnswer + "\n"
                  + " Found:\n" + _existingSurveyAnswer);
        }
        // Ten columns keyed by id; valueInt and valueString are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestion = new HashMap<String, TableInfo.Column>(10);
        _columnsSurveyQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSurveyQuestion.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", true, 0, null, 1));
        _columnsSurveyQuestion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurveyQuestion.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSurveyQuestion.put("questionType", new TableInfo.Column("questionType", "TEXT", true, 0, null, 1));
        _columnsSurveyQuestion.put("minimumValue", new TableInfo.Column("minimumValue", "INTEGER", true, 0, null, 1));
        _columnsSurveyQuestion.put("maximumValue", new TableInfo.Column("maximumValue", "INTEGER", true, 0, null, 1));
        _columnsSurveyQuestion.put("maximumLength", new TableInfo.Column("maximumLength", "INTEGER", true, 0, null, 1));
        _columnsSurveyQuestion.put("valueInt", new TableInfo.Column("valueInt", "INTEGER", false, 0, null, 1));
        _columnsSurveyQuestion.put("valueString", new TableInfo.Column("valueString", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyQuestion = new TableInfo("survey_question", _columnsSurveyQuestion, _foreignKeysSurveyQuestion, _indicesSurveyQuestion);
        final TableInfo _existingSurveyQuestion = TableInfo.read(db, "survey_question");
        if (!_infoSurveyQuestion.equals(_existingSurveyQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_question(com.garnoro.close.model.SurveyQuestion).\n"
                  + " Expected:\n" + _infoSurveyQuestion + "\n"
                  + " Found:\n" + _existingSurveyQuestion);
        }
        // One cascading key from surveyQuestionId to survey_question(id), with the index
        // surveyQuestionOptionSurveyQuestionId.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestionOption = new HashMap<String, TableInfo.Column>(5);
        _columnsSurveyQuestionOption.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsSurveyQuestionOption.put("surveyQuestionId", new TableInfo.Column("surveyQuestionId", "INTEGER", true, 0, null, 1));
        _columnsSurveyQuestionOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsSurveyQuestionOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurveyQuestionOption.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestionOption = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyQuestionOption.add(new TableInfo.ForeignKey("survey_question", "CASCADE", "NO ACTION", Arrays.asList("surveyQuestionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyQuestionOption = new HashSet<TableInfo.Index>(1);
        _indicesSurveyQuestionOption.add(new TableInfo.Index("surveyQuestionOptionSurveyQuestionId", false, Arrays.asList("surveyQuestionId")));
        final TableInfo _infoSurveyQuestionOption = new TableInfo("survey_question_option", _columnsSurveyQuestionOption, _foreignKeysSurveyQuestionOption, _indicesSurveyQuestionOption);
        final TableInfo _existingSurveyQuestionOption = TableInfo.read(db, "survey_question_option");
        if (!_infoSurveyQuestionOption.equals(_existingSurveyQuestionOption)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_question_option(com.garnoro.close.model.SurveyQuestionOption).\n"
                  + " Expected:\n" + _infoSurveyQuestionOption + "\n"
                  + " Found:\n" + _existingSurveyQuestionOption);
        }
        // The eight colour columns and two display flags are required; only hideWidgetAt may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsTimetable = new HashMap<String, TableInfo.Column>(12);
        _columnsTimetable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsTimetable.put("beginTimeColor", new TableInfo.Column("beginTimeColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("endTimeColor", new TableInfo.Column("endTimeColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("nameColor", new TableInfo.Column("nameColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("separatorColor", new TableInfo.Column("separatorColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("arrowColor", new TableInfo.Column("arrowColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("countdownTimeColor", new TableInfo.Column("countdownTimeColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("countdownNameColor", new TableInfo.Column("countdownNameColor", "TEXT", true, 0, null, 1));
        _columnsTimetable.put("displayEndTimes", new TableInfo.Column("displayEndTimes", "INTEGER", true, 0, null, 1));
        _columnsTimetable.put("displayDates", new TableInfo.Column("displayDates", "INTEGER", true, 0, null, 1));
        _columnsTimetable.put("hideWidgetAt", new TableInfo.Column("hideWidgetAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimetable = new TableInfo("timetable", _columnsTimetable, _foreignKeysTimetable, _indicesTimetable);
        final TableInfo _existingTimetable = TableInfo.read(db, "timetable");
        if (!_infoTimetable.equals(_existingTimetable)) {
          return new RoomOpenHelper.ValidationResult(false, "timetable(com.garnoro.close.model.Timetable).\n"
                  + " Expected:\n" + _infoTimetable + "\n"
                  + " Found:\n" + _existingTimetable);
        }
        // Cascading key from timetableUuid to timetable(uuid) and the index
        // timetableTimeSlotTimetableUuid; description is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsTimetableTimeSlot = new HashMap<String, TableInfo.Column>(8);
        _columnsTimetableTimeSlot.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsTimetableTimeSlot.put("timetableUuid", new TableInfo.Column("timetableUuid", "TEXT", true, 0, null, 1));
        _columnsTimetableTimeSlot.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, 1));
        _columnsTimetableTimeSlot.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTimetableTimeSlot.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTimetableTimeSlot.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTimetableTimeSlot.put("countdownTo", new TableInfo.Column("countdownTo", "INTEGER", true, 0, null, 1));
        _columnsTimetableTimeSlot.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetableTimeSlot = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTimetableTimeSlot.add(new TableInfo.ForeignKey("timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesTimetableTimeSlot = new HashSet<TableInfo.Index>(1);
        _indicesTimetableTimeSlot.add(new TableInfo.Index("timetableTimeSlotTimetableUuid", false, Arrays.asList("timetableUuid")));
        final TableInfo _infoTimetableTimeSlot = new TableInfo("timetable_time_slot", _columnsTimetableTimeSlot, _foreignKeysTimetableTimeSlot, _indicesTimetableTimeSlot);
        final TableInfo _existingTimetableTimeSlot = TableInfo.read(db, "timetable_time_slot");
        if (!_infoTimetableTimeSlot.equals(_existingTimetableTimeSlot)) {
          return new RoomOpenHelper.ValidationResult(false, "timetable_time_slot(com.garnoro.close.model.TimetableTimeSlot).\n"
                  + " Expected:\n" + _infoTimetableTimeSlot + "\n"
                  + " Found:\n" + _existingTimetableTimeSlot);
        }
        // Five columns keyed by id; only nickname is required besides the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUser.put("phoneNumberCountryCode", new TableInfo.Column("phoneNumberCountryCode", "TEXT", false, 0, null, 1));
        _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("userProfileImageUpdatedAt", new TableInfo.Column("userProfileImageUpdatedAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.garnoro.close.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Reached only when all thirty tables matched; a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // Must equal the hash written into room_master_table by createAllTables, since RoomOpenHelper
    // compares the stored value with it on open.
    final String _identityHash = "8d497cc57abbcae78590f4b514e32766";
    // Passed as the second hash that RoomOpenHelper accepts when the stored value does not equal
    // _identityHash.
    final String _legacyHash = "c758ddaf56fd8eaf37762832716f5e05";
    // RoomOpenHelper becomes the SQLite callback, forwarding create, upgrade and open events to
    // _openCallback and taking its migrations from config.
    final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, _openCallback, _identityHash, _legacyHash);
    // The helper uses config.name as the file name; with the platform helper a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_roomOpenHelper).build();
    // The factory from config chooses the SQLite implementation; the helper is returned without
    // having opened anything.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers every entity table for change tracking. The two empty maps mean there are no FTS
   * shadow tables and no views to map back to their tables; a table left off the list would not
   * notify observers when written.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_user","chat","chat_message","chat_message_x_purchased_item_collection","chat_message_x_shop_product","chat_message_x_timetable","chat_storage","event_type_translation","geofence_entity","image_meta","invitation","local_chat_state","photo_filter","preloaded_chat_message","public_image","publisher","purchased_item_collection","purchased_item","purchased_item_property","queue_item","shop_product","shop_product_property","show","survey","survey_answer","survey_question","survey_question_option","timetable","timetable_time_slot","user");
  }

  /**
   * Deletes every row of the thirty entity tables in one transaction, then compacts the file.
   * assertNotMainThread throws when called on the main thread unless main-thread queries were
   * allowed. The schema and room_master_table are kept, so the file stays valid for the next open.
   */
  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    // Opens or reuses the writable connection; on a file not opened yet this runs the create,
    // migrate and validate path of the delegate first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through the Room base class, which keeps its invalidation tracking in step with
      // the transaction, rather than directly on _db.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, deleting chat rows also cascades into local_chat_state before that
      // table's own DELETE runs.
      _db.execSQL("DELETE FROM `app_user`");
      _db.execSQL("DELETE FROM `chat`");
      // The three link tables are emptied before chat_message, the table their keys point at.
      _db.execSQL("DELETE FROM `chat_message_x_purchased_item_collection`");
      _db.execSQL("DELETE FROM `chat_message_x_shop_product`");
      _db.execSQL("DELETE FROM `chat_message_x_timetable`");
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `chat_storage`");
      _db.execSQL("DELETE FROM `event_type_translation`");
      _db.execSQL("DELETE FROM `geofence_entity`");
      _db.execSQL("DELETE FROM `image_meta`");
      _db.execSQL("DELETE FROM `invitation`");
      _db.execSQL("DELETE FROM `local_chat_state`");
      _db.execSQL("DELETE FROM `photo_filter`");
      _db.execSQL("DELETE FROM `preloaded_chat_message`");
      _db.execSQL("DELETE FROM `public_image`");
      _db.execSQL("DELETE FROM `publisher`");
      // Cascades remove matching purchased_item and purchased_item_property rows here already; the
      // two DELETEs that follow clear whatever remains.
      _db.execSQL("DELETE FROM `purchased_item_collection`");
      _db.execSQL("DELETE FROM `purchased_item`");
      _db.execSQL("DELETE FROM `purchased_item_property`");
      _db.execSQL("DELETE FROM `queue_item`");
      // Deleting products cascades into shop_product_property, whose own DELETE then clears any
      // leftover rows.
      _db.execSQL("DELETE FROM `shop_product`");
      _db.execSQL("DELETE FROM `shop_product_property`");
      _db.execSQL("DELETE FROM `show`");
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `survey_answer`");
      // Deleting questions cascades into survey_question_option; survey_answer has no such link
      // and is cleared by its own statement.
      _db.execSQL("DELETE FROM `survey_question`");
      _db.execSQL("DELETE FROM `survey_question_option`");
      // Deleting timetables cascades into timetable_time_slot before its own DELETE runs.
      _db.execSQL("DELETE FROM `timetable`");
      _db.execSQL("DELETE FROM `timetable_time_slot`");
      _db.execSQL("DELETE FROM `user`");
      // Marks success only after all thirty DELETEs; if any statement throws, endTransaction in
      // the finally block rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back; the deferred foreign-key checks run at this commit.
      super.endTransaction();
      // A FULL WAL checkpoint moves the write-ahead log's content into the main file; the cursor
      // from query is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open, such as one begun by the caller.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No auto-migrations exist, so an empty list comes back whatever specs are passed in.
   */
  public final List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * No auto-migration spec classes are required; a new empty set is returned on each call.
   */
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the twenty DAO types handed out by the accessors to the type converters it needs;
   * every list is empty, so Room has no converter instances to supply to any DAO.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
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
   * Double-checked lazy creation. The first test reads the volatile field without locking, so
   * every call after the first costs one read. Only while it is null does the method lock on this
   * database, test again so a racing thread cannot build a second instance, and construct
   * AppUserDaoImpl with this database object. Later calls return that same object through the
   * SettingsDao type.
   */
  @Override
  public final SettingsDao settingsDao() {
    if (_appUserDao != null) {
      return _appUserDao;
    } else {
      // The monitor is the database object itself, shared by all twenty accessors, so building one
      // DAO briefly blocks first calls to the others.
      synchronized(this) {
        // Second check under the lock: another thread may have assigned the field between the
        // unlocked read and acquiring the lock.
        if(_appUserDao == null) {
          _appUserDao = new AppUserDaoImpl(this);
        }
        return _appUserDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a ChatDao on the first call and returning it as a CartDao ever
   * after.
   */
  @Override
  public final CartDao cartDao() {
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

  /**
   * Builds a ChatMessageDaoImpl once and returns it as an AccountDao.
   */
  @Override
  public final AccountDao accountDao() {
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

  /**
   * Builds a ChatMessagePurchasedItemCollectionDao_Impl once and returns it as a ProfileDao.
   */
  @Override
  public final ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ChatMessagePurchasedItemCollectionDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  /**
   * Builds an EventTypeTranslationDao once and returns it as an AlarmDao.
   */
  @Override
  public final AlarmDao alarmDao() {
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

  /**
   * Builds a GeofenceDao once and returns it as a ScheduleDao.
   */
  @Override
  public final ScheduleDao scheduleDao() {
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

  /**
   * Builds an ImageMetaDao once and returns it as a QuestionDao.
   */
  @Override
  public final QuestionDao questionDao() {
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

  /**
   * Builds an InvitationDaoImpl once and returns it as a HabitDao.
   */
  @Override
  public final HabitDao habitDao() {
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

  /**
   * Builds a ChatStateDaoImpl once and returns it as a LogDao.
   */
  @Override
  public final LogDao logDao() {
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

  /**
   * Builds a PhotoFilterDaoImpl once and returns it as a ReminderDao.
   */
  @Override
  public final ReminderDao reminderDao() {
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

  /**
   * Builds a PreloadedChatMessageDaoImpl once and returns it as an OrderDao.
   */
  @Override
  public final OrderDao orderDao() {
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

  /**
   * Builds a PublicImageDao once and returns it as a NoteDao.
   */
  @Override
  public final NoteDao noteDao() {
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

  /**
   * Builds a PublisherDaoImpl once and returns it as a MealDao.
   */
  @Override
  public final MealDao mealDao() {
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

  /**
   * Builds a PurchasedItemDao once and returns it as a PurchaseDao.
   */
  @Override
  public final PurchaseDao purchaseDao() {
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
   * Builds a QueueDaoImpl once and returns it through the QueueDao interface.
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

  /**
   * Builds a ShopProductDaoImpl once and returns it as a ShopDao.
   */
  @Override
  public final ShopDao shopDao() {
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

  /**
   * Builds a ShowDaoImpl once and returns it as a BadgeDao.
   */
  @Override
  public final BadgeDao badgeDao() {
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

  /**
   * Builds a SurveyDao once, stored in _surveyDao, and returns it as a SurveyDao2.
   */
  @Override
  public final SurveyDao2 surveyDao2() {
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

  /**
   * Builds a TimetableDaoImpl once and returns it as a TimetableDao.
   */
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
   * Builds a UserDaoImpl once, stored in _userDao, and returns it as a TrainingPlanDao; this is
   * the last of the twenty lazily filled fields.
   */
  @Override
  public final TrainingPlanDao trainingPlanDao() {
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
