/*
 * Writes and reads one app_user row through Room. The constructor builds two adapters, each
 * binding an AppUser's 22 properties to positional parameters of its own statement: one for
 * insert-or-replace and one for update. While binding, dates become Long timestamps, the
 * preferred-language list becomes one text value and each TriState becomes text, all through the
 * shared converter fields. insert and update run those adapters inside their own transactions, and
 * get maps the row whose internalAppUserId is 0 back into an AppUser column by column.
 * observeSettings gives the same query to the invalidation tracker so it runs again after app_user
 * changes. If a column is added or moved, the bind order, both column lists and the cursor reads
 * in get must all change together.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.AppUser;
import app.converters.ListConverter;
import app.triggers.TriState;
import app.converters.CursorHelper;

/**
 * Implements SettingsDao for the AppUser entity on the database passed in. insert, update and get
 * block the caller and first assert that no suspending transaction is active; observeSettings
 * returns at once with a LiveData.
 */
public final class AppUserDaoImpl implements SettingsDao {
    /**
     * Database used by both adapters and both queries; insert and update open and close their
     * transactions on it.
     */
    public final RoomDatabase __db;
    /**
     * Statement wrapper for the insert; its bind fills parameters 1 to 22 in the order of the
     * column list in its createQuery.
     */
    public final EntityInsertionAdapter<AppUser> __insertionAdapterOfAppUser;
    /**
     * Statement wrapper for the update, which binds 23 parameters: the 22 column values, then the
     * key used by the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<AppUser> __updateAdapterOfAppUser;
    /**
     * A single converter instance, used by both adapters to bind dates as Long timestamps and by
     * get to turn stored Longs back into dates.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Packs the preferred-language list into one text column on write and unpacks it on read.
     */
    public final ListConverter listConverter = new ListConverter();
    /**
     * Used for the seven TriState columns, parameters 15 to 21, turning each value into text on
     * write and back into a TriState in get.
     */
    public final CursorHelper permissionConverter = new CursorHelper();

    /**
     * Field initialisers run before this body, so the three converters already exist when either
     * adapter's bind reads them through AppUserDaoImpl.this.
     */
    public AppUserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL once, and bind fills its placeholders for
        // each entity passed to insertAndReturnId.
        this.__insertionAdapterOfAppUser = new EntityInsertionAdapter<AppUser>(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final AppUser entity) {
                // Parameter indexes are 1-based and follow the column order in createQuery;
                // internalAppUserId is bound without a null check, unlike most later columns.
                statement.bindLong(1, entity.getInternalAppUserId());
                // Nullable values take the bindNull branch so the column stores SQL NULL; passing
                // a null Long to bindLong would fail on unboxing with a NullPointerException.
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNickname());
                }
                // The date is converted first, and the converted Long, not the date object,
                // decides between writing NULL and writing a timestamp.
                final Long _tmpDateOfBirth = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getDateOfBirth());
                if (_tmpDateOfBirth == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmpDateOfBirth);
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountryCode());
                }
                if (entity.getPhoneNumberCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPhoneNumberCountryCode());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPhoneNumber());
                }
                // This column is bound with bindString and has no null branch, so the text from
                // fromList is expected to be non-null for every entity written.
                final String _tmp = AppUserDaoImpl.this.listConverter.fromList(entity.getPreferredLanguages());
                statement.bindString(8, _tmp);
                if (entity.getApiToken() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getApiToken());
                }
                if (entity.getFirebaseToken() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFirebaseToken());
                }
                // The four permission-request dates, parameters 11 to 14, follow the same
                // convert-then-null-check rule as dateOfBirth.
                final Long _tmpAskedForCameraPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForCameraPermission());
                if (_tmpAskedForCameraPermission == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmpAskedForCameraPermission);
                }
                final Long _tmpAskedForContactPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForContactPermission());
                if (_tmpAskedForContactPermission == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpAskedForContactPermission);
                }
                final Long _tmpAskedForLocationPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForLocationPermission());
                if (_tmpAskedForLocationPermission == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmpAskedForLocationPermission);
                }
                final Long _tmpAskedForReadExternalStoragePermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForReadExternalStoragePermission());
                if (_tmpAskedForReadExternalStoragePermission == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmpAskedForReadExternalStoragePermission);
                }
                // Each TriState is turned into text by triStateToString; a null result is written
                // as SQL NULL, otherwise the text is stored.
                final String _tmpCanReceivePushNotifications = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanReceivePushNotifications());
                if (_tmpCanReceivePushNotifications == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmpCanReceivePushNotifications);
                }
                final String _tmpCanUseLocationServicesAlways = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanUseLocationServicesAlways());
                if (_tmpCanUseLocationServicesAlways == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpCanUseLocationServicesAlways);
                }
                final String _tmpCanUseLocationServicesWhenInUse = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanUseLocationServicesWhenInUse());
                if (_tmpCanUseLocationServicesWhenInUse == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmpCanUseLocationServicesWhenInUse);
                }
                final String _tmpCanAccessContacts = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessContacts());
                if (_tmpCanAccessContacts == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmpCanAccessContacts);
                }
                final String _tmpCanAccessCamera = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessCamera());
                if (_tmpCanAccessCamera == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmpCanAccessCamera);
                }
                final String _tmpCanAccessMedia = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessMedia());
                if (_tmpCanAccessMedia == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmpCanAccessMedia);
                }
                final String _tmpHasLocationServicesEnabled = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getHasLocationServicesEnabled());
                if (_tmpHasLocationServicesEnabled == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmpHasLocationServicesEnabled);
                }
                // publicId is the last column and fills the 22nd placeholder of the insert query.
                if (entity.getPublicId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getPublicId());
                }
            }

            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that breaks a unique or primary-key constraint is deleted
                // and the new one written in its place, so inserting the settings again overwrites
                // the row instead of failing. The 22 placeholders match bind positions 1 to 22.
                return "INSERT OR REPLACE INTO `app_user` (`internalAppUserId`,`userId`,`nickname`,`dateOfBirth`,`countryCode`,`phoneNumberCountryCode`,`phoneNumber`,`preferredLanguages`,`apiToken`,`firebaseToken`,`askedForCameraPermission`,`askedForContactPermission`,`askedForLocationPermission`,`askedForReadExternalStoragePermission`,`canReceivePushNotifications`,`canUseLocationServicesAlways`,`canUseLocationServicesWhenInUse`,`canAccessContacts`,`canAccessCamera`,`canAccessMedia`,`hasLocationServicesEnabled`,`publicId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update adapter: positions 1 to 22 repeat the insert bindings exactly, and position 23
        // adds the key for the WHERE clause.
        this.__updateAdapterOfAppUser = new EntityDeletionOrUpdateAdapter<AppUser>(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final AppUser entity) {
                // Parameter 1 writes internalAppUserId back with the same value that parameter 23
                // uses to find the row, so the key column is reassigned to itself.
                statement.bindLong(1, entity.getInternalAppUserId());
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNickname());
                }
                final Long _tmpDateOfBirth = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getDateOfBirth());
                if (_tmpDateOfBirth == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmpDateOfBirth);
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountryCode());
                }
                if (entity.getPhoneNumberCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPhoneNumberCountryCode());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPhoneNumber());
                }
                // As in the insert adapter, the language text is bound with no null branch.
                final String _tmp = AppUserDaoImpl.this.listConverter.fromList(entity.getPreferredLanguages());
                statement.bindString(8, _tmp);
                if (entity.getApiToken() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getApiToken());
                }
                if (entity.getFirebaseToken() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFirebaseToken());
                }
                final Long _tmpAskedForCameraPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForCameraPermission());
                if (_tmpAskedForCameraPermission == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmpAskedForCameraPermission);
                }
                final Long _tmpAskedForContactPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForContactPermission());
                if (_tmpAskedForContactPermission == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpAskedForContactPermission);
                }
                final Long _tmpAskedForLocationPermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForLocationPermission());
                if (_tmpAskedForLocationPermission == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmpAskedForLocationPermission);
                }
                final Long _tmpAskedForReadExternalStoragePermission = AppUserDaoImpl.this.dateConverter.toTimestamp(entity.getAskedForReadExternalStoragePermission());
                if (_tmpAskedForReadExternalStoragePermission == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmpAskedForReadExternalStoragePermission);
                }
                final String _tmpCanReceivePushNotifications = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanReceivePushNotifications());
                if (_tmpCanReceivePushNotifications == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmpCanReceivePushNotifications);
                }
                final String _tmpCanUseLocationServicesAlways = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanUseLocationServicesAlways());
                if (_tmpCanUseLocationServicesAlways == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpCanUseLocationServicesAlways);
                }
                final String _tmpCanUseLocationServicesWhenInUse = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanUseLocationServicesWhenInUse());
                if (_tmpCanUseLocationServicesWhenInUse == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmpCanUseLocationServicesWhenInUse);
                }
                final String _tmpCanAccessContacts = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessContacts());
                if (_tmpCanAccessContacts == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmpCanAccessContacts);
                }
                final String _tmpCanAccessCamera = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessCamera());
                if (_tmpCanAccessCamera == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmpCanAccessCamera);
                }
                final String _tmpCanAccessMedia = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getCanAccessMedia());
                if (_tmpCanAccessMedia == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmpCanAccessMedia);
                }
                final String _tmpHasLocationServicesEnabled = AppUserDaoImpl.this.permissionConverter.triStateToString(entity.getHasLocationServicesEnabled());
                if (_tmpHasLocationServicesEnabled == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmpHasLocationServicesEnabled);
                }
                if (entity.getPublicId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getPublicId());
                }
                // Parameter 23 fills the WHERE clause. If no row has this internalAppUserId, the
                // statement changes nothing and handle reports 0.
                statement.bindLong(23, entity.getInternalAppUserId());
            }

            @Override
            public final String createQuery() {
                // UPDATE OR ABORT ends the statement on a constraint violation, undoing its own
                // changes, and reports this as an exception instead of replacing conflicting rows.
                return "UPDATE OR ABORT `app_user` SET `internalAppUserId` = ?,`userId` = ?,`nickname` = ?,`dateOfBirth` = ?,`countryCode` = ?,`phoneNumberCountryCode` = ?,`phoneNumber` = ?,`preferredLanguages` = ?,`apiToken` = ?,`firebaseToken` = ?,`askedForCameraPermission` = ?,`askedForContactPermission` = ?,`askedForLocationPermission` = ?,`askedForReadExternalStoragePermission` = ?,`canReceivePushNotifications` = ?,`canUseLocationServicesAlways` = ?,`canUseLocationServicesWhenInUse` = ?,`canAccessContacts` = ?,`canAccessCamera` = ?,`canAccessMedia` = ?,`hasLocationServicesEnabled` = ?,`publicId` = ? WHERE `internalAppUserId` = ?";
            }
        };
    }

    /**
     * Writes the settings through the insert-or-replace adapter and returns the row id SQLite
     * reports for the written row.
     */
    @Override
    public final long insert(final AppUser settings) {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The write gets its own transaction: if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // work back.
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfAppUser.insertAndReturnId(settings);
            // Success is marked before the return, so endTransaction in the finally block commits
            // instead of rolling back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites the existing row matched by the entity's internalAppUserId and returns the number
     * of rows changed; it never creates a row.
     */
    @Override
    public final int update(final AppUser settings) {
        this.__db.assertNotSuspendingTransaction();
        // handle returns the count of rows changed, so _total is the number of rows whose
        // internalAppUserId matched, 0 when none did.
        int _total = 0;
        this.__db.beginTransaction();
        try {
            _total += this.__updateAdapterOfAppUser.handle(settings);
            // Without this call endTransaction would roll back the update even though handle
            // returned normally.
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reads the row with internalAppUserId 0 into a new AppUser, or returns null when there is no
     * such row.
     */
    @Override
    public final AppUser get() {
        // The query is fixed to internalAppUserId = 0, so a row saved under any other id is never
        // returned by get or observeSettings.
        final String _sql = "SELECT * FROM app_user where internalAppUserId = 0";
        // Takes a pooled query object with zero bind arguments; the finally block below releases
        // it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the results into memory, so this cursor reads the
        // database directly and must be closed in the finally block.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read, so SELECT *
            // works whatever order the table's columns are in.
            final int _cursorIndexOfInternalAppUserId = CursorUtil.getColumnIndex(_cursor, "internalAppUserId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "nickname");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndex(_cursor, "dateOfBirth");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndex(_cursor, "phoneNumberCountryCode");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(_cursor, "phoneNumber");
            final int _cursorIndexOfPreferredLanguages = CursorUtil.getColumnIndex(_cursor, "preferredLanguages");
            final int _cursorIndexOfApiToken = CursorUtil.getColumnIndex(_cursor, "apiToken");
            final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndex(_cursor, "firebaseToken");
            final int _cursorIndexOfAskedForCameraPermission = CursorUtil.getColumnIndex(_cursor, "askedForCameraPermission");
            final int _cursorIndexOfAskedForContactPermission = CursorUtil.getColumnIndex(_cursor, "askedForContactPermission");
            final int _cursorIndexOfAskedForLocationPermission = CursorUtil.getColumnIndex(_cursor, "askedForLocationPermission");
            final int _cursorIndexOfAskedForReadExternalStoragePermission = CursorUtil.getColumnIndex(_cursor, "askedForReadExternalStoragePermission");
            final int _cursorIndexOfCanReceivePushNotifications = CursorUtil.getColumnIndex(_cursor, "canReceivePushNotifications");
            final int _cursorIndexOfCanUseLocationServicesAlways = CursorUtil.getColumnIndex(_cursor, "canUseLocationServicesAlways");
            final int _cursorIndexOfCanUseLocationServicesWhenInUse = CursorUtil.getColumnIndex(_cursor, "canUseLocationServicesWhenInUse");
            final int _cursorIndexOfCanAccessContacts = CursorUtil.getColumnIndex(_cursor, "canAccessContacts");
            final int _cursorIndexOfCanAccessCamera = CursorUtil.getColumnIndex(_cursor, "canAccessCamera");
            final int _cursorIndexOfCanAccessMedia = CursorUtil.getColumnIndex(_cursor, "canAccessMedia");
            final int _cursorIndexOfHasLocationServicesEnabled = CursorUtil.getColumnIndex(_cursor, "hasLocationServicesEnabled");
            final int _cursorIndexOfPublicId = CursorUtil.getColumnIndex(_cursor, "publicId");
            final AppUser _result;
            // When no row matches, moveToFirst returns false and get returns null; when a row
            // exists, only the first one is read.
            if (_cursor.moveToFirst()) {
                // The stored integer is read as a short and narrowed to byte for the AppUser
                // constructor. The selected row holds 0, which stays 0, while a value outside -128
                // to 127 would wrap: 300, for example, becomes 44.
                final byte _tmpInternalAppUserId = (byte) _cursor.getShort(_cursorIndexOfInternalAppUserId);
                _result = new AppUser(_tmpInternalAppUserId);
                final Long _tmpUserId;
                // isNull is checked first because getLong on a NULL column does not give null;
                // checking keeps an absent userId as null instead of turning it into 0.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpNickname;
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null;
                } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                }
                _result.setNickname(_tmpNickname);
                // The raw Long, possibly null, goes through dateConverter.toDate, the counterpart
                // of toTimestamp used when binding, so dates come back in the form they were
                // written.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                _result.setDateOfBirth(dateConverter.toDate(_tmp));
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpPhoneNumberCountryCode;
                if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
                    _tmpPhoneNumberCountryCode = null;
                } else {
                    _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
                }
                _result.setPhoneNumberCountryCode(_tmpPhoneNumberCountryCode);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmp_1;
                // The language column is read as nullable text, and listConverter.toList receives
                // null when the column holds NULL.
                if (_cursor.isNull(_cursorIndexOfPreferredLanguages)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPreferredLanguages);
                }
                _result.setPreferredLanguages(listConverter.toList(_tmp_1));
                final String _tmpApiToken;
                if (_cursor.isNull(_cursorIndexOfApiToken)) {
                    _tmpApiToken = null;
                } else {
                    _tmpApiToken = _cursor.getString(_cursorIndexOfApiToken);
                }
                _result.setApiToken(_tmpApiToken);
                final String _tmpFirebaseToken;
                if (_cursor.isNull(_cursorIndexOfFirebaseToken)) {
                    _tmpFirebaseToken = null;
                } else {
                    _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
                }
                _result.setFirebaseToken(_tmpFirebaseToken);
                // The four permission-request dates are read like dateOfBirth: a NULL check, then
                // toDate.
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAskedForCameraPermission)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfAskedForCameraPermission);
                }
                _result.setAskedForCameraPermission(dateConverter.toDate(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAskedForContactPermission)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfAskedForContactPermission);
                }
                _result.setAskedForContactPermission(dateConverter.toDate(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfAskedForLocationPermission)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfAskedForLocationPermission);
                }
                _result.setAskedForLocationPermission(dateConverter.toDate(_tmp_4));
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfAskedForReadExternalStoragePermission)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfAskedForReadExternalStoragePermission);
                }
                _result.setAskedForReadExternalStoragePermission(dateConverter.toDate(_tmp_5));
                // Each TriState column is read as text and passed to toTriState; when the column
                // holds NULL, toTriState receives null and decides the resulting value.
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCanReceivePushNotifications)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfCanReceivePushNotifications);
                }
                final TriState _tmpCanReceivePushNotifications = permissionConverter.toTriState(_tmp_6);
                _result.setCanReceivePushNotifications(_tmpCanReceivePushNotifications);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCanUseLocationServicesAlways)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfCanUseLocationServicesAlways);
                }
                final TriState _tmpCanUseLocationServicesAlways = permissionConverter.toTriState(_tmp_7);
                _result.setCanUseLocationServicesAlways(_tmpCanUseLocationServicesAlways);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCanUseLocationServicesWhenInUse)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCanUseLocationServicesWhenInUse);
                }
                final TriState _tmpCanUseLocationServicesWhenInUse = permissionConverter.toTriState(_tmp_8);
                _result.setCanUseLocationServicesWhenInUse(_tmpCanUseLocationServicesWhenInUse);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfCanAccessContacts)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfCanAccessContacts);
                }
                final TriState _tmpCanAccessContacts = permissionConverter.toTriState(_tmp_9);
                _result.setCanAccessContacts(_tmpCanAccessContacts);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfCanAccessCamera)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfCanAccessCamera);
                }
                final TriState _tmpCanAccessCamera = permissionConverter.toTriState(_tmp_10);
                _result.setCanAccessCamera(_tmpCanAccessCamera);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfCanAccessMedia)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfCanAccessMedia);
                }
                final TriState _tmpCanAccessMedia = permissionConverter.toTriState(_tmp_11);
                _result.setCanAccessMedia(_tmpCanAccessMedia);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfHasLocationServicesEnabled)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfHasLocationServicesEnabled);
                }
                final TriState _tmpHasLocationServicesEnabled = permissionConverter.toTriState(_tmp_12);
                _result.setHasLocationServicesEnabled(_tmpHasLocationServicesEnabled);
                final String _tmpPublicId;
                if (_cursor.isNull(_cursorIndexOfPublicId)) {
                    _tmpPublicId = null;
                } else {
                    _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId);
                }
                // publicId is set last, matching its place as the final bound column.
                _result.setPublicId(_tmpPublicId);
            } else {
                // Reached when no row has internalAppUserId 0; callers must handle the null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when a read throws, so
            // the query object always returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds a LiveData for the same single-row query; no query runs here, only the statement and
     * its callable are set up.
     */
    @Override
    public final LiveData observeSettings() {
        // Same fixed filter as get, so observers see either the row with internalAppUserId 0 or no
        // row.
        final String _sql = "SELECT * FROM app_user where internalAppUserId = 0";
        // The statement is not released in this method; it is given to UserCallable together with
        // this DAO.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches the app_user table and runs the callable again after
        // the table is invalidated; false means the callable is not wrapped in a transaction. The
        // LiveData is raw-typed, so callers get no compile-time AppUser type for its value.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"app_user"}, false, new UserCallable(this, _statement));
    }
}
