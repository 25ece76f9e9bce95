/*
 * Shared helpers for screens that show a show. They merge two LiveData sources into one stream of
 * pairs, copy Exif tags from a source image into a JPEG file through a temporary file, and read an
 * image's orientation in degrees. They also open links in a custom tab or an in-app page viewer,
 * color buttons from a show's hex color, normalize phone numbers to international form, and run
 * staged emulator checks. The custom tab package found by openUrl is kept in a field of the
 * object, so the browser search runs again on later calls only while no package has been found.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.Button

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.google.android.play.core.review.ReviewManagerFactory
import com.garnoro.close.R
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.regex.Pattern

import org.apache.sanselan.ImageReadException
import org.apache.sanselan.Sanselan
import org.apache.sanselan.common.IImageMetadata
import org.apache.sanselan.formats.jpeg.JpegImageMetadata
import org.apache.sanselan.formats.tiff.TiffImageMetadata
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants
import org.apache.sanselan.ImageWriteException
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory
import org.apache.sanselan.formats.tiff.write.TiffOutputField
import org.apache.sanselan.formats.tiff.write.TiffOutputSet

import app.emulator.EmulatorSignals
import app.model.Show

object ShowUtils {

    /**
     * Emits a new pair whenever either source emits, so the observer always sees the latest value
     * of both. Until a source has emitted, its slot is null: showData emitting A first gives (A,
     * null), and trialData then emitting B gives (A, B).
     */
    @JvmStatic
    fun <S, T> mergeLiveData(showData: LiveData<S>, trialData: LiveData<T>): MediatorLiveData<Pair<S?, T?>> {
        val result = MediatorLiveData<Pair<S?, T?>>()

        // Both lambdas capture these locals, so each emission reuses the other source's last value
        // instead of resetting it.
        var show: S? = null
        var trial: T? = null
        result.addSource(showData) {
            show = it
            result.value = Pair(show, trial)
        }
        result.addSource(trialData) {
            trial = it
            result.value = Pair(show, trial)
        }

        return result
    }

    /**
     * Copies the Exif fields of the source into the file, except the tags in the exclusion list.
     * @param source image of which the tags will be copied
     * @param file image in which tags will be written
     */
    @JvmStatic
    fun copyExifTags(source: ImageSource, file: File) {
        // Tags in this list are not copied but are removed from the target, so the target's own
        // size tags are dropped rather than taken from the source.
        val okayTagsToKeep = arrayListOf<Any?>(
            ExifTagConstants.EXIF_TAG_IMAGE_WIDTH_IFD0,
            ExifTagConstants.EXIF_TAG_IMAGE_HEIGHT_IFD0,
            ExifTagConstants.EXIF_TAG_EXIF_IMAGE_WIDTH,
            ExifTagConstants.EXIF_TAG_EXIF_IMAGE_LENGTH,
            ExifTagConstants.EXIF_TAG_IMAGE_WIDTH,
            ExifTagConstants.EXIF_TAG_IMAGE_HEIGHT
        )

        var outputStream: OutputStream? = null
        // The rewritten image goes to a sibling file first, so the target is only replaced after a
        // complete write.
        val temp = File(file.absolutePath + ".tmp")
        try {
            val sourceSet = readOutputSet(source)
            // The target's current Exif set is the base, and the source byte order is its default
            // when the target has no Exif.
            val correctlySizedOuputSet = getOutputSet(sourceSet.byteOrder, file)
            // Fields are moved between sets without converting byte order, so differing byte
            // orders stop the copy and leave the target unchanged.
            if (sourceSet.byteOrder != correctlySizedOuputSet.byteOrder) return

            correctlySizedOuputSet.getOrCreateExifDirectory()

            for (directoryItem in ArrayList(sourceSet.directories)) {
                val sourceDirectory = directoryItem as TiffOutputDirectory
                // A directory type that cannot be added to the target is skipped with all of its
                // fields.
                val directory = getOrCreateDirectory(correctlySizedOuputSet, sourceDirectory) ?: continue

                for (fieldItem in ArrayList(sourceDirectory.fields)) {
                    val sourceField = fieldItem as TiffOutputField
                    if (okayTagsToKeep.contains(sourceField.tagInfo)) {
                        // listed tag: only remove it from the target
                        directory.removeField(sourceField.tagInfo)
                    } else {
                        // replace the target's field with the source field
                        directory.removeField(sourceField.tagInfo)
                        // The target field is removed first so that the set holds one field per
                        // tag.
                        directory.add(sourceField)
                    }
                }
            }

            outputStream = BufferedOutputStream(FileOutputStream(temp))
            // Writes the original image data with the merged metadata into the temporary file.
            ExifRewriter().updateExifMetadataLossless(file, outputStream, correctlySizedOuputSet)

            outputStream.close()
            // The temporary file takes the target's name only when the old file was deleted; if
            // deletion fails, the finally block removes the temporary file and the original stays.
            if (file.delete())
                temp.renameTo(file)
        } catch (e: ImageReadException) {
            e.printStackTrace()
        } catch (e: ImageWriteException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes the stream again when an exception skipped the normal close; a close failure
            // here is ignored.
            try {
                outputStream?.close()
            } catch (_: IOException) {
            }

            // Removes any leftover temporary file after success, early return or failure.
            if (temp.exists())
                temp.delete()
        }
    }


    /**
     * Returns the target's directory of the same type, creating and adding one when it is missing.
     * It returns null when Sanselan rejects the new directory, and copyExifTags then skips that
     * directory.
     */
    @JvmStatic
    fun getOrCreateDirectory(outputSet: TiffOutputSet, directory: TiffOutputDirectory): TiffOutputDirectory? {
        // Get the appropriate directory
        return outputSet.findDirectory(directory.type) ?: run {
            // if the directory is not created, create it
            val newDirectory = TiffOutputDirectory(directory.type)
            try {
                outputSet.addDirectory(newDirectory)
                newDirectory
            } catch (e: ImageWriteException) {
                null
            }
        }
    }

    /**
     * Reads the Exif orientation of the image in degrees,
     * falling back to the media store when the image has no Exif data.
     */
    @JvmStatic
    fun readExifOrientation(context: Context, closeImageSource: ImageSource): Int {
        // Stays 0 unless a known Exif value is found; every failure also yields 0.
        var orientation = 0
        try {
            // use closes the image stream even when reading the metadata throws.
            closeImageSource.openInputStream().use {
                // either read the orientation from the image meta data or from the media store
                val metadata = Sanselan.getMetadata(it, closeImageSource.file.name)
                // Only JPEG metadata carries Exif here, so any other format goes to the media
                // store query.
                val tiffField: TiffImageMetadata? = if (metadata is JpegImageMetadata) {
                    metadata.exif
                } else null

                orientation = if (tiffField != null) {
                    val field = tiffField.findField(ExifTagConstants.EXIF_TAG_ORIENTATION)
                    field?.intValue ?: 0
                } else {
                    // backup plan
                    val cursor = context.contentResolver.query(closeImageSource.fileUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
                    // The cursor is closed on both branches, and a null cursor or an empty result
                    // gives 0.
                    cursor?.let {
                        if (cursor.moveToFirst()) {
                            it.getInt(0).also { cursor.close() }
                        } else 0.also { cursor.close() }
                    } ?: 0
                }

                // Only Exif value 8 becomes 270 and 6 becomes 90; every other value, including one
                // read from the media store column, becomes 0.
                orientation = if (orientation != 0) {
                    when (orientation) {
                        8 -> 270
                        6 -> 90
                        else -> 0
                    }
                } else 0
            }
        } catch (e: ImageReadException) {
            AppLog.log("Reading EXIF orientation ImageReadException:")
            return 0
        } catch (e: IOException) {
            AppLog.log("Reading EXIF orientation IOException:")
            return 0
        } catch (t: Throwable) {
            // Catching Throwable means no failure while reading the image or querying the resolver
            // escapes; the caller always gets a number.
            AppLog.log("Reading EXIF orientation Throwable:")
            return 0
        }

        if (orientation != 0) return orientation

        return 0
    }

    /**
     * Either read the outputSet from the file
     *  or create a new one if it is not available
     */
    @JvmStatic
    @Throws(IOException::class, ImageReadException::class, ImageWriteException::class)
    fun getOutputSet(defaultType: Int, file: File): TiffOutputSet {
        // Builds the set that copyExifTags writes into the target file. The file's existing Exif
        // output set is used when it is a JPEG with Exif; otherwise a new empty set is made.
        var tiffField: TiffImageMetadata? = null
        val metadata: IImageMetadata? = Sanselan.getMetadata(file)
        var outputSet: TiffOutputSet? = null

        if (null != metadata) {
            if (metadata is JpegImageMetadata) {
                tiffField = metadata.exif
                if (null != tiffField) {
                    outputSet = tiffField.outputSet
                }
            }
        }
        if (null == outputSet) {
            // A new set takes the byte order from the file's Exif header when there is one, else
            // the caller's defaultType.
            outputSet = TiffOutputSet(tiffField?.contents?.header?.byteOrder ?: defaultType)
        }

        return outputSet
    }

    /**
     * Preferably read the outputSet from the source image
     *  Otherwise create a new one, with byte order 73 when the image has none
     */
    @JvmStatic
    @Throws(IOException::class, ImageReadException::class, ImageWriteException::class)
    fun readOutputSet(source: ImageSource): TiffOutputSet {
        // Returns the source image's Exif as an output set, or an empty set when the source has
        // none. These are the fields copyExifTags copies into the target.
        var outputSet: TiffOutputSet? = null
        var tiffField: TiffImageMetadata? = null

        // read the output set from the meta data of the source image
        source.openInputStream().use {
            val metadata = Sanselan.getMetadata(it, source.file.name)
            if (null != metadata) {
                if (metadata is JpegImageMetadata) {
                    tiffField = metadata.exif
                    if (null != tiffField) {
                        outputSet = tiffField?.outputSet
                    }
                }
            }
        }
        if (null == outputSet) {
            // When the source has no Exif header the byte order falls back to 73, which
            // copyExifTags then compares with the target's byte order.
            outputSet = TiffOutputSet(tiffField?.contents?.header?.byteOrder ?: 73)
        }
        // Both branches above assign outputSet, so it is never null here.
        return outputSet!!
    }

    /**
     * Caches the package chosen for custom tabs; it stays null when none qualifies, so the search
     * is repeated on the next call.
     */
    var customTabPackage: String? = null

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // The package search runs only on the first call or after a search that found nothing.
        if (customTabPackage == null) {
            val STABLE_PACKAGE = "com.android.chrome"
            val BETA_PACKAGE = "com.chrome.beta"
            val DEV_PACKAGE = "com.chrome.dev"
            val LOCAL_PACKAGE = "com.google.android.apps.chrome"

            // A probe intent for a plain web URL, used only to find which apps handle web links;
            // it is never started.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val pm = context.packageManager
            // test for default behavior
            val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
            val defaultViewHandlerPackageName = defaultViewHandlerInfo?.activityInfo?.packageName

            // get all apps that can handle web urls
            val allWebHandlePackages = pm.queryIntentActivities(activityIntent, 0)

            // search for packages, the can also handle the open custom tabs action
            val packagesSupportingCustomTabs = ArrayList<String>()
            // Keeps a web handler only if the same package also offers the custom tabs service,
            // checked with resolveService.
            for (info in allWebHandlePackages) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // Picks the package in this order: none, the single candidate, the user's default
            // browser if it supports custom tabs and no specialized handler claims web links, then
            // the four fixed package names in order, else null.
            customTabPackage = when {
                packagesSupportingCustomTabs.isEmpty() -> {
                    null
                }
                packagesSupportingCustomTabs.size == 1 -> {
                    packagesSupportingCustomTabs[0]
                }
                !TextUtils.isEmpty(defaultViewHandlerPackageName)
                        && !hasSpecializedHandlerIntents(context, activityIntent)
                        && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName) -> {
                    defaultViewHandlerPackageName
                }
                packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> {
                    STABLE_PACKAGE
                }
                packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> {
                    BETA_PACKAGE
                }
                packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> {
                    DEV_PACKAGE
                }
                packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> {
                    LOCAL_PACKAGE
                }
                else -> {
                    null
                }
            }
        }

        // With a package the link opens as a custom tab that slides up and slides down on exit;
        // without one it opens in WebPageViewerActivity.
        if (customTabPackage != null) {
            AppLog.log("Open url:$url in custom tab met package:$customTabPackage")
            val builder = CustomTabsIntent.Builder()
            builder.setStartAnimations(
                context,
                R.anim.slide_up,
                R.anim.no_change
            )

            builder.setExitAnimations(context, R.anim.no_change, R.anim.slide_down)

            val customTabsIntent1 = builder.build()
            // Pinning the package makes the intent go to the chosen browser instead of showing a
            // chooser.
            customTabsIntent1.intent.setPackage(customTabPackage)
            try {
                customTabsIntent1.intent.setData(Uri.parse(url))
                ContextCompat.startActivity(context, customTabsIntent1.intent, customTabsIntent1.startAnimationBundle)
            } catch (e: RuntimeException) {
                // A RuntimeException while parsing or starting the tab, for example when no
                // activity handles it, falls back to the in-app viewer with the same URL extra.
                AppLog.logError("Open url:$url with not functioning, fallback on old browser", e)
                val webPageIntent1 = Intent(context, WebPageViewerActivity::class.java)
                webPageIntent1.putExtra("com.garnoro.close.WEB_PAGE_URL", url)
                context.startActivity(webPageIntent1)
            }
        } else {
            AppLog.log("Open url:$url in web page viewer")
            val webPageIntent = Intent(context, WebPageViewerActivity::class.java)
            webPageIntent.putExtra("com.garnoro.close.WEB_PAGE_URL", url)
            context.startActivity(webPageIntent)
        }

    }

    // Returns true if another app declares a specialized intent filter
    // (with data authorities and data paths) that handles the given intent.
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        // Queries with GET_RESOLVED_FILTER so that each ResolveInfo carries the intent filter to
        // inspect.
        try {
            //noinspection WrongConstant
            val handlers = context.packageManager
                    .queryIntentActivities(
                            intent,
                            PackageManager.GET_RESOLVED_FILTER
                    )

            if (handlers == null || handlers.size == 0) {
                return false
            }

            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A filter with no data authorities or no data paths is a generic web handler and
                // does not count.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            // Any runtime failure of the query is logged and treated as having no specialized
            // handler.
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
        }

        return false
    }

    @JvmStatic
    fun requestInAppReview(activity: Activity) {
        // Creates the review manager from the application context when available, but launches the
        // flow on the activity itself.
        val context: Context = activity.applicationContext ?: activity

        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The review flow starts only after the request succeeds; a failed request is dropped
        // without a message.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }

    @JvmField
    var emptyValue = ""

    @JvmStatic
    fun applyButtonColors(button: Button, show: Show) {
        // Tints the button with the show's background color and picks black or white text for
        // contrast, with fixed resource colors for the disabled state.
        val context = button.context
        val backgroundColor = getShowBackgroundColor(context, show)
        val disabledColor = ContextCompat.getColor(button.context, R.color.buttonBasicDisabledBackground)
        // ColorStateList uses the first matching state set, so the not-enabled entry must come
        // before the empty set, which matches every state.
        button.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                disabledColor,
                backgroundColor
            )
        )

        // Weighted brightness from 0 to 1: gray 0x808080 gives 128 × (0.299 + 0.587 + 0.114) / 255
        // ≈ 0.502, so black text; pure red gives 0.299, so white text.
        val luminance = ((0.299 * Color.red(backgroundColor)) + (0.587 * Color.green(backgroundColor)) + (0.114 * Color.blue(backgroundColor))) / 255
        val textColor = when {
            luminance <= 0.5 -> Color.WHITE
            else -> Color.BLACK
        }
        
        val disabledColorTxt = ContextCompat.getColor(button.context, R.color.buttonDisabledTextColor)
        button.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    disabledColorTxt,
                    textColor
                )
            )
        )
    }

    @JvmStatic
    fun getShowTextColor(context: Context, show: Show): Int {
        // Uses the same luminance rule as applyButtonColors so that text elsewhere matches button
        // text on the same show color.
        val backgroundColor = getShowBackgroundColor(context, show)
        val luminance = ((0.299 * Color.red(backgroundColor)) + (0.587 * Color.green(backgroundColor)) + (0.114 * Color.blue(backgroundColor))) / 255
        return when {
            luminance <= 0.5 -> Color.WHITE
            else -> Color.BLACK
        }
    }

    @JvmStatic
    fun getShowBackgroundColor(context: Context, show: Show): Int {
        // A missing, empty or unparsable show color falls back to the defaultShowBackground
        // resource.
        return parseColorOrNull(show.chatMessageBackgroundColor)
                ?: ContextCompat.getColor(context, R.color.defaultShowBackground)
    }

    /**
     * COLOR
     * colourHexNoDash is a hex colour without the leading "#"
     */
    @JvmStatic
    fun parseColorOrNull(colorHexNoDash: String?): Int? {
        // "FF0000" becomes "#FF0000" and parses to opaque red. Null or empty input gives null
        // without parsing, and a string that Color.parseColor rejects is logged and also gives
        // null.
        if (colorHexNoDash == null || colorHexNoDash.isEmpty()) return null
        return try {
            Color.parseColor("#$colorHexNoDash")
        } catch (e: Exception) {
            AppLog.log("parseWithoutDashColorOrNull parse exception")
            null
        }
    }

    /**
     * Normalize phone number and country code to international phone number
     * @param countryCallingCode country calling code, format: "31"
     * @param inputPhoneNumber original phone number which might contains wrong dash and not +.
     * @return normalized phone with country code which looks like "+31612345678"
     */
    @JvmStatic
    fun normalizePhoneNumber(countryCallingCode: String, inputPhoneNumber: String): String {
        // Remove all irrelevant chars. "+" char is retained.
        var phoneNumber = inputPhoneNumber.replace(Pattern.compile("[^0-9+]").toRegex(), "")

        // Convert to the start to + code
        phoneNumber = phoneNumber.replace(Pattern.compile("^00").toRegex(), "+")
        // if the phone number already contains the country calling code, but with with extra zero
        // Like +310612345678,
        phoneNumber = phoneNumber.replace("^\\+${countryCallingCode}0+".toRegex(), "+$countryCallingCode")
        // if a phone number starts with just 0
        if (Pattern.compile("^0").matcher(phoneNumber).find()) {
            // With code "31", "06-1234 5678" is stripped to "0612345678", loses its one leading
            // zero and becomes "+31612345678".
            phoneNumber = Pattern.compile("^0").matcher(phoneNumber).replaceAll("")
            phoneNumber = "+$countryCallingCode$phoneNumber"
        } else {
            // A number starting with digits 1 to 9 is taken as local without the trunk zero:
            // "612345678" becomes "+31612345678". One that already starts with "+" is left as is.
            val phoneFirstLetter = Pattern.compile("^[1-9]").matcher(phoneNumber)
            if (phoneFirstLetter.find()) {
                phoneNumber = "+$countryCallingCode$phoneNumber"
            }
        }
        // "0031 0612345678" has become "+310612345678" after the 00 rule and then "+31612345678"
        // after the zero after the country code was removed. An input with no digits or plus gives
        // "".
        return phoneNumber
    }

    /**
     * is emulator
     */
    @JvmStatic
    fun isEmulator(context: Application): Boolean {
        // Stage one: any single match among these build properties means an emulator. Boolean.or
        // is not short-circuit, so every property is read.
        val buildDetails = Build.FINGERPRINT.startsWith("generic")
            .or(Build.MODEL.contains("google_sdk"))
            .or(Build.MODEL.lowercase().contains("droid4x"))
            .or(Build.MODEL.contains("Emulator"))
            .or(Build.MODEL.contains("Android SDK built for x86"))
            .or(Build.BOARD.lowercase().contains("nox"))
            .or(Build.BOOTLOADER.lowercase().contains("nox"))
            .or(Build.HARDWARE.lowercase().contains("nox"))
            .or(Build.PRODUCT.lowercase().contains("nox"))
            .or(Build.SERIAL.lowercase().contains("nox"))
            .or(Build.MANUFACTURER.contains("Genymotion"))
            .or(Build.HOST.contains("Droid4x-BuildStation"))
            .or(Build.HARDWARE == "goldfish")
            .or(Build.HARDWARE == "vbox86")
            .or(Build.PRODUCT == "sdk")
            .or(Build.PRODUCT.startsWith("google_sdk"))
            .or(Build.PRODUCT == "sdk_x86")
            .or(Build.PRODUCT == "vbox86p")
            .or(Build.HARDWARE.startsWith("vbox86"))
            .or(Build.MANUFACTURER.startsWith("iToolsAVM"))
            .or(Build.MODEL.startsWith("iToolsAVM"))
            .or(Build.DEVICE.startsWith("iToolsAVM"))
            .or(Build.BRAND.startsWith("generic"))
            .or((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")))
            .or("google_sdk" == Build.PRODUCT)

        if (buildDetails)
            return true

        // Stage two: these seven checks each add one, and two or more matches mean an emulator, so
        // one odd property alone is not enough.
        var score = 0
        if (Build.PRODUCT in listOf("sdk_x86_64", "sdk_google_phone_x86", "sdk_google_phone_x86_64", "sdk_google_phone_arm64", "vbox86p")) score++
        if (Build.MANUFACTURER == "unknown") score++
        if (Build.BRAND == "generic" || Build.BRAND.equals("android", ignoreCase = true) || Build.BRAND in listOf("generic_arm64", "generic_x86", "generic_x86_64")) score++
        if (Build.DEVICE in listOf("generic", "generic_arm64", "generic_x86", "generic_x86_64", "vbox86p")) score++
        if (Build.MODEL in listOf("sdk", "Android SDK built for arm64", "Android SDK built for armv7", "Android SDK built for x86", "Android SDK built for x86_64")) score++
        if (Build.HARDWARE == "ranchu") score++
        if (Build.FINGERPRINT.contains("sdk_google_phone_arm64") || Build.FINGERPRINT.contains("sdk_google_phone_armv7")) score++

        if (score >= 2)
            return true


        // Stage three checks the EmulatorSignals lists and the two proc files; any hit returns
        // true.
        if (EmulatorSignals.anyPresent(EmulatorSignals.knownSignatures) ||
            EmulatorSignals.anyPresent(EmulatorSignals.extraSignatures) ||
            EmulatorSignals.anyPresent(EmulatorSignals.otherSignatures) ||
            run {
                val pipes: Array<File> = arrayOf(File("/proc/tty/drivers"), File("/proc/cpuinfo"))
                pipes.any {
                    if (it.exists() && it.canRead()) {
                        // Only the first 1024 bytes of each file are read. After a read failure
                        // the buffer keeps its zero bytes and is still searched.
                        val buff = ByteArray(1024)
                        try {
                            val fis = FileInputStream(it)
                            fis.read(buff)
                            fis.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The bytes are decoded with the platform default charset before the
                        // substring search.
                        val red = String(buff)
                        // only the first signature is compared with the file content
                        (0 until 1).any { index ->
                            red.contains(EmulatorSignals.procSignatures[index])
                        }
                    } else false
                } ||
                    EmulatorSignals.anyPresent(EmulatorSignals.lateSignatures) ||
                    EmulatorSignals.anyPresent(EmulatorSignals.finalSignatures)
            })
            return true

        // installed emulator apps, launchers and running services
        return run {
            // Last stage: looks for installed packages, launchers and running services whose names
            // match the listed package prefixes.
            val pm = context.packageManager
            val launcherIntent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
            val launcherResolveInfos: MutableList<ResolveInfo> = pm.queryIntentActivities(launcherIntent, 0)
            // True when any launcher activity belongs to a package with the com.bluestacks.
            // prefix.
            val giveMeBlueStackDefaultLauncher = launcherResolveInfos.any { ai ->
                ai.activityInfo.packageName.startsWith("com.bluestacks.")
            }

            val listAppsSearch = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            // The cn.itools. prefix counts only when the build product also starts with iToolsAVM.
            val listApps = listAppsSearch.filter { ai ->
                ai.packageName.startsWith("com.vphone.") ||
                        ai.packageName.startsWith("com.bignox.") ||
                        ai.packageName.startsWith("me.haima.") ||
                        ai.packageName.startsWith("com.bluestacks.") ||
                        (ai.packageName.startsWith("cn.itools.") && Build.PRODUCT.startsWith("iToolsAVM")) ||
                        ai.packageName.startsWith("com.kop.") ||
                        ai.packageName.startsWith("com.kaopu.") ||
                        ai.packageName.startsWith("com.microvirt.") ||
                        ai.packageName == "com.google.android.launcher.layouts.genymotion"
            }
            var hasListApps = listApps.isNotEmpty()

            if (!hasListApps) {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Running services are checked only when no matching app was found, and at most 30
                // services are returned.
                val services = manager.getRunningServices(30)
                hasListApps = services.any { info ->
                    info.service.className.startsWith("com.bluestacks.")
                }
            }
            // The result is true if either the launcher check or the app or service check matched.
            giveMeBlueStackDefaultLauncher || hasListApps
        }
    }

}
