/*
 * Reads the device's phone numbers into a map keyed by normalized phone number. The current user's
 * phone country code drives the normalization. Without that code, no query runs, an empty map is
 * returned and the cached field keeps its previous value. With the code, each returned row becomes
 * a PhoneContact that keeps both the raw and the normalized number. The result is both returned
 * and stored in phoneContacts.
 */
package app.sync

import android.app.Application
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import app.triggers.PhoneType
import app.util.ShowUtils.normalizePhoneNumber
import com.garnoro.close.model.transfer.PhoneContact

class PhoneContactsLoader(
    val application: Application,
    val appUserService: AppUserService
) {
    companion object {
        /**
         * The loader instance is passed in explicitly because a companion function has no instance
         * of its own.
         */
        fun loadPhoneContacts(context: PhoneContactsLoader): HashMap<String, PhoneContact> {
            val phoneContacts: HashMap<String, PhoneContact> = HashMap()
            val countryCode = context.appUserService.appUser?.phoneNumberCountryCode
            if (countryCode != null) {
                // Rows whose account_type is 'google' are filtered out by the selection. Under SQL
                // comparison rules, rows whose account_type is NULL are also excluded, because
                // NULL <> 'google' is not true.
                val cursor = context.application.contentResolver.query(
                    CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                        "_id",
                        "display_name",
                        CommonDataKinds.Phone.NUMBER,
                        CommonDataKinds.Phone.TYPE,
                        ContactsContract.RawContacts.ACCOUNT_TYPE
                    ), "account_type <> 'google' ", null, null
                )
                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val contactId =
                                cursor.getString(cursor.getColumnIndex("_id"))
                            val name =
                                cursor.getString(cursor.getColumnIndex("display_name"))

                            val number = cursor.getString(
                                cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
                            )

                            val phoneTypeEnum: PhoneType
                            val phoneType =
                                cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Phone.TYPE))

                            // Any other type code, such as a fax or custom type, maps to OTHER.
                            phoneTypeEnum = when (phoneType) {
                                CommonDataKinds.Phone.TYPE_MOBILE -> PhoneType.MOBILE
                                CommonDataKinds.Phone.TYPE_HOME -> PhoneType.HOME
                                CommonDataKinds.Phone.TYPE_WORK -> PhoneType.WORK
                                else -> PhoneType.OTHER
                            }

                            val foundPhoneNumber =
                                normalizePhoneNumber(countryCode, number)

                            val phoneContact =
                                PhoneContact(
                                    idOnDevice = contactId,
                                    displayName = name,
                                    phoneNumber = foundPhoneNumber,
                                    phoneNumberOnDevice = number,
                                    phoneType = phoneTypeEnum
                                )

                            // If two rows normalize to the same number, only the row read last is
                            // kept.
                            phoneContacts[foundPhoneNumber] = phoneContact
                        }
                    }
                    cursor.close()
                }

                // This is set even when the cursor was null, in which case the cached map is
                // empty.
                context.phoneContacts = phoneContacts
            }
            return phoneContacts
        }
    }

    /**
     * Holds the last loaded map. It stays null until a load runs with a known country code.
     */
    var phoneContacts: HashMap<String, PhoneContact>? = null
}
