/*
 * Stores and queries rows of the files table, each tied to a message row, and tracks a file's
 * local copy, remote path and load status. Most operations come in two forms: a public method that
 * wraps the work in a DataBaseCommand or hands it to DataBaseExecutor, and a private OnDbThread
 * method that runs the SQL directly. The local path timestamp written on insert and on update lets
 * a caller count the cached local files of a dialog and fetch the oldest ones. Clearing a local
 * path also notifies the message repository, so the related message reflects the change.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.MessagingFactory;

import java.util.ArrayList;
import java.util.List;

public class AmsFiles extends BaseDBRepository {

    /**
     * A callback with variable arguments; updateStatus calls it with an empty array once its
     * update has run.
     */
    public interface ExecutionCallback<T> {
        void onResult(T... results);
    }

    public AmsFiles() {
        // Ties every getDB() call in this class to the files table.
        super("files");
    }

    /**
     * Load status is stored as the enum ordinal, so reordering FilesTable.LoadStatus values would
     * change the meaning of rows already stored.
     */
    private Long addFileOnDbThread(FileMessage fileMessage, long messageRowId) {
        LPLog.INSTANCE.d("AmsFiles", "Adding file: " + fileMessage.getLocalUrl() + " type: " + fileMessage.getFileType());
        ContentValues vals = new ContentValues();
        vals.put("preview", fileMessage.getPreview());
        // The local path and its timestamp are written only when a local path exists, so a file
        // with no local copy gets no timestamp for the oldest-first query.
        if (fileMessage.getLocalUrl() != null) {
            vals.put("localUrl", fileMessage.getLocalUrl());
            vals.put("localUrlTimestamp", Long.valueOf(System.currentTimeMillis()));
        }
        vals.put("fileType", fileMessage.getFileType());
        vals.put("loadStatus", Integer.valueOf(fileMessage.getLoadStatus().ordinal()));
        vals.put("swiftPath", fileMessage.getSwiftPath());
        vals.put("relatedMessageRowID", Long.valueOf(messageRowId));
        return getDB().insert(vals);
    }

    public DataBaseCommand<Long> addFile(final long messageRowId, final FileMessage fileMessage) {
        // The insert is wrapped in a lambda, so it does not run when addFile returns.
        return new DataBaseCommand<>(() -> addFileOnDbThread(fileMessage, messageRowId));
    }

    public DataBaseCommand<FileMessage> getFileByFileRowId(long fileRowId) {
        return new DataBaseCommand<>(() -> getFileByFileRowIdForCommand(fileRowId));
    }

    private FileMessage getFileByFileRowIdForCommand(long fileRowId) {
        return getFileByFileRowIdOnDbThread(fileRowId);
    }

    /**
     * Returns the first row for the id, or null when the cursor is null or empty; the finally
     * block closes the cursor even if FileMessage.fromCursor throws.
     */
    public FileMessage getFileByFileRowIdOnDbThread(long fileRowId) {
        Cursor cursor = getDB().rawQuery("SELECT * FROM files WHERE _id=? ", String.valueOf(fileRowId));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return FileMessage.fromCursor(cursor);
                }
                return null;
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Runs on the calling thread, with no command wrapper, and returns only the first file if
     * several rows point to the same message.
     */
    public FileMessage getFileByMessageRowId(long messageRowId) {
        Cursor cursor = getDB().rawQuery("SELECT * FROM files WHERE relatedMessageRowID=? ", String.valueOf(messageRowId));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return FileMessage.fromCursor(cursor);
                }
                return null;
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public DataBaseCommand<Integer> getNumOfLocalPathFromDB(final String dialogId, final List<String> includeFileTypes) {
        return new DataBaseCommand<>(() -> getNumOfLocalPathOnDbThread(dialogId, includeFileTypes));
    }

    /**
     * Counts files of the dialog whose target_id matches and whose localUrl is non-empty,
     * optionally limited to a set of file types; a null or empty type list applies no type filter,
     * and a null cursor or missing row yields 0.
     */
    private Integer getNumOfLocalPathOnDbThread(String dialogId, List<String> includeFileTypes) {
        StringBuilder query = new StringBuilder("select count(*) from files, messages, dialogs where dialogs.target_id= ? ");
        query.append(" and localUrl <> '' ");
        ArrayList<String> argsArray = new ArrayList<>();
        argsArray.add(dialogId);
        if (includeFileTypes != null && !includeFileTypes.isEmpty()) {
            // One placeholder per requested file type
            StringBuilder inStatement = new StringBuilder(") IN (");
            for (int i = 0; i < includeFileTypes.size(); i++) {
                if (i == 0) {
                    inStatement.append(" ? ");
                } else {
                    inStatement.append(", ? ");
                }
            }
            // The type values follow the dialog id in the argument list, in the same order as
            // their placeholders in the SQL.
            argsArray.addAll(includeFileTypes);
            inStatement.append(") ");
            query.append(" and LOWER(files.fileType");
            query.append(inStatement);
        }
        // These join conditions link files to messages to dialogs; without them the three-table
        // FROM would count every combination of rows.
        query.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id");
        int numOfRecords = 0;
        String[] args = new String[argsArray.size()];
        argsArray.toArray(args);
        Cursor cursor = getDB().rawQuery(query.toString(), args);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    numOfRecords = cursor.getInt(0);
                    LPLog.INSTANCE.d("AmsFiles", "query: number of records with localUrl: " + numOfRecords);
                }
            } finally {
                cursor.close();
            }
        }
        return Integer.valueOf(numOfRecords);
    }

    public DataBaseCommand<ArrayList<String>> getMultipleOldestLocalPathFromDB(final String dialogId, final int limit, final List<String> includeFileTypes) {
        return new DataBaseCommand<>(() -> getMultipleOldestLocalPathOnDbThread(dialogId, includeFileTypes, limit));
    }

    /**
     * Builds the same dialog, local path and type filter as the count query, then orders by
     * localUrlTimestamp ascending so the least recently stored local files come first, up to limit
     * rows.
     */
    private ArrayList<String> getMultipleOldestLocalPathOnDbThread(String dialogId, List<String> includeFileTypes, int limit) {
        ArrayList<String> list = new ArrayList<>();
        StringBuilder query = new StringBuilder("select localUrl from files, messages, dialogs where dialogs.target_id= ? and localUrl <> '' ");
        ArrayList<Object> argsArray = new ArrayList<>();
        argsArray.add(dialogId);
        if (includeFileTypes != null && !includeFileTypes.isEmpty()) {
            // One placeholder per requested file type
            StringBuilder inStatement = new StringBuilder(") IN (");
            for (int i = 0; i < includeFileTypes.size(); i++) {
                if (i == 0) {
                    inStatement.append(" ? ");
                } else {
                    inStatement.append(", ? ");
                }
            }
            argsArray.addAll(includeFileTypes);
            inStatement.append(") ");
            query.append(" and LOWER(files.fileType");
            query.append(inStatement);
        }
        // The limit is added last because its placeholder is the last one in the SQL; it is kept
        // as an Integer, which is why the argument list holds Objects.
        argsArray.add(Integer.valueOf(limit));
        query.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id order by localUrlTimestamp limit ? ;");
        LPLog.INSTANCE.d("AmsFiles", "query: " + query);
        Cursor cursor = getDB().rawQuery(query.toString(), argsArray);
        if (cursor != null) {
            try {
                // Collects every returned row; when nothing matches, the result is an empty list,
                // not null.
                if (cursor.moveToFirst()) {
                    do {
                        String localUrl = cursor.getString(0);
                        LPLog.INSTANCE.d("AmsFiles", "getMultipleOldestLocalPathFromDB: Add to list old file with local url: " + localUrl);
                        list.add(localUrl);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public DataBaseCommand<Integer> removeLocalPathFromDB(final String localUrl) {
        return new DataBaseCommand<>(() -> removeLocalPathOnDbThread(localUrl));
    }

    /**
     * Clears the local path and resets the load status to NOT_STARTED on every row holding this
     * path, then tells the message repository about the related message, and returns the number of
     * updated rows.
     */
    private Integer removeLocalPathOnDbThread(String localUrl) {
        LPLog log = LPLog.INSTANCE;
        log.d("AmsFiles", "query: searching and removing localUrl: " + localUrl);
        ContentValues values = new ContentValues();
        values.put("localUrl", "");
        values.put("loadStatus", Integer.valueOf(FilesTable.LoadStatus.NOT_STARTED.ordinal()));
        // The lookup must run before the update, because afterwards no row holds this localUrl
        // anymore.
        FileMessage file = getFileByLocalUrl(localUrl);
        // When no file matches, -1 is still passed to updateMessageFileChanged.
        long messageRowId = file != null ? file.getRelatedMessageRowID() : -1L;
        int recordAffected = getDB().update(values, "localUrl=?", new String[]{localUrl});
        MessagingFactory.getInstance().getController().amsMessages.updateMessageFileChanged(messageRowId);
        log.d("AmsFiles", "query: removed " + recordAffected + " records");
        return Integer.valueOf(recordAffected);
    }

    /**
     * Queries by exact local path and returns the first match or null; the cursor is always
     * closed.
     */
    private FileMessage getFileByLocalUrl(String localUrl) {
        Cursor cursor = getDB().query(null, "localUrl=? ", new String[]{localUrl}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public DataBaseCommand<Void> updateLocalPath(long fileRowId, String localPath) {
        return new DataBaseCommand<>(() -> updateLocalPathOnDbThread(localPath, fileRowId));
    }

    /**
     * Refreshing the timestamp together with the path makes the file count as the newest local
     * copy in the oldest-first query.
     */
    private Void updateLocalPathOnDbThread(String localPath, long fileRowId) {
        ContentValues values = new ContentValues();
        values.put("localUrl", localPath);
        values.put("localUrlTimestamp", Long.valueOf(System.currentTimeMillis()));
        getDB().update(values, "_id =? ", new String[]{String.valueOf(fileRowId)});
        return null;
    }

    public void updateRelativePath(Long fileRowId, String relativePath) {
        // Queued on DataBaseExecutor with no result or callback, so the caller cannot tell when
        // the remote path is written.
        DataBaseExecutor.execute(() -> updateRelativePathOnDbThread(relativePath, fileRowId));
    }

    private void updateRelativePathOnDbThread(String relativePath, Long fileRowId) {
        ContentValues values = new ContentValues();
        values.put("swiftPath", relativePath);
        getDB().update(values, "_id =? ", new String[]{String.valueOf(fileRowId)});
    }

    public void updateStatus(long fileRowId, FilesTable.LoadStatus newStatus, ExecutionCallback<Void> executionCallback) {
        // A null callback is allowed; when one is given, it runs after the status row is updated,
        // on whatever thread DataBaseExecutor runs the task.
        DataBaseExecutor.execute(() -> updateStatusOnDbThread(newStatus, fileRowId, executionCallback));
    }

    private void updateStatusOnDbThread(FilesTable.LoadStatus newStatus, long fileRowId, ExecutionCallback<Void> executionCallback) {
        ContentValues values = new ContentValues();
        values.put("loadStatus", Integer.valueOf(newStatus.ordinal()));
        getDB().update(values, "_id =? ", new String[]{String.valueOf(fileRowId)});
        LPLog.INSTANCE.d("AmsFiles", "updateStatus :" + newStatus + " file:" + fileRowId);
        if (executionCallback != null) {
            executionCallback.onResult(new Void[0]);
        }
    }
}
