/*
 * Downloads one shared file in two stages: startDownload asks for a download URL either over HTTP
 * (getFileUrlFromInca, when isWebMessaging is true) or over the socket (getFileUrlFromUMS). On
 * success, each path passes the relative path and query params to downloadFromSwift, which fetches
 * the bytes, has the subclass's saveFileToDisk write them, stores the local path and reports
 * success. Every stage change goes through setStatus, which writes the status to the files table
 * and then refreshes the linked message row. The expected order is setCallBack, then
 * onConnectionAvailable, which tells the callback it is ready to get the URL; asynchronous replies
 * check the shared mStatus and stop once it is FAILED.
 */
package com.evdedex.messaging.background;

import android.net.Uri;

import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.api.response.IOnUrlReady;
import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpUtilsKt;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.network.http.DownloadFileRequest;
import com.evdedex.messaging.network.http.IncaGetFileUrlRequest;
import com.evdedex.messaging.network.socket.requests.GetUrlForDownloadRequest;

/**
 * This class downloads a file
 */

public abstract class DownloadFileTask {

    protected DownloadFileTaskBundle mDownloadFileTaskParams;
    /**
     * Filled from the URL response, then used as the path of the byte download and written to the
     * files table.
     */
    private String mRelativePath;
    /**
     * Current stage of the task; isDownloadFailed reads it to drop network replies that arrive
     * after a failure.
     */
    private FilesTable.LoadStatus mStatus = FilesTable.LoadStatus.NOT_STARTED;
    private DownloadFileTaskCallback mDownloadFileTaskCallback;
    /**
     * -1 means there is no files-table row, so setStatus skips the status write and only refreshes
     * the message.
     */
    private long mFileRowId = -1;

    /**
     * Wraps a byte-download error before it is passed to onDownloadFailed and on to the callback.
     */
    public static class SwiftException extends Exception {
        public SwiftException(Throwable e) {
            super(e);
        }
    }

    public DownloadFileTask(DownloadFileTaskBundle downloadFileTaskParams) {
        mDownloadFileTaskParams = downloadFileTaskParams;
        mFileRowId = mDownloadFileTaskParams.getFileRowId();
    }

    private void downloadFromSwift(QueryParams queryParams) {
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "Downloading from swift..");
        setStatus(FilesTable.LoadStatus.DOWNLOADING);
        DownloadFileRequest downloadFileRequest = new DownloadFileRequest(
                mDownloadFileTaskParams.getSwiftDomain(),
                mRelativePath,
                queryParams,
                mDownloadFileTaskParams.getRestParams().mCertificates,
                new ICallback<byte[], Exception>() {
                    @Override
                    public void onSuccess(byte[] result) {
                        // A failure reported meanwhile, for example by onConnectionUnavailable,
                        // sets FAILED; this late result is then discarded without saving.
                        if (isDownloadFailed()) {
                            return;
                        }
                        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "Downloading from swift succeeded! saving file");
                        final String localPath = saveFileToDisk(result);
                        // Success is reported only from the background post-query of the
                        // local-path update, so the path is already stored when the callback runs.
                        MessagingFactory.getInstance().getController().amsFiles
                                .updateLocalPath(mFileRowId, localPath)
                                .setPostQueryOnBackground(data -> onDownloadSucceed(localPath)).execute();
                    }

                    @Override
                    public void onError(Exception error) {
                        if (isDownloadFailed()) {
                            return;
                        }
                        LPLog.INSTANCE.w("DownloadFileTask", "failed to Download from swift ", error);
                        onDownloadFailed(new SwiftException(error));
                    }
                }
        );
        downloadFileRequest.execute();
    }

    private boolean isDownloadFailed() {
        return mStatus == FilesTable.LoadStatus.FAILED;
    }

    private void notifyChange() {
        MessagingFactory.getInstance().getController().amsMessages.updateFileMessageByRowId(mDownloadFileTaskParams.getMessageRowId(), mDownloadFileTaskParams.getFileRowId())
                .execute();
    }

    private void onDownloadFailed(Throwable e) {
        // Token expiry gets its own TOKEN_EXPIRED status; isDownloadFailed checks only FAILED, so
        // replies arriving after an expiry are still processed.
        boolean isExpired = HttpUtilsKt.isTokenExpired(e);
        LPLog.INSTANCE.d("DownloadFileTask", "onDownloadFailed. ", e);
        if (isExpired) {
            setStatus(FilesTable.LoadStatus.TOKEN_EXPIRED);
        } else {
            setStatus(FilesTable.LoadStatus.FAILED);
        }
        if (mDownloadFileTaskCallback != null) {
            mDownloadFileTaskCallback.onDownloadFailed(this, e);
        }
    }

    private void onDownloadSucceed(String localPath) {
        setStatus(FilesTable.LoadStatus.COMPLETED);
        if (mDownloadFileTaskCallback != null) {
            mDownloadFileTaskCallback.onDownloadFinishedSuccessfully(localPath);
        }
    }

    public abstract String saveFileToDisk(byte[] result);

    /**
     * Called when a connection is available. If the task hasn't started yet,
     * it moves to processing and tells the callback it's ready to get the URL
     */
    public void onConnectionAvailable() {
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "onConnectionAvailable");
        // Only the first call acts; from any later status it does nothing. The callback is used
        // without a null check here, so setCallBack must run first.
        if (mStatus == FilesTable.LoadStatus.NOT_STARTED) {
            setStatus(FilesTable.LoadStatus.PROCESSING);
            mDownloadFileTaskCallback.onReadyToGetUrl();
        }
    }

    public void onConnectionUnavailable() {
        onDownloadFailed(new Exception("Failed to Download. connection unavailable"));
    }

    public void setCallBack(DownloadFileTaskCallback callBack) {
        mDownloadFileTaskCallback = callBack;
    }

    public void setStatus(FilesTable.LoadStatus status) {
        mStatus = status;
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + mFileRowId);
        // The message refresh runs in the completion of the status write, so it sees the new
        // status; with no row it runs at once.
        if (mFileRowId != -1) {
            MessagingFactory.getInstance().getController().amsFiles.updateStatus(mFileRowId, mStatus, data -> notifyChange());
        } else {
            notifyChange();
        }
    }

    private void getFileUrlFromInca() {
        setStatus(FilesTable.LoadStatus.REQUESTING_URL);
        String relativePath = mDownloadFileTaskParams.getRelativePath();
        // A null or empty path ends the task before any request, marking it FAILED without calling
        // the download callback.
        if (relativePath == null || relativePath.isEmpty()) {
            setStatus(FilesTable.LoadStatus.FAILED);
            return;
        }

        String fileName;
        // Keeps only the last path segment, e.g. "a/b/c.jpg" gives lastIndexOf 3 and substring(4)
        // = "c.jpg".
        if (relativePath.contains("/")) {
            fileName = relativePath.substring(relativePath.lastIndexOf("/") + 1);

        } else {
            fileName = relativePath;
        }

        IncaGetFileUrlRequest incaGetFileUrlRequest = new IncaGetFileUrlRequest(MessagingFactory.getInstance().getController(),
                mDownloadFileTaskParams.getBrandId(),
                mDownloadFileTaskParams.getConversationId(),
                fileName,
                new ICallback<Uri, Exception>() {
                    @Override
                    public void onSuccess(Uri result) {
                        // The relative path is stored even if the task failed meanwhile, because
                        // the failure check comes after the update.
                        mRelativePath = result.getPath();

                        //update relativePath in db
                        MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(mFileRowId, mRelativePath);

                        if (isDownloadFailed()) {
                            return;
                        }

                        // Query params are taken from the full returned URI, while only its path
                        // part is kept as mRelativePath.
                        QueryParams queryParams = new QueryParams(result);
                        downloadFromSwift(queryParams);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isDownloadFailed()) {
                            return;
                        }
                        // Expired-token errors are passed through unchanged, so onDownloadFailed
                        // checks the original error; other errors are wrapped with a "failed to
                        // generate url." message.
                        boolean isExpired = HttpUtilsKt.isTokenExpired(e);
                        if (isExpired) {
                            onDownloadFailed(e);
                        } else {
                            onDownloadFailed(new Exception("failed to generate url. " + e.toString()));
                        }
                    }
                });

        incaGetFileUrlRequest.execute();
    }

    private void getFileUrlFromUMS() {
        setStatus(FilesTable.LoadStatus.REQUESTING_URL);
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "generateUrlRunnable");
        GetUrlForDownloadRequest job = new GetUrlForDownloadRequest(MessagingFactory.getInstance().getController(), mDownloadFileTaskParams.getBrandId(),
                mDownloadFileTaskParams.getRelativePath(), new IOnUrlReady() {
            @Override
            public void onUrlReady(BaseGenerateURLResponse baseGenerateURLResponse) {

                LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "URL ready!!" + baseGenerateURLResponse.relativePath);
                mRelativePath = baseGenerateURLResponse.relativePath;
                //update relativePath in db
                MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(mFileRowId, mRelativePath);
                if (isDownloadFailed()) {
                    return;
                }
                downloadFromSwift(baseGenerateURLResponse.queryParams);
            }

            @Override
            public void onUrlError(String errorMessage) {
                if (isDownloadFailed()) {
                    return;
                }
                onDownloadFailed(new Exception("failed to generate url." + errorMessage));
            }
        });
        // The request goes out over the shared socket, and the reply arrives through the
        // IOnUrlReady methods above.
        SocketManager.getInstance().send(job);
    }

    public void startDownload(boolean isWebMessaging) {
        // The choice of URL source is made per call; both sources continue into downloadFromSwift.
        if (isWebMessaging) {
            getFileUrlFromInca();
        } else {
            getFileUrlFromUMS();
        }
    }
}
