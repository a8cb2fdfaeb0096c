/*
 * Removes the app's media folders, copies a private file into a content URI, and resolves paths
 * under the app's files directory. Failures are logged through LPLog with an error code rather
 * than thrown; getFilePath reports failure as null and writeFileContent as false.
 */
package com.evdedex.infra.utils

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    /**
     * Deletes children depth-first before the directory itself, since a non-empty directory cannot
     * be deleted; a null listing returns without deleting that directory.
     */
    @JvmStatic
    private fun deleteRecursively(fileOrDirectory: File?) {
        if (fileOrDirectory == null) {
            LPLog.e("FileUtils", ErrorCode.ERR_00000143, "file path is null")
            return
        }

        if (fileOrDirectory.isDirectory) {
            LPLog.d("FileUtils", "deleteRecursive: deleting directory: ${fileOrDirectory.absolutePath}")
            if (fileOrDirectory.listFiles() == null) {
                LPLog.e("FileUtils", ErrorCode.ERR_00000144, "File list is null")
                return
            }
            for (subFile in fileOrDirectory.listFiles()!!) {
                LPLog.d("FileUtils", "deleteRecursive: deleting file: ${subFile.absolutePath}")
                deleteRecursively(subFile)
            }
        }

        fileOrDirectory.delete()
    }

    /**
     * Subfolders that deleteFilesSync clears, each appended to the root path as a plain string.
     */
    private val FILE_DIRS = arrayOf("/images", "/voice", "/documents")

    @JvmStatic
    fun deleteFileAsync(root: File) {
        ThreadPoolExecutor.execute {
            deleteFilesSync(root)
        }
    }

    @JvmStatic
    fun deleteFilesSync(root: File) {
        // For root /data/files this clears /data/files/images, /data/files/voice and
        // /data/files/documents.
        val parentDirectoryPath = root.path
        try {
            for (path in FILE_DIRS) {
                File(parentDirectoryPath + path).deleteRecursively()
            }
        } catch (e: IOException) {
            for (path in FILE_DIRS) {
                deleteRecursively(File(parentDirectoryPath + path))
            }
        }
    }

    @JvmStatic
    @Suppress("BlockingMethodInNonBlockingContext")
    fun writeFileContent(context: Context, privateDirectory: File?, publicDirectory: Uri?): Boolean {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            // With a null publicDirectory the descriptor stays null and creating the output stream
            // fails, which lands in the catch and returns false.
            fileInputStream = FileInputStream(privateDirectory)
            publicDirectory?.let {
                parcelFileDescriptor = context.contentResolver
                    .openFileDescriptor(it, "w")
            }
            fileOutputStream = FileOutputStream(parcelFileDescriptor?.fileDescriptor)
            val soundDataBuf = ByteArray(5 * 1024)

            // Copies in 5 KB chunks until read returns -1; only the first c bytes of each chunk
            // are written.
            while (true) {
                val c: Int = fileInputStream.read(soundDataBuf)
                if (c <= 0) {
                    break
                }
                fileOutputStream.write(soundDataBuf, 0, c)
            }
        } catch (exception: Exception) {
            LPLog.e("FileUtils", ErrorCode.ERR_00000012, "Failed to copy file from privateDir to publicDir. ", exception)
            return false
        } finally {
            try {
                fileInputStream?.close()
                fileOutputStream?.close()
                parcelFileDescriptor?.close()
            } catch (e: IOException) {
                LPLog.e("FileUtils", ErrorCode.ERR_00000013, "Failed to close fileOutputStream/parcelFileDescriptor ", e)
            }
        }
        return true
    }

    /**
     *
     * @param path: The dir to save file in
     * @param fileName: The fileName to save
     */
    @JvmStatic
    fun getFilePath(context: Context, path: String, fileName: String?): File? {
        // path is concatenated to filesDir directly, so it should start with a separator, e.g.
        // /images gives filesDir/images.
        val folder = File(context.applicationContext.filesDir.toString() + path)
        var file: File? = File(folder, fileName)

        // Returns null only when the folder is missing and mkdirs fails; the file itself is never
        // created here.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                LPLog.e("FileUtils", ErrorCode.ERR_00000014, "getFilePath: folder could not be created")
                file = null
            }
        }
        return file
    }
}
