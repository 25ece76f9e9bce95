package viewmodel

import android.os.Parcel

/**
 * The parts of ObjectWrapper left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
private object ObjectWrapperLibraryBranches {

    fun isEmoji(i: Int): Boolean {
        return (target as FlutterJNI).nativeFlutterTextUtilsIsEmoji(i)
    }

    /**
     * Copies the input stream into the file in 64 KiB chunks using a pooled buffer. Returns false
     * on an IOException instead of throwing.
     */
    override fun j(data: Any, file: File, options: k3.h_2): Boolean {
        var stream: OutputStream? = null
        val bufferedIn = data as InputStream
        val buffer = (target as b_2).c(
            65536,
            ByteArray::class.java,
        ) as ByteArray
        try {
            var success = false
            try {
                stream = FileOutputStream(file)
                var read: Int
                // A return of -1 marks end of stream. Each pass writes only the bytes actually
                // read.
                while ((bufferedIn.read(buffer).also { read = it }) != -1) {
                    stream.write(buffer, 0, read)
                }
                // An explicit close inside the try means a failed flush on close counts as
                // failure, not success.
                stream.close()
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d(
                        "StreamEncoder",
                        "Failed to encode data onto the OutputStream",
                        e
                    )
                }
            } finally {
                try {
                    // Closes again in case the loop threw before the first close. Errors from this
                    // second close are ignored.
                    stream?.close()
                } catch (e: IOException) {
                }
            }
            // The outer finally hands the buffer back to the pool on every path, including
            // exceptions.
            return success
        } finally {
            (target as b_2).put(buffer)
        }
    }

    fun isVariationSelector(i: Int): Boolean {
        return (target as FlutterJNI).nativeFlutterTextUtilsIsVariationSelector(i)
    }



    override fun d(
        googleApiClient: com.google.android.gms.common.api.a_2.e_2,
        status: p9.h_2<Void>
    ) {
        val parcelable = target as o_2?
        val service = (googleApiClient as t8.d_2).v() as t8.a_2
        // Sends the parcelable (or a null marker) to the remote service as a one-way transaction.
        val parcel = Parcel.obtain()
        // The interface token must come first, so the receiver can check which interface is being
        // called.
        parcel.writeInterfaceToken(service.b)
        if (parcelable == null) {
            // A leading 0 or 1 tells the receiver whether a parcelable follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, 0)
        }
        try {
            // The final flag 1 makes the call one-way, so there is no reply parcel.
            service.a.transact(1, parcel, null, 1)
        } finally {
            // Recycled even when transact throws, so the pooled parcel is not leaked.
            parcel.recycle()
        }

        // Completes with null as soon as the one-way call returns. It does not wait for the remote
        // side to act.
        status.a(null)
    }
}
