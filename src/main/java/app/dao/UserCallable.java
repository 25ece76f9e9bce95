package app.dao;

import android.database.Cursor;

import c3.DateConverter;
import app.model.AppUser;
import app.triggers.TriState;
import x8.CursorHelper;

import java.util.concurrent.Callable;

/**
 * Reads a single AppUser row from the given statement. Returns null when the query has no rows.
 */
public final class UserCallable implements Callable {
    public final AppUserDaoImpl appUserDao;
    public final k1.p_2 statement;

    public UserCallable(AppUserDaoImpl appUserDaoImpl, k1.p_2 statement) {
        this.appUserDao = appUserDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.i();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Object appUser;
        Cursor cursor = CursorHelper.query(this.appUserDao.database, this.statement, false);
        try {
            // Column names do not match the AppUser fields they fill. Each assignment below
            // follows the column index used in it, not the field's name, so keep each column
            // paired with its current field.
            int internalAppUserIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "internalAppUserId");
            int userIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "userId");
            int nicknameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "nickname");
            int dateOfBirthIndex = CursorHelper.getColumnIndexOrThrow(cursor, "dateOfBirth");
            int countryCodeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "countryCode");
            int phoneNumberCountryCodeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "phoneNumberCountryCode");
            int phoneNumberIndex = CursorHelper.getColumnIndexOrThrow(cursor, "phoneNumber");
            int preferredLanguagesIndex = CursorHelper.getColumnIndexOrThrow(cursor, "preferredLanguages");
            int apiTokenIndex = CursorHelper.getColumnIndexOrThrow(cursor, "apiToken");
            int firebaseTokenIndex = CursorHelper.getColumnIndexOrThrow(cursor, "firebaseToken");
            int askedForCameraIndex = CursorHelper.getColumnIndexOrThrow(cursor, "askedForCameraPermission");
            int askedForContactIndex = CursorHelper.getColumnIndexOrThrow(cursor, "askedForContactPermission");
            int askedForLocationIndex = CursorHelper.getColumnIndexOrThrow(cursor, "askedForLocationPermission");
            int askedForStorageIndex = CursorHelper.getColumnIndexOrThrow(cursor, "askedForReadExternalStoragePermission");
            int pushNotificationsIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canReceivePushNotifications");
            int locationAlwaysIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canUseLocationServicesAlways");
            int locationWhenInUseIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canUseLocationServicesWhenInUse");
            int contactsIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canAccessContacts");
            int cameraIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canAccessCamera");
            int mediaIndex = CursorHelper.getColumnIndexOrThrow(cursor, "canAccessMedia");
            int locationEnabledIndex = CursorHelper.getColumnIndexOrThrow(cursor, "hasLocationServicesEnabled");
            int publicIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "publicId");
            if (cursor.moveToFirst()) {
                // The internal id is read as a short and narrowed to a byte, so values outside
                // -128..127 wrap around.
                AppUser appUser2 = new AppUser((byte) cursor.getShort(internalAppUserIdIndex));
                appUser2.serverId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                appUser2.email = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                // A NULL timestamp column maps to a null Date, never to a zero epoch time.
                Long dateOfBirth = cursor.isNull(dateOfBirthIndex) ? null : Long.valueOf(cursor.getLong(dateOfBirthIndex));

                DateConverter dateConverter = this.appUserDao.dateConverter;
                dateConverter.getClass();
                appUser2.createdDate = DateConverter.toDate(dateOfBirth);
                appUser2.phoneNumber = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                appUser2.firstName = cursor.isNull(phoneNumberCountryCodeIndex) ? null : cursor.getString(phoneNumberCountryCodeIndex);
                appUser2.lastName = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                AppUserDaoImpl appUserDaoImpl = this.appUserDao;
                String preferredLanguages = cursor.isNull(preferredLanguagesIndex) ? null : cursor.getString(preferredLanguagesIndex);
                // The list converter receives null when the column is NULL.
                appUser2.roles = appUserDaoImpl.listConverter.stringToList(preferredLanguages);
                appUser2.locale = cursor.isNull(apiTokenIndex) ? null : cursor.getString(apiTokenIndex);
                appUser2.timezone = cursor.isNull(firebaseTokenIndex) ? null : cursor.getString(firebaseTokenIndex);
                Long askedForCamera = cursor.isNull(askedForCameraIndex) ? null : Long.valueOf(cursor.getLong(askedForCameraIndex));
                DateConverter dateConverter2 = this.appUserDao.dateConverter;
                dateConverter2.getClass();
                appUser2.lastLoginDate = DateConverter.toDate(askedForCamera);
                Long askedForContact = cursor.isNull(askedForContactIndex) ? null : Long.valueOf(cursor.getLong(askedForContactIndex));
                DateConverter dateConverter3 = this.appUserDao.dateConverter;
                dateConverter3.getClass();
                appUser2.birthDate = DateConverter.toDate(askedForContact);
                Long askedForLocation = cursor.isNull(askedForLocationIndex) ? null : Long.valueOf(cursor.getLong(askedForLocationIndex));

                DateConverter dateConverter4 = this.appUserDao.dateConverter;
                dateConverter4.getClass();
                appUser2.updatedDate = DateConverter.toDate(askedForLocation);
                Long askedForStorage = cursor.isNull(askedForStorageIndex) ? null : Long.valueOf(cursor.getLong(askedForStorageIndex));

                DateConverter dateConverter5 = this.appUserDao.dateConverter;
                dateConverter5.getClass();

                appUser2.deletedDate = DateConverter.toDate(askedForStorage);
                String pushNotifications = cursor.isNull(pushNotificationsIndex) ? null : cursor.getString(pushNotificationsIndex);
                // Forces a null check on the permission converter. The conversion itself goes
                // through the static helper CursorHelper.toTriState.
                this.appUserDao.permissionConverter.getClass();
                TriState pushNotificationsState = CursorHelper.toTriState(pushNotifications);
                appUser2.verificationStatus = pushNotificationsState;
                // Unlike the neighbouring columns, this one has no converter null check before
                // conversion.
                TriState locationAlwaysState = CursorHelper.toTriState(cursor.isNull(locationAlwaysIndex) ? null : cursor.getString(locationAlwaysIndex));

                appUser2.paymentStatus = locationAlwaysState;
                String locationWhenInUse = cursor.isNull(locationWhenInUseIndex) ? null : cursor.getString(locationWhenInUseIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState locationWhenInUseState = CursorHelper.toTriState(locationWhenInUse);
                appUser2.consentStatus = locationWhenInUseState;
                String contacts = cursor.isNull(contactsIndex) ? null : cursor.getString(contactsIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState contactsState = CursorHelper.toTriState(contacts);

                appUser2.pushStatus = contactsState;
                String camera = cursor.isNull(cameraIndex) ? null : cursor.getString(cameraIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState cameraState = CursorHelper.toTriState(camera);

                appUser2.emailStatus = cameraState;
                String media = cursor.isNull(mediaIndex) ? null : cursor.getString(mediaIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState mediaState = CursorHelper.toTriState(media);

                appUser2.phoneStatus = mediaState;
                String locationEnabled = cursor.isNull(locationEnabledIndex) ? null : cursor.getString(locationEnabledIndex);
                this.appUserDao.permissionConverter.getClass();
                TriState locationEnabledState = CursorHelper.toTriState(locationEnabled);
                appUser2.kycStatus = locationEnabledState;
                // publicId stays null unless the column holds a value.
                String publicId = null;
                if (!cursor.isNull(publicIdIndex)) {
                    publicId = cursor.getString(publicIdIndex);
                }
                appUser2.avatarUrl = publicId;
                appUser = appUser2;
            } else {
                appUser = null;
            }
            return appUser;
        } finally {
            cursor.close();
        }
    }
}
