/*
 * Runs a prepared Room query against the app-user DAO's database and maps the first result row
 * into an AppUser, or returns null when there is none. Plain columns are copied through setters.
 * Timestamp columns pass through the DAO's DateConverter, the language column through its list
 * converter, and the permission-state columns through CursorHelper.toTriState. The query is kept
 * across calls and released only when this object is finalized, while each call closes its own
 * cursor.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.DateConverter;
import app.model.AppUser;
import app.triggers.TriState;
import app.converters.CursorHelper;

import java.util.concurrent.Callable;

public final class UserCallable implements Callable {
    /**
     * Supplies the database and the converters used for the columns.
     */
    public final AppUserDaoImpl appUserDao;
    public final RoomSQLiteQuery statement;

    public UserCallable(AppUserDaoImpl appUserDaoImpl, RoomSQLiteQuery statement) {
        this.appUserDao = appUserDaoImpl;
        this.statement = statement;
    }

    /**
     * Release happens on garbage collection, not after call(), so the same query can be run
     * repeatedly.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Object appUser;
        Cursor cursor = DBUtil.query(this.appUserDao.__db, this.statement, false);
        try {
            // All 22 column indices are resolved by name up front, so a result missing any of them
            // throws before the first row is read.
            int internalAppUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internalAppUserId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int dateOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int phoneNumberCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumberCountryCode");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int preferredLanguagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preferredLanguages");
            int apiTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apiToken");
            int firebaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firebaseToken");
            int askedForCameraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "askedForCameraPermission");
            int askedForContactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "askedForContactPermission");
            int askedForLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "askedForLocationPermission");
            int askedForStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "askedForReadExternalStoragePermission");
            int pushNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canReceivePushNotifications");
            int locationAlwaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUseLocationServicesAlways");
            int locationWhenInUseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUseLocationServicesWhenInUse");
            int contactsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canAccessContacts");
            int cameraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canAccessCamera");
            int mediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canAccessMedia");
            int locationEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasLocationServicesEnabled");
            int publicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicId");
            // Only the first row is used, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // The column is read as a short and narrowed to a byte, which keeps only the low 8
                // bits. A stored 5 stays 5, while 300 would become 44.
                AppUser appUser2 = new AppUser((byte) cursor.getShort(internalAppUserIdIndex));
                // isNull is checked before each read, so a NULL column maps to a null value
                // instead of a number.
                appUser2.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                appUser2.setNickname(cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex));
                // The date of birth is stored as a Long and turned into a Date by the static
                // DateConverter.toDate. getClass() only dereferences the DAO's converter.
                Long dateOfBirth = cursor.isNull(dateOfBirthIndex) ? null : Long.valueOf(cursor.getLong(dateOfBirthIndex));

                DateConverter dateConverter = this.appUserDao.dateConverter;
                dateConverter.getClass();
                appUser2.setDateOfBirth(DateConverter.toDate(dateOfBirth));
                appUser2.setCountryCode(cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex));
                appUser2.setPhoneNumberCountryCode(cursor.isNull(phoneNumberCountryCodeIndex) ? null : cursor.getString(phoneNumberCountryCodeIndex));
                appUser2.setPhoneNumber(cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex));
                AppUserDaoImpl appUserDaoImpl = this.appUserDao;
                String preferredLanguages = cursor.isNull(preferredLanguagesIndex) ? null : cursor.getString(preferredLanguagesIndex);
                // The raw string, or null, goes to the DAO's list converter, which builds the
                // language list.
                appUser2.setPreferredLanguages(appUserDaoImpl.listConverter.toList(preferredLanguages));
                appUser2.setApiToken(cursor.isNull(apiTokenIndex) ? null : cursor.getString(apiTokenIndex));
                appUser2.setFirebaseToken(cursor.isNull(firebaseTokenIndex) ? null : cursor.getString(firebaseTokenIndex));
                // Each asked-for-permission column holds a Long that becomes a Date, in the same
                // way as the date of birth.
                Long askedForCamera = cursor.isNull(askedForCameraIndex) ? null : Long.valueOf(cursor.getLong(askedForCameraIndex));
                DateConverter dateConverter2 = this.appUserDao.dateConverter;
                dateConverter2.getClass();
                appUser2.setAskedForCameraPermission(DateConverter.toDate(askedForCamera));
                Long askedForContact = cursor.isNull(askedForContactIndex) ? null : Long.valueOf(cursor.getLong(askedForContactIndex));
                DateConverter dateConverter3 = this.appUserDao.dateConverter;
                dateConverter3.getClass();
                appUser2.setAskedForContactPermission(DateConverter.toDate(askedForContact));
                Long askedForLocation = cursor.isNull(askedForLocationIndex) ? null : Long.valueOf(cursor.getLong(askedForLocationIndex));

                DateConverter dateConverter4 = this.appUserDao.dateConverter;
                dateConverter4.getClass();
                appUser2.setAskedForLocationPermission(DateConverter.toDate(askedForLocation));
                Long askedForStorage = cursor.isNull(askedForStorageIndex) ? null : Long.valueOf(cursor.getLong(askedForStorageIndex));

                DateConverter dateConverter5 = this.appUserDao.dateConverter;
                dateConverter5.getClass();

                appUser2.setAskedForReadExternalStoragePermission(DateConverter.toDate(askedForStorage));
                // The permission columns are strings mapped to TriState by the static
                // CursorHelper.toTriState, with null passed for a NULL column. permissionConverter
                // is only dereferenced.
                String pushNotifications = cursor.isNull(pushNotificationsIndex) ? null : cursor.getString(pushNotificationsIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState pushNotificationsState = CursorHelper.toTriState(pushNotifications);
                appUser2.setCanReceivePushNotifications(pushNotificationsState);
                TriState locationAlwaysState = CursorHelper.toTriState(cursor.isNull(locationAlwaysIndex) ? null : cursor.getString(locationAlwaysIndex));

                appUser2.setCanUseLocationServicesAlways(locationAlwaysState);
                String locationWhenInUse = cursor.isNull(locationWhenInUseIndex) ? null : cursor.getString(locationWhenInUseIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState locationWhenInUseState = CursorHelper.toTriState(locationWhenInUse);
                appUser2.setCanUseLocationServicesWhenInUse(locationWhenInUseState);
                String contacts = cursor.isNull(contactsIndex) ? null : cursor.getString(contactsIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState contactsState = CursorHelper.toTriState(contacts);

                appUser2.setCanAccessContacts(contactsState);
                String camera = cursor.isNull(cameraIndex) ? null : cursor.getString(cameraIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState cameraState = CursorHelper.toTriState(camera);

                appUser2.setCanAccessCamera(cameraState);
                String media = cursor.isNull(mediaIndex) ? null : cursor.getString(mediaIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState mediaState = CursorHelper.toTriState(media);

                appUser2.setCanAccessMedia(mediaState);
                String locationEnabled = cursor.isNull(locationEnabledIndex) ? null : cursor.getString(locationEnabledIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState locationEnabledState = CursorHelper.toTriState(locationEnabled);
                appUser2.setHasLocationServicesEnabled(locationEnabledState);
                // publicId stays null when its column is NULL.
                String publicId = null;
                if (!cursor.isNull(publicIdIndex)) {
                    publicId = cursor.getString(publicIdIndex);
                }
                appUser2.setPublicId(publicId);
                appUser = appUser2;
            } else {
                appUser = null;
            }
            return appUser;
        } finally {
            // The cursor is closed on every path, including when a column lookup throws; the query
            // is not released here.
            cursor.close();
        }
    }
}
