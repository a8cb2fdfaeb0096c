/*
 * Runs image, voice and document transfers for a messaging client on one background dispatch
 * queue. Public calls and service intents are packed into Messages whose arg1 selects the request
 * kind. handleMessage then builds a typed upload or download task, adds it to one of two queues
 * and waits for the socket before the task goes ahead. Progress listeners are stored under an
 * upload task id or a download file row id, and are called and dropped when the task reports its
 * result. One timeout message and one broadcast receiver serve every queued task; when the timer
 * fires or the network is lost, each queued task is told the connection is unavailable.
 */
package com.evdedex.messaging.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.Infra;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.callbacks.AuthStateSubscription;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.model.Consumer;
import com.evdedex.infra.network.http.HttpException;
import com.evdedex.infra.network.http.HttpUtilsKt;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.utils.DateUtils;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.BaseUploadTask;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.background.filesharing.ReUploadFileTaskBundle;
import com.evdedex.messaging.background.filesharing.UploadFileTaskBundle;
import com.evdedex.messaging.background.filesharing.document.DownloadDocumentTask;
import com.evdedex.messaging.background.filesharing.document.UploadDocumentTask;
import com.evdedex.messaging.background.filesharing.document.UploadDocumentTaskBundle;
import com.evdedex.messaging.background.filesharing.image.DownloadImageTask;
import com.evdedex.messaging.background.filesharing.image.ReUploadImageTaskBundle;
import com.evdedex.messaging.background.filesharing.image.UploadImageTaskBundle;
import com.evdedex.messaging.background.filesharing.voice.DownloadVoiceTask;
import com.evdedex.messaging.background.filesharing.voice.ReUploadVoiceTask;
import com.evdedex.messaging.background.filesharing.voice.UploadVoiceTask;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.exception.FileSharingException;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.network.http.RestRequestParams;
import com.evdedex.messaging.offline.OfflineMessagingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import jh.TokenExpiredHandler;

import s.DownloadListenerMap;

/**
 * This service is responsible to manage files (Image Files, Voice Files, Document Files etc.. ) upload/download process
 * Add download tasks to queue and upload task to queue.
 */
public class FileSharingManager extends DispatchQueue implements BackgroundActionsService.ServiceActioner {

    private static final String TAG = "FileSharingManager";

    /**
     * Request kinds travel in Message.arg1 and are dispatched by handleMessage, while
     * TIMEOUT_MESSAGE is matched against Message.what; request messages leave what at 0, so they
     * are not taken for a timeout.
     */
    private static final int BACKGROUND_MESSAGE_NEW_UPLOAD_REQUEST = 1;
    private static final int BACKGROUND_MESSAGE_REUPLOAD_FILE_REQUEST = 2;
    private static final int BACKGROUND_MESSAGE_NEW_DOWNLOAD_REQUEST = 3;
    private static final int TIMEOUT_MESSAGE = 4;
    private static final int BACKGROUND_MESSAGE_DELETE_LOCAL_FILES_REQUEST = 5;

    /**
     * Keys of the Bundle passed from the public entry points to handleMessage. The service entry
     * points read intent extras under separate string names.
     */
    private static final String BACKGROUND_KEY_BRAND_ID = "brandId";
    private static final String BACKGROUND_KEY_TARGET_ID = "targetId";
    private static final String BACKGROUND_KEY_FILE_RELATIVE_PATH = "relativePath";
    private static final String BACKGROUND_KEY_MESSAGE_ROW_ID = "messageRowId";
    private static final String BACKGROUND_KEY_FILE_ROW_ID = "fileRowId";
    private static final String BACKGROUND_KEY_ORIGINAL_CONVERSATION_ID = "ORIGINAL_CONVERSATION_ID";
    private static final String BACKGROUND_KEY_FILE_URI = "uri";
    private static final String BACKGROUND_KEY_FILE_CAPTION = "caption";
    private static final String BACKGROUND_KEY_FILE_FROM_CAMERA = "fileFromCamera";
    private static final String BACKGROUND_KEY_EVENT_ID = "EVENT_ID";
    private static final String BACKGROUND_KEY_ORIGINAL_LOCAL_URI_PATH = "ORIGINAL_LOCAL_URI_PATH";
    private static final String BACKGROUND_KEY_THUMBNAIL_LOCAL_URI_PATH = "THUMBNAIL_LOCAL_URI_PATH";
    private static final String BACKGROUND_KEY_ORIGINAL_MESSAGE_TIME = "ORIGINAL_MESSAGE_TIME";
    private static final String BACKGROUND_KEY_FILE_SHARING_TYPE = "fileSharingType";
    private static final String BACKGROUND_KEY_URI_LIST = "uriList";

    // the amount of time allowed for waiting for the socket connection.
    private final int mDownloadTimeoutMs;
    /**
     * Per-type limits, each read once from configuration. The limit for the request's type becomes
     * the delay of the shared timeout message.
     */
    private final int mUploadImageTimeoutMs;
    private final int mUploadVoiceTimeoutMs;
    private final int mUploadDocumentTimeoutMs;

    /**
     * Cached swift service URL. It is filled by the first request that finds it empty and then
     * reused for later requests of any brand.
     */
    private String mSwiftDomain;
    /**
     * Cached REST settings. They are refilled only while isNotValid reports true, so the first
     * valid brand's values are kept.
     */
    private RestRequestParams mRestParams = new RestRequestParams();

    // Broadcast receiver for connection status while waiting for connection
    private LocalBroadcastReceiver mLocalBroadcastReceiver = null;

    private final Messaging mController;

    /**
     * Download listeners keyed by file row id. A second listener for the same row replaces the
     * first and does not start a second download.
     */
    private final DownloadListenerMap mFileDownloadProgressListener = new DownloadListenerMap();
    /**
     * Next upload task id. Being static, it is shared by every instance. It is read and
     * incremented only inside a block synchronized on the class, so ids run 0, 1, 2 in allocation
     * order.
     */
    private static int UPLOAD_TASK_ID = 0;
    /**
     * Upload listeners keyed by the task id carried in Message.arg2. Entries are added before the
     * message is sent and removed when the task ends.
     */
    private final SparseArray<FileUploadProgressListener> mFileUploadProgressListener = new SparseArray<>();

    /**
     * Upload tasks in start order. The list is copy-on-write, so loops over it walk a snapshot
     * while callbacks remove entries, as handleUploadFinished does inside its own loop.
     */
    private final CopyOnWriteArrayList<BaseUploadTask> mQueuedUploadFiles = new CopyOnWriteArrayList<>();
    /**
     * Download tasks that are waiting or running. A task is removed on success or on any failure
     * that is not a token expiry.
     */
    private final CopyOnWriteArrayList<DownloadFileTask> mQueuedDownloadFiles = new CopyOnWriteArrayList<>();

    private final Context mContext; // NOSONAR

    /**
     * Reads the four timeouts from configuration and routes each message this queue delivers to
     * handleMessage.
     */
    public FileSharingManager(Messaging controller, Context context) {
        super("FileSharingManager");
        mContext = context;
        mController = controller;

        mDownloadTimeoutMs = Configuration.getInteger(R.integer.download_file_timeout_ms);
        mUploadImageTimeoutMs = Configuration.getInteger(R.integer.image_upload_timeout_ms);
        mUploadVoiceTimeoutMs = Configuration.getInteger(R.integer.voice_upload_timeout_ms);
        mUploadDocumentTimeoutMs = Configuration.getInteger(R.integer.document_upload_timeout_ms);

        setHandleMessageCallback(this::handleMessage);
    }

    /**
     * Stops waiting for a connection. The broadcast receiver is dropped first so that a late
     * connection update cannot call updateConnectionAvailable. Then every queued upload and
     * download is told the connection is unavailable. The queues themselves are not cleared here.
     */
    private void abortConnection() {
        LPLog.INSTANCE.d(TAG, "Connection unavailable. aborting waiting tasks..");
        unregisterReceiver();

        for (BaseUploadTask uploadFile : mQueuedUploadFiles) {
            uploadFile.onConnectionUnavailable();
        }

        for (DownloadFileTask downloadFile : mQueuedDownloadFiles) {
            downloadFile.onConnectionUnavailable();
        }
    }

    /**
     * Called after a download leaves the queue. It looks only at the download queue, and once that
     * queue is empty it cancels the shared timeout and stops listening for connection broadcasts.
     */
    private void checkNoMoreDownloadTasks() {
        if (mQueuedDownloadFiles.isEmpty()) {
            LPLog.INSTANCE.d(TAG, "Finished handling all the messages");
            removeTimer();
            unregisterReceiver();
        }
    }

    /**
     * Upload counterpart of checkNoMoreDownloadTasks. It looks only at the upload queue before
     * cancelling the shared timer and receiver.
     */
    private void checkNoMoreUploadTasks() {
        if (mQueuedUploadFiles.isEmpty()) {
            LPLog.INSTANCE.d(TAG, "Finished handling all the messages");
            removeTimer();
            unregisterReceiver();
        }
    }

    /**
     * Maps the type's common file type to a concrete task; document tasks also receive the full
     * type. Any other common type is logged and thrown as FileSharingException, which
     * runNewDownloadFileTask catches.
     */
    private DownloadFileTask createDownloadFileTask(FileSharingType fileSharingType, DownloadFileTaskBundle bundle) throws FileSharingException {
        switch (fileSharingType.getCommonFileType()) {
            case IMAGE:
                return new DownloadImageTask(bundle);
            case AUDIO:
                return new DownloadVoiceTask(bundle);
            case DOCUMENT:
                return new DownloadDocumentTask(bundle, fileSharingType);
            default:
                String exceptionMessage = "createDownloadFileTask: cannot create DownloadFileTask. Received unknown file type: " + fileSharingType;
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000096, exceptionMessage);
                throw new FileSharingException(exceptionMessage);
        }
    }

    /**
     * Display Toast message
     *
     * @param stringResource the error string to display.
     */
    private void makeToast(final int stringResource) {
        // Must run on a thread with a Looper, which is why showToastMessage posts it to the main
        // thread.
        Toast.makeText(mContext, stringResource, Toast.LENGTH_LONG).show();
    }

    /**
     * Passed to handleTokenExpiration as the expiry callback. It forwards the expiry to the
     * controller's events proxy and returns null.
     */
    private TokenExpiredHandler handleTokenExpired() {
        mController.mEventsProxy.onTokenExpired();

        return null;
    }

    /**
     * Service path for downloads. It reads the target from intent extras, with row ids defaulting
     * to -1 when missing, and turns the listener result into a service success or failure, showing
     * a toast on failure.
     */
    private void downloadFileFromService(FileSharingType fileSharingType, Intent intent, final BackgroundActionsService.ServiceActionCallbackListener serviceActionCallbackListener) {
        final String brandId = intent.getStringExtra("service_extra_brand_id");
        String contacId = intent.getStringExtra("service_extra_target_id");
        String relativePath = intent.getStringExtra("service_extra_file_uri");
        long messageRowId = intent.getLongExtra("service_extra_message_row_id", -1);
        long fileRowId = intent.getLongExtra("service_extra_file_row_id", -1);
        String conversationId = intent.getStringExtra("extra_conversation_id");


        if (TextUtils.isEmpty(relativePath)) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000098,
                    "downloadFile: Error getting one of the required params for uploading a file");
        }

        LPLog.INSTANCE.d(TAG, "downloadFile: starting a thread from the service. " + "Download Params: " + "swiftUri=" + relativePath);
        // downloadFile stores this listener under fileRowId, so it is the one called when this
        // row's download ends, unless a later request for the same row replaces it.
        downloadFile(fileSharingType, brandId, contacId, relativePath, messageRowId, fileRowId, conversationId, new FileSharingManager.FileDownloadProgressListener() {

            @Override
            public void onDoneDownload() {
                // Return callback to the service
                serviceActionCallbackListener.onSuccess(brandId);
            }

            @Override
            public void onFailedDownload(Throwable exception) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000099, "onFailedDownload", exception);
                // Callbacks arrive off the main thread, so the toast goes through
                // showToastMessage.
                showToastMessage(R.string.lp_failed_download_toast_message);

                // Return callback to the service
                serviceActionCallbackListener.onFail(brandId);
            }
        });
    }

    /**
     * Runs on the queue. It unpacks a download request, refreshes the service URLs, restarts the
     * shared timer with the download limit, and then builds and queues the task.
     */
    private void handleNewDownloadRequest(FileSharingType fileSharingType, Message msg) {
        Bundle data = msg.getData();
        String brandId = data.getString(BACKGROUND_KEY_BRAND_ID);
        String contactId = data.getString(BACKGROUND_KEY_TARGET_ID);
        String relativePath = data.getString(BACKGROUND_KEY_FILE_RELATIVE_PATH);
        long messageRowId = data.getLong(BACKGROUND_KEY_MESSAGE_ROW_ID);
        long fileRowId = data.getLong(BACKGROUND_KEY_FILE_ROW_ID);
        String conversationId = data.getString(BACKGROUND_KEY_ORIGINAL_CONVERSATION_ID);

        LPLog.INSTANCE.d(TAG, "runNewDownloadFileTask: data.getString(RELATIVE_PATH) = " + relativePath + " fileRowId = " + fileRowId + " messageRowId = " + messageRowId + " conversationId = " + conversationId);

        // Must run before the task bundle is built, because the bundle reads mSwiftDomain and
        // mRestParams.
        updateServicesUrl(brandId);

        setTimeout(mDownloadTimeoutMs);
        // fileRowId is passed twice: once for the bundle and once as taskId, because download
        // listeners are stored under the file row id. Example: downloadFile stores row 42's
        // listener under key 42, and the task's callback looks it up with taskId 42.
        runNewDownloadFileTask(fileSharingType, brandId, contactId, relativePath, messageRowId, fileRowId, fileRowId, conversationId);
    }

    /**
     * Builds an upload task of the requested type from the Bundle and starts it. The id in arg2
     * was allocated by uploadFile and links the task to its listener. The shared timer is reset to
     * the chosen type's limit before the task starts.
     */
    private void handleNewUploadRequest(FileSharingType fileSharingType, Message msg) {
        Bundle data = msg.getData();
        String brandId = data.getString(BACKGROUND_KEY_BRAND_ID);
        String targetId = data.getString(BACKGROUND_KEY_TARGET_ID);
        Uri uri = Uri.parse(data.getString(BACKGROUND_KEY_FILE_URI));
        String caption = data.getString(BACKGROUND_KEY_FILE_CAPTION);
        boolean fileFromCamera = data.getBoolean(BACKGROUND_KEY_FILE_FROM_CAMERA, false);
        LPLog.INSTANCE.d(TAG, "runNewUploadFileTask: data.getString(FILE_URI) = " + data.getString(BACKGROUND_KEY_FILE_URI));
        updateServicesUrl(brandId);

        // Task id allocated by uploadFile. It is also handed to each bundle's build together with
        // the context.
        int id = msg.arg2;

        BaseUploadTask uploadFileTask = null;
        try {
            // Images take two extra options: the camera flag, and whether to blur the thumbnail,
            // which comes from the controller.
            if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.IMAGE) {
                UploadImageTaskBundle uploadImageTaskBundle = new UploadImageTaskBundle();
                uploadImageTaskBundle
                        .addMessage(mController.getMaskedMessage(brandId, caption))
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(uri)
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .addImageFromCamera(fileFromCamera)
                        .addBlurEffect(mController.shouldApplyThumbnailBlur())
                        .build(id, mContext);
                uploadFileTask = new UploadImageTask(uploadImageTaskBundle, mUploadImageTimeoutMs);

                // Each new request restarts the one shared timer, so every queued task now has
                // this type's full limit.
                setTimeout(mUploadImageTimeoutMs);

            } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.AUDIO) {
                UploadFileTaskBundle uploadVoiceTaskBundle = new UploadFileTaskBundle();
                uploadVoiceTaskBundle.addMessage(mController.getMaskedMessage(brandId, caption))
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(uri)
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .build(id, mContext);
                uploadFileTask = new UploadVoiceTask(uploadVoiceTaskBundle, mUploadVoiceTimeoutMs);

                setTimeout(mUploadVoiceTimeoutMs);

            } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.DOCUMENT) {
                UploadDocumentTaskBundle uploadDocumentTaskBundle = new UploadDocumentTaskBundle();
                uploadDocumentTaskBundle.addMessage(mController.getMaskedMessage(brandId, caption))
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(uri)
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .build(id, mContext);
                // The last argument is false here, while handleReUploadRequest passes true.
                uploadFileTask = new UploadDocumentTask(mContext, uploadDocumentTaskBundle, mUploadDocumentTimeoutMs, false);

                setTimeout(mUploadDocumentTimeoutMs);
            }

            // no task was created, return
            if (uploadFileTask == null) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000091,
                        "handleNewUploadRequest: cannot crate UploadTask");
                return;
            }

            // The task is queued and started only once a bundle has been built without error.
            runNewUploadFileTask(uploadFileTask, brandId, id);
        } catch (FileSharingException e) {
            // The bundle failed before the task was queued, so only the listener needs cleaning
            // up. A broadcast carries the error text, the listener hears the failure and is
            // removed, and the idle check may stop the timer and receiver.
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000092, "Exception while handling new upload request.", e);
            sendFileUploadFailedStatus(e);
            // uploadFile registered the listener under this id before sending the message.
            mFileUploadProgressListener.get(id).onFailedUpload(e);
            mFileUploadProgressListener.remove(id);
            checkNoMoreUploadTasks();
        }
    }

    /**
     * Re-sends a file that already has an event id. The request returns at once if its event id
     * matches a queued upload task, so the same message is not uploaded twice. Otherwise it
     * rebuilds a bundle of the right type from the stored local path.
     */
    private void handleReUploadRequest(FileSharingType fileSharingType, Message msg) {
        Bundle data = msg.getData();
        String eventID = data.getString(BACKGROUND_KEY_EVENT_ID);
        int id = msg.arg2;

        // check if we already handle this eventID in the queue
        for (BaseUploadTask t : mQueuedUploadFiles) {
            String taskEventID = t.getEventId();

            LPLog.INSTANCE.d(TAG, "createNewReUploadImageTask: event id: " + eventID + " taskEventId =" + taskEventID);
            if (TextUtils.equals(taskEventID, eventID)) {
                LPLog.INSTANCE.d(TAG, "createNewReUploadImageTask: event id: " + eventID + " is already in progress. no need to resend.");
                return;
            }
        }

        String brandId = data.getString(BACKGROUND_KEY_BRAND_ID);
        String targetId = data.getString(BACKGROUND_KEY_TARGET_ID);
        String caption = data.getString(BACKGROUND_KEY_FILE_CAPTION);
        String originalLocalPath = data.getString(BACKGROUND_KEY_ORIGINAL_LOCAL_URI_PATH);
        String thumbnailLocalPath = data.getString(BACKGROUND_KEY_THUMBNAIL_LOCAL_URI_PATH);
        long originalMessageTime = data.getLong(BACKGROUND_KEY_ORIGINAL_MESSAGE_TIME);
        long fileRowId = data.getLong(BACKGROUND_KEY_FILE_ROW_ID);
        // reUploadFile never writes this key, so requests that come from it always read false
        // here.
        boolean fileFromCamera = data.getBoolean(BACKGROUND_KEY_FILE_FROM_CAMERA, false);

        LPLog.INSTANCE.d(TAG, "createNewReUploadImageTask: " + "thumbnailLocalUriPath = " + thumbnailLocalPath);

        // Must come before the bundles are built, because they read mSwiftDomain and mRestParams.
        updateServicesUrl(brandId);

        BaseUploadTask uploadFileTask = null;
        try {
            // The original local path is parsed again as the file URI. Images also carry the
            // thumbnail path, event id, row id and original message time.
            if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.IMAGE) {
                ReUploadImageTaskBundle reUploadImageTaskBundle = new ReUploadImageTaskBundle();
                reUploadImageTaskBundle.addFileRowId(fileRowId)
                        .addOriginalLocalPath(originalLocalPath)
                        .addThumbnailLocalPath(thumbnailLocalPath)
                        .addEventID(eventID)
                        .addOriginalMessageTime(originalMessageTime)
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(Uri.parse(originalLocalPath))
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .addMessage(mController.getMaskedMessage(brandId, caption))
                        .addImageFromCamera(fileFromCamera)
                        .addBlurEffect(mController.shouldApplyThumbnailBlur())
                        .build(id, mContext);

                uploadFileTask = new ReUploadImageTask(reUploadImageTaskBundle, mUploadImageTimeoutMs);

                setTimeout(mUploadImageTimeoutMs);

            } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.DOCUMENT) {
                UploadDocumentTaskBundle uploadDocumentTaskBundle = new UploadDocumentTaskBundle();
                uploadDocumentTaskBundle.addMessage(mController.getMaskedMessage(brandId, caption))
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(Uri.parse(originalLocalPath))
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .addEventID(eventID)
                        .addFileRowId(fileRowId)
                        .addOriginalMessageTime(originalMessageTime)
                        .build(id, mContext);
                // Passes true, where handleNewUploadRequest passes false.
                uploadFileTask = new UploadDocumentTask(mContext, uploadDocumentTaskBundle, mUploadDocumentTimeoutMs, true);

                setTimeout(mUploadDocumentTimeoutMs);
            } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.AUDIO) {
                ReUploadFileTaskBundle reUploadFileTaskBundle = new ReUploadFileTaskBundle();
                reUploadFileTaskBundle.addFileRowId(fileRowId)
                        .addEventID(eventID)
                        .addOriginalMessageTime(originalMessageTime)
                        .addMessage(mController.getMaskedMessage(brandId, caption))
                        .addBrandId(brandId)
                        .addTargetId(targetId)
                        .addFileUri(Uri.parse(originalLocalPath))
                        .addSwiftDomain(mSwiftDomain)
                        .addRestDomain(mRestParams)
                        .build(id, mContext);

                uploadFileTask = new ReUploadVoiceTask(reUploadFileTaskBundle, mUploadVoiceTimeoutMs);

                setTimeout(mUploadVoiceTimeoutMs);
            }

            // Reached when the common type is not image, document or audio.
            if (uploadFileTask == null) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000093,
                        "handleNewUploadRequest: uploadFileTask is null");
                return;
            }

            runNewUploadFileTask(uploadFileTask, brandId, id);
        } catch (FileSharingException e) {
            // Same cleanup as the new-upload path, except that no failure broadcast is sent.
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000094, "Exception while handling upload request.", e);
            mFileUploadProgressListener.get(id).onFailedUpload(e);
            mFileUploadProgressListener.remove(id);
            checkNoMoreUploadTasks();
        }
    }

    /**
     * The single handler for this queue. A timeout is recognised by what and aborts only if
     * something is still queued. Every other message carries the type ordinal and the request kind
     * in arg1.
     */
    private void handleMessage(Message msg) {
        LPLog.INSTANCE.d(TAG, "onHandleMessage");

        if (msg.what == TIMEOUT_MESSAGE) {
            if (!mQueuedUploadFiles.isEmpty() || !mQueuedDownloadFiles.isEmpty()) {
                LPLog.INSTANCE.d(TAG, "Timeout for sending files. aborting.");
                abortConnection();
            }
            return;
        }

        Bundle data = msg.getData();
        // -1 marks a missing type and maps to UNKNOWN.
        int fileSharingTypeValue = data.getInt(BACKGROUND_KEY_FILE_SHARING_TYPE, -1);

        FileSharingType fileSharingType = FileSharingType.UNKNOWN;
        if (fileSharingTypeValue != -1) {
            // values()[n] throws ArrayIndexOutOfBoundsException for an index outside the enum, so
            // only ordinals written by this class belong in this key.
            fileSharingType = FileSharingType.values()[fileSharingTypeValue];
        }
        switch (msg.arg1) {
            case BACKGROUND_MESSAGE_NEW_UPLOAD_REQUEST:
                handleNewUploadRequest(fileSharingType, msg);
                break;

            case BACKGROUND_MESSAGE_REUPLOAD_FILE_REQUEST:
                handleReUploadRequest(fileSharingType, msg);
                break;

            case BACKGROUND_MESSAGE_NEW_DOWNLOAD_REQUEST:
                handleNewDownloadRequest(fileSharingType, msg);
                break;

            case BACKGROUND_MESSAGE_DELETE_LOCAL_FILES_REQUEST:
                // The list is built by removeMultipleOlderFiles. A missing list is ignored.
                ArrayList<String> localUrisToDelete = msg.getData().getStringArrayList(BACKGROUND_KEY_URI_LIST);
                if (localUrisToDelete != null) {
                    removeLocalFilesFromDirectoryAndFilePathsFromDB(localUrisToDelete);
                }
                break;

            default:
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000090,
                        "Unknown message type " + msg.arg1 + " found");
                break;
        }
    }

    /**
     * True while either queue still holds a task.
     */
    private boolean isFilesInProgress() {
        return mQueuedUploadFiles.size() > 0 || mQueuedDownloadFiles.size() > 0;
    }

    /**
     * Asks the socket manager for the state of the brand's connection URL. The upload path uses
     * the result to decide whether a finished upload can be published; the download path only logs
     * it.
     */
    private boolean isSocketClose(String brandId) {
        String wsUrl = mController.mAccountsController.getConnectionUrl(brandId);
        SocketManager socketManager = SocketManager.getInstance();
        SocketState socketState = socketManager.getSocketState(wsUrl);

        LPLog.INSTANCE.i(TAG, "Current socket state: " + socketState);

        // Return true in all states except when connecting, open
        switch (socketState) {
            case CONNECTING:
            case OPEN:
                return false;
            default:
                return true;
        }
    }

    /**
     * Receiver callback while tasks wait. A socket-ready update for this brand that reports not
     * ready aborts only when the network is also gone. A connection update either wakes every
     * queued task or, without network, aborts. A disconnect while the network is still up leaves
     * the tasks waiting until the timer fires and handleMessage aborts them.
     */
    private void onConnectionBroadcast(final String brandId, Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "BROADCAST_KEY_SOCKET_READY_ACTION")) {
            String brandIdBroadcast = intent.getStringExtra("BROADCAST_KEY_BRAND_ID");
            boolean socketReady = intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false);
            if (brandId.equals(brandIdBroadcast) && !socketReady && !InternetConnectionService.isNetworkAvailable()) {
                abortConnection();
            }
        } else if (Objects.equals(intent.getAction(), "BROADCAST_AMS_CONNECTION_UPDATE_ACTION")) {
            boolean connected = intent.getBooleanExtra("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", false);

            LPLog.INSTANCE.d(TAG, "waiting for connection - got update, connected = " + connected);

            if (connected) {
                updateConnectionAvailable();
            } else if (!InternetConnectionService.isNetworkAvailable()) {
                abortConnection();
            }
        }
    }

    /**
     * Service path for re-uploads. It reads the original event id, message time and row id from
     * the intent, with -1 defaults for the longs, and reports the outcome to the service callback.
     */
    private void reUploadFileFromService(FileSharingType fileSharingType, Intent intent, final BackgroundActionsService.ServiceActionCallbackListener serviceActionCallbackListener) {

        final String brandId = intent.getStringExtra("service_extra_brand_id");
        String contactId = intent.getStringExtra("service_extra_target_id");
        String message = intent.getStringExtra("service_extra_message");
        String eventId = intent.getStringExtra("service_extra_event_id");
        long originalMessageTime = intent.getLongExtra("extra_original_message_time", -1);
        long fileRowId = intent.getLongExtra("service_extra_file_row_id", -1);

        LPLog.INSTANCE.d(TAG, "reUploadImage: starting a thread from the service."
                + " Upload Params: eventId = " + eventId
                + ", " + "fileRowId = " + fileRowId + ", " + "message = " + LPLog.INSTANCE.mask(message));

        // The message text from the intent is used as the caption of the re-sent file.
        reUploadFile(fileSharingType, brandId, contactId, message, eventId, originalMessageTime, fileRowId, new FileSharingManager.FileUploadProgressListener() {

            @Override
            public void onDoneUpload() {
                // Return callback to the service
                serviceActionCallbackListener.onSuccess(brandId);

                LPLog.INSTANCE.i(TAG, "Consumer successfully sent file. Type: " + fileSharingType);
            }

            @Override
            public void onFailedUpload(Throwable exception) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000009C,
                        "Failed to send file. Type: " + fileSharingType + ". Reason: ", exception);
                // Shown through the main looper, because this callback runs on a background
                // thread.
                showToastMessage(R.string.lp_failed_upload_toast_message);

                // Drop the pending offline message on the database thread
                DataBaseExecutor.execute(() -> {
                    // The offline manager may be absent, in which case no pending message is
                    // removed.
                    OfflineMessagingManager offlineManager = mController.getOfflineManager();
                    if (offlineManager != null) {
                        offlineManager.removePendingOfflineMessage(brandId, eventId);
                    }
                });

                // Return callback to the service
                serviceActionCallbackListener.onFail(brandId);
            }
        });
    }

    /**
     * Runs on the queue. For each path that names an existing regular file, it deletes the file
     * and then clears the matching path in the files table without waiting for the result. Paths
     * that are not files, or that fail to delete, are logged and their rows are left unchanged.
     */
    private void removeLocalFilesFromDirectoryAndFilePathsFromDB(final ArrayList<String> uriList) {
        for (final String localUrl : uriList) {
            File toRemove = new File(localUrl);
            if (toRemove.isFile()) {
                LPLog.INSTANCE.d(TAG, "removeLocalFilesFromDirectoryAndFilePathsFromDB: deleting file: " + localUrl);
                if (toRemove.delete()) {
                    LPLog.INSTANCE.d(TAG, "removeLocalFilesFromDirectoryAndFilePathsFromDB: file " + localUrl + "removed successfully");

                    MessagingFactory.getInstance().getController().amsFiles.removeLocalPathFromDB(localUrl)
                            .setPostQueryOnBackground(removedRows -> {
                                // One row is expected per path. Zero rows or more than one are
                                // only logged.
                                if (removedRows == 1) {
                                    LPLog.INSTANCE.d(TAG, "onResult: Image LocalUrl " + localUrl + " was removed from DB");
                                } else if (removedRows == 0) {
                                    LPLog.INSTANCE.w(TAG, "onResult: no localUrl was removed");
                                } else {
                                    LPLog.INSTANCE.w(TAG, "onResult: number of rows removed: " + removedRows);
                                }
                            }).execute();
                } else {
                    LPLog.INSTANCE.w(TAG, "removeLocalFilesFromDirectoryAndFilePathsFromDB: file was not removed (" + localUrl + ")");
                }
            } else {
                LPLog.INSTANCE.w(TAG, "removeLocalFilesFromDirectoryAndFilePathsFromDB: " +
                        "File to remove is not a file (" + localUrl + ")");
            }
        }
    }

    /**
     * Cancels the pending timeout message, if there is one.
     */
    private void removeTimer() {
        removeMessage(TIMEOUT_MESSAGE);
    }

    /**
     * Handles an expired token during a download. It asks the consumer manager to deal with the
     * expiry, then listens for auth state changes and restarts the same task once a new token
     * arrives. isInca is computed now and reused for the restart.
     */
    private void restartDownloadTaskIfNecessary(Exception e, Conversation conversation, final DownloadFileTask task) {
        // True only for a closed conversation whose end time is outside the last 24 hours.
        // Example: a conversation closed two days ago gives true; one closed an hour ago, or one
        // still open, gives false.
        boolean isInca = conversation.getState() == ConversationState.CLOSE && !DateUtils.isInTheLast24hours(conversation.getEndTimestamp());
        final ConsumerManager consumerManager = Infra.instance.getConsumerManager();
        AuthStateSubscription subscription = new AuthStateSubscription() {
            @Override
            public void onAuthStateChanged(ConsumerManager.AuthState oldState, ConsumerManager.AuthState newState, Consumer oldConsumer, Consumer newConsumer) {
                // The non-short-circuit & evaluates every term. A refresh counts only when the
                // state goes from AUTH_IN_PROGRESS to AUTHENTICATED, the old JWT was non-null, and
                // the new JWT differs from it.
                boolean isSuccessfulTokenRefresh =
                        oldState.equals(ConsumerManager.AuthState.AUTH_IN_PROGRESS) &
                                newState.equals(ConsumerManager.AuthState.AUTHENTICATED) &
                                ConsumerManager.getConsumerJWT(oldConsumer) != null &
                                !TextUtils.equals(ConsumerManager.getConsumerJWT(oldConsumer), ConsumerManager.getConsumerJWT(newConsumer));

                boolean isTokenRefreshFailed = newState.equals(ConsumerManager.AuthState.AUTH_FAILED);

                // The subscription removes itself after a successful refresh or after AUTH_FAILED.
                // Any other transition leaves it in place for the next change.
                if (isSuccessfulTokenRefresh) {
                    task.startDownload(isInca);
                    consumerManager.unsubscribeFromAuthStateChanges(this);
                } else if (isTokenRefreshFailed) {
                    consumerManager.unsubscribeFromAuthStateChanges(this);
                }
            }
        };

        // The task keeps its place in the download queue and its listener while this waits, so a
        // restarted download reports through the same callback.
        consumerManager.handleTokenExpiration(e, this::handleTokenExpired);
        consumerManager.subscribeToAuthStateChanges(subscription);
    }

    /**
     * Builds the download task, attaches the callback that drives it, queues it, and then waits
     * for the connection. The callback starts the download from onReadyToGetUrl and handles token
     * expiry by restarting rather than failing.
     */
    private void runNewDownloadFileTask(final FileSharingType fileSharingType, final String brandId, String contactId, String relativePath,
                                        long messageRowId, long fileRowId, final long taskId, final String conversationId) {
        LPLog.INSTANCE.d(TAG, "runNewDownloadFileTask: relativePath = " + relativePath);

        final DownloadFileTask downloadFileTask;
        try {
            DownloadFileTaskBundle downloadFileTaskBundle = new DownloadFileTaskBundle();
            downloadFileTaskBundle.addRelativePath(relativePath)
                    .addBrandId(brandId)
                    .addMessageRowId(messageRowId)
                    .addFileRowId(fileRowId)
                    .addTargetId(contactId)
                    .addSwiftDomain(mSwiftDomain)
                    .addRestDomain(mRestParams)
                    .addConversationId(conversationId)
                    .build(mContext);

            downloadFileTask = createDownloadFileTask(fileSharingType, downloadFileTaskBundle);
        } catch (FileSharingException e) {
            // Nothing is queued when the task cannot be built.
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000095,
                    "runNewDownloadFileTask: cannot create downloadTask", e);
            return;
        }

        downloadFileTask.setCallBack(new DownloadFileTaskCallback() {
            @Override
            public void onDownloadFailed(DownloadFileTask downloadTask, Throwable exception) {
                // Token expiry can arrive wrapped in a SwiftException, in which case its cause is
                // checked, or it can arrive directly. Either way the conversation is loaded
                // synchronously for isInca, and the task stays queued for a restart.
                if (exception instanceof DownloadFileTask.SwiftException) {

                    final DownloadFileTask.SwiftException exceptionWrapper = (DownloadFileTask.SwiftException) exception;

                    if (HttpUtilsKt.isTokenExpired(exceptionWrapper.getCause())) {
                        Conversation conversation = mController.amsConversations.getConversationById(brandId, conversationId).executeSynchronously();

                        restartDownloadTaskIfNecessary(exceptionWrapper, conversation, downloadTask);
                    }

                } else if (HttpUtilsKt.isTokenExpired(exception)) {

                    final HttpException httpException = (HttpException) exception;

                    Conversation conversation = mController.amsConversations.getConversationById(brandId, conversationId).executeSynchronously();

                    restartDownloadTaskIfNecessary(httpException, conversation, downloadTask);

                } else {
                    // Any other failure ends the task: it leaves the queue, its listener hears the
                    // error and is removed, and the idle check runs.
                    mQueuedDownloadFiles.remove(downloadTask);

                    FileDownloadProgressListener progressListener = (FileDownloadProgressListener) mFileDownloadProgressListener.get(taskId);
                    progressListener.onFailedDownload(exception);

                    mFileDownloadProgressListener.remove(taskId);
                    checkNoMoreDownloadTasks();
                }
                LPLog.INSTANCE.w(TAG, "onDownloadFailed: Download Failed!. exception = ", exception);
            }

            @Override
            public void onDownloadFinishedSuccessfully(String fullImageLocalPath) {
                // Removes the task captured at creation, which is the one this callback belongs
                // to.
                mQueuedDownloadFiles.remove(downloadFileTask);

                FileDownloadProgressListener progressListener = (FileDownloadProgressListener) mFileDownloadProgressListener.get(taskId);
                progressListener.onDoneDownload();

                mFileDownloadProgressListener.remove(taskId);


                LPLog.INSTANCE.d(TAG, "onDownloadFinishedSuccessfully: Download Completed. fullImageLocalPath = " + fullImageLocalPath);

                checkNoMoreDownloadTasks();
            }

            @Override
            public void onReadyToGetUrl() {
                boolean runningViaRest = false;
                if (InternetConnectionService.isNetworkAvailable() && isSocketClose(brandId)) {
                    LPLog.INSTANCE.w(TAG, "onReadyToGetUrl: Socket is closed, running via rest");
                    runningViaRest = true;
                }

                LPLog.INSTANCE.w(TAG, "onReadyToGetUrl: running via rest = " + runningViaRest);

                // Loaded synchronously because startDownload needs isInca before it can begin.
                Conversation conversation = mController.amsConversations.getConversationById(brandId, conversationId).executeSynchronously();

                boolean isInca = conversation.getState() == ConversationState.CLOSE && !DateUtils.isInTheLast24hours(conversation.getEndTimestamp());

                downloadFileTask.startDownload(isInca);
            }
        });

        // Queued before waiting, so that updateConnectionAvailable or abortConnection also reaches
        // this task.
        mQueuedDownloadFiles.add(downloadFileTask);
        waitForConnection(brandId);
    }

    /**
     * Attaches the upload callback, queues the task and starts it. The task first reports
     * onFileAddedToDB, and only then does the manager wait for the socket. Finished uploads are
     * published in queue order by handleUploadFinished.
     */
    private void runNewUploadFileTask(final BaseUploadTask uploadFileTask, final String brandId, final int taskId) {
        uploadFileTask.setCallBack(new UploadFileTaskCallback() {

            @Override
            public void onUploadFailed(BaseUploadTask uploadTask, Throwable exception) {
                LPLog.INSTANCE.d(TAG, "get: " + taskId);
                // handleUploadFinished also calls this method when no socket is open. The null
                // check below handles a listener that has already been removed.
                mQueuedUploadFiles.remove(uploadTask);

                if (mFileUploadProgressListener.get(taskId) != null) {
                    mFileUploadProgressListener.get(taskId).onFailedUpload(exception);
                    mFileUploadProgressListener.remove(taskId);
                }

                checkNoMoreUploadTasks();

                LPLog.INSTANCE.w(TAG, "onUploadFailed: Upload Failed!. exception = " + exception.getMessage() + uploadTask.getEventId());
            }

            @Override
            public void onFileAddedToDB(boolean offlineMode) {
                // In offline mode the message is stored without uploading. The task leaves the
                // queue, and its listener is dropped without being called.
                if (offlineMode) {
                    LPLog.INSTANCE.d(TAG, "Message was sent in offline mode. Skipping upload.");
                    mQueuedUploadFiles.remove(uploadFileTask);

                    mFileUploadProgressListener.remove(taskId);
                    checkNoMoreUploadTasks();
                } else {
                    // Otherwise the upload waits for the socket. If the socket is already ready
                    // and updated, every queued task is told at once that the connection is
                    // available.
                    waitForConnection(brandId);
                }
            }

            @Override
            public void onUploadFinishedSuccessfully(final BaseUploadTask currentUploadFileTask) {
                // Handed to this queue through postRunnable instead of running on the thread that
                // reported completion.
                postRunnable(() -> handleUploadFinished(brandId, currentUploadFileTask));
            }

            // Publishes finished uploads in queue order. With an open socket it walks the queue
            // from the oldest task, sends and removes each completed task, and stops at the first
            // one still uploading. Example: with queue A, B, C, if B finishes first nothing is
            // sent; when A finishes, A and B are sent and C is left waiting. If the network is up
            // but the socket is neither connecting nor open, the task that just finished is failed
            // instead.
            private void handleUploadFinished(String brandId, final BaseUploadTask  currentUploadFileTask) {
                boolean isSocketClosed = InternetConnectionService.isNetworkAvailable() && isSocketClose(brandId);

                if (isSocketClosed) {
                    LPLog.INSTANCE.w(TAG, "onUploadFinishedSuccessfully: Socket is closed, Failing Message. " + currentUploadFileTask.getEventId());
                    onUploadFailed(currentUploadFileTask, new Exception("No open socket"));
                } else {
                    for (BaseUploadTask task : mQueuedUploadFiles) {
                        if (task.isUploadCompleted()) {
                            LPLog.INSTANCE.d(TAG, "onUploadFinishedSuccessfully: isUploadCompleted, sending message " +
                                    task.getEventId());
                            task.sendPublishFile(false);

                            // Removing inside the loop leaves the loop intact, because the
                            // copy-on-write iterator walks a snapshot.
                            mQueuedUploadFiles.remove(task);

                            int currentTaskId = task.getTaskId();
                            LPLog.INSTANCE.d(TAG, "sending message " + task.getEventId() + " currentTaskId = "
                                    + currentTaskId);
                            // The lookup uses the task's own id, which can differ from the id of
                            // the task whose finish started this pass.
                            FileUploadProgressListener progressListener = mFileUploadProgressListener.get(currentTaskId);
                            progressListener.onDoneUpload();

                            mFileUploadProgressListener.remove(currentTaskId);
                        } else {
                            LPLog.INSTANCE.d(TAG, "onUploadFinishedSuccessfully: isUploadCompleted, waiting for earlier messages... "
                                            + task.getEventId());
                            // Returning skips the idle check, which would find the queue non-empty
                            // in any case.
                            return;
                        }
                    }

                    checkNoMoreUploadTasks();
                }
            }
        });

        // Queued before startUpload, so that a callback fired during the start finds the task in
        // the queue.
        mQueuedUploadFiles.add(uploadFileTask);
        uploadFileTask.startUpload();
    }

    /**
     * Broadcasts the error text for local listeners. An exception without a message sends nothing.
     */
    private void sendFileUploadFailedStatus(Exception e) {
        if (e.getMessage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FILE_UPLOAD_ERROR", e.getMessage());
            LocalBroadcast.sendBroadcast("BROADCAST_FILE_UPLOAD_FAILED", bundle);
        }
    }

    /**
     * Only one timeout exists at a time: any pending one is cancelled before a new one is posted
     * after timeoutInMs. Each new request therefore restarts the clock for every queued task.
     */
    private void setTimeout(int timeoutInMs) {
        removeTimer();
        Message msg = new Message();
        msg.what = TIMEOUT_MESSAGE;
        sendMessage(msg, timeoutInMs);
    }

    /**
     * Toasts need a Looper thread and callers run on background threads, so the toast is posted to
     * the main looper.
     */
    private void showToastMessage(int message) {
        new Handler(Looper.getMainLooper()).post(() -> FileSharingManager.this.makeToast(message));
    }

    /**
     * Can be called repeatedly. Clearing the field lets waitForConnection build a fresh receiver
     * next time.
     */
    private void unregisterReceiver() {
        if (mLocalBroadcastReceiver != null) {
            mLocalBroadcastReceiver.unregister();
            mLocalBroadcastReceiver = null;
        }
    }

    /**
     * Notifies every queued task, not only the newest one.
     */
    private void updateConnectionAvailable() {
        for (BaseUploadTask uploadFile : mQueuedUploadFiles) {
            uploadFile.onConnectionAvailable();
        }

        for (DownloadFileTask downloadFile : mQueuedDownloadFiles) {
            downloadFile.onConnectionAvailable();
        }
    }

    /**
     * Fills the REST settings from the account controller only while they are invalid. If they are
     * still invalid afterwards, a warning is logged.
     */
    private void updateRestParams(String brandId) {
        if (mRestParams.isNotValid()) {
            mRestParams.setParams(brandId,
                    mController.mAccountsController.getServiceUrl(brandId, "asyncMessagingEnt"),
                    mController.mAccountsController.getToken(brandId),
                    mController.mAccountsController.getCertificatePinningKeys(brandId));
            if (mRestParams.isNotValid()) {
                LPLog.INSTANCE.w(TAG, "No asyncMessagingEnt url from csds! can;t upload image.");
            }
        }
    }

    /**
     * Runs at the start of each request so that the bundles see the cached service URLs.
     */
    private void updateServicesUrl(String brandId) {
        updateSwiftDomain(brandId);
        updateRestParams(brandId);
    }

    /**
     * Looks up the swift URL only while none is cached. If the lookup also comes back empty, every
     * queued task is aborted.
     */
    private void updateSwiftDomain(String brandId) {
        if (TextUtils.isEmpty(mSwiftDomain)) {
            mSwiftDomain = mController.mAccountsController.getServiceUrl(brandId, "swift");
            if (TextUtils.isEmpty(mSwiftDomain)) {
                LPLog.INSTANCE.w(TAG, "No swift url from csds! can;t upload image.");

                abortConnection();
            }
        }
    }

    /**
     * Service path for new uploads. It reads the URI, caption and camera flag from intent extras,
     * and turns the listener result into a service success or failure with a matching toast.
     */
    private void uploadFileFromService(FileSharingType fileSharingType, Intent intent, final BackgroundActionsService.ServiceActionCallbackListener serviceActionCallbackListener) {
        final String brandId = intent.getStringExtra("service_extra_brand_id");
        String contactId = intent.getStringExtra("service_extra_target_id");
        String imageUri = intent.getStringExtra("service_extra_file_uri");
        String imageCaption = intent.getStringExtra("service_extra_file_caption");
        boolean imageFromCamera = intent.getBooleanExtra("service_extra_image_from_camera", false);

        if (TextUtils.isEmpty(imageUri)) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000009A,
                    "uploadImage: Error getting one of the required params for uploading an image");
        }

        LPLog.INSTANCE.d(TAG, "uploadImage: starting a thread from the service. " + "Upload Params: " + "imageUri=" + imageUri);
        uploadFile(fileSharingType, brandId, contactId, imageUri, imageCaption, imageFromCamera, new FileSharingManager.FileUploadProgressListener() {

            @Override
            public void onDoneUpload() {
                // Return callback to the service
                serviceActionCallbackListener.onSuccess(brandId);

                LPLog.INSTANCE.i(TAG, "Consumer successfully sent file. Type: " + fileSharingType);
            }

            @Override
            public void onFailedUpload(Throwable exception) {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_0000009B,
                        "Failed to send file. Type: " + fileSharingType + ". Reason: ", exception);
                // Show appropriate message for unsupported file type
                if ("This file type is not supported".equals(exception.getMessage())) {
                    showToastMessage(R.string.lp_failed_file_type_not_supported);
                } else {
                    showToastMessage(R.string.lp_failed_upload_toast_message);
                }

                // Return callback to the service
                serviceActionCallbackListener.onFail(brandId);
            }
        });
    }

    /**
     * Checks whether the brand's socket is ready and updated. If it is, every queued task is told
     * the connection is available. If not and there is no network, everything is aborted.
     * Otherwise a receiver is registered to wait for connection broadcasts.
     */
    private void waitForConnection(String brandId) {
        LPLog.INSTANCE.d(TAG, "waiting for connection..................");
        Messaging controller = MessagingFactory.getInstance().getController();
        ConnectionsController connectionController = controller.mConnectionController;

        if (!connectionController.isSocketReady(brandId) || !connectionController.isUpdated(brandId)) {
            if (!InternetConnectionService.isNetworkAvailable()) {
                abortConnection();
                return;
            }

            // Only one receiver is kept. While it exists, the brand captured by the first
            // registration is the one used for the socket-ready check.
            if (mLocalBroadcastReceiver == null) {
                mLocalBroadcastReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_AMS_CONNECTION_UPDATE_ACTION")
                        .addAction("BROADCAST_KEY_SOCKET_READY_ACTION")
                        .build((context, intent) -> onConnectionBroadcast(brandId, context, intent));
            }
        } else {
            updateConnectionAvailable();
        }
    }

    /**
     * Entry point for the background service. Both extras must be present. The file type extra is
     * an ordinal of FileSharingType, and the action extra selects upload (1), download (2) or
     * re-upload (3).
     */
    @Override
    public void actionFromService(Intent intent, BackgroundActionsService.ServiceActionCallbackListener serviceActionCallbackListener) {
        int actionType = intent.getIntExtra("extra_action_type", -1);
        int fileType = intent.getIntExtra("extra_file_type", -1);

        LPLog.INSTANCE.d(TAG, "actionFromService: new action for service. Type = " + actionType);
        FileSharingType fileSharingType = FileSharingType.UNKNOWN;

        if (actionType != -1 && fileType != -1) {
            // The ordinal must be a valid index into values(), or the lookup throws.
            fileSharingType = FileSharingType.values()[fileType];
            switch (actionType) {
                case 1: // upload
                    uploadFileFromService(fileSharingType, intent, serviceActionCallbackListener);
                    break;

                case 2: // download
                    downloadFileFromService(fileSharingType, intent, serviceActionCallbackListener);
                    break;

                case 3: // re-upload
                    reUploadFileFromService(fileSharingType, intent, serviceActionCallbackListener);
                    break;
            }
        } else {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000097,
                    "actionFromService: received type -1. Cannot proceed with action");
            String brandId = intent.getStringExtra("service_extra_brand_id");
            // With either extra missing nothing runs, so the service is told of the failure right
            // away.
            serviceActionCallbackListener.onFail(brandId);
        }
    }

    /**
     * Download specific File (Document, Voice or Image)
     *
     * @param fileSharingType          the file sharing type (e. document, voice or image)
     * @param brandId                  the brand id
     * @param relativePath             the file relative path on SWIFT
     * @param messageRowId             the message id that holds this file in it's metadata
     * @param fileRowId                the file id in the database
     * @param conversationId           the conversationId in which the file was uploaded
     * @param fileDownloadProgressListener the file download progress listener
     */
    public void downloadFile(FileSharingType fileSharingType,
                             String brandId,
                             String contactId,
                             String relativePath,
                             long messageRowId,
                             long fileRowId,
                             String conversationId,
                             FileDownloadProgressListener fileDownloadProgressListener) {
        // Packs a download request for the queue. The listener is stored under fileRowId. If one
        // is already stored, the new listener replaces it and no second message is sent, so two
        // requests for row 42 start one download and only the later listener is called.
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.arg1 = BACKGROUND_MESSAGE_NEW_DOWNLOAD_REQUEST;
        data.putString(BACKGROUND_KEY_BRAND_ID, brandId);
        data.putString(BACKGROUND_KEY_TARGET_ID, contactId);
        data.putString(BACKGROUND_KEY_FILE_RELATIVE_PATH, relativePath);
        data.putLong(BACKGROUND_KEY_FILE_ROW_ID, fileRowId);
        data.putLong(BACKGROUND_KEY_MESSAGE_ROW_ID, messageRowId);
        data.putString(BACKGROUND_KEY_ORIGINAL_CONVERSATION_ID, conversationId);
        data.putInt(BACKGROUND_KEY_FILE_SHARING_TYPE, fileSharingType.ordinal());
        msg.setData(data);

        if (mFileDownloadProgressListener.get(fileRowId) == null) {
            LPLog.INSTANCE.d(TAG, "Adding download image task");
            mFileDownloadProgressListener.put(fileRowId, fileDownloadProgressListener);
            sendMessage(msg);
        } else {
            LPLog.INSTANCE.d(TAG, "Adding download file listener, task for this file is already exists.");
            mFileDownloadProgressListener.put(fileRowId, fileDownloadProgressListener);
        }
    }

    /**
     * Builds a comma-joined list of the message row ids of queued uploads, in queue order.
     * Example: tasks with row ids 5 and 9 build "5,9,", and the trailing comma is cut to give
     * "5,9"; an empty queue gives an empty string.
     */
    public String getInProgressUploadMessageRowIdsString() {
        StringBuilder inProgressMessagesRowIdStringBuilder = new StringBuilder();
        for (BaseUploadTask task : mQueuedUploadFiles) {
            inProgressMessagesRowIdStringBuilder.append(task.getMessageRowId());
            inProgressMessagesRowIdStringBuilder.append(",");
        }
        String inProgressMessagesRowIdString;
        if (inProgressMessagesRowIdStringBuilder.length() > 0) {
            inProgressMessagesRowIdString = inProgressMessagesRowIdStringBuilder.substring(0, inProgressMessagesRowIdStringBuilder.length() - 1);
        } else {
            inProgressMessagesRowIdString = "";
        }
        return inProgressMessagesRowIdString;
    }

    @Override
    public boolean isPendingActions() {
        // Reports whether either queue still holds a task.
        return isFilesInProgress();
    }

    /**
     * Re-Upload specific File (Document, Voice or Image)
     *
     * @param fileSharingType            the file sharing type (e. document, voice or image)
     * @param brandId                    the brand id
     * @param contactId                  the contact id
     * @param caption                    the message to sent with image
     * @param eventID                    the event id to sent image
     * @param originalMessageTime        the original message time (in file metadata)
     * @param fileRowId                  the row id for image file
     * @param object                     the image upload progress listener
     */
    public void reUploadFile(FileSharingType fileSharingType,
                             String brandId,
                             String contactId,
                             String caption,
                             final String eventID,
                             final long originalMessageTime,
                             final long fileRowId,
                             final FileUploadProgressListener object) {
        // Looks up the file row first so the request can carry the stored local path and preview.
        // The message is built, given its task id and sent from the query's background callback.
        mController.amsFiles.getFileByFileRowId(fileRowId).setPostQueryOnBackground(fileMessage -> {
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            msg.arg1 = BACKGROUND_MESSAGE_REUPLOAD_FILE_REQUEST;
            data.putString(BACKGROUND_KEY_BRAND_ID, brandId);
            data.putString(BACKGROUND_KEY_TARGET_ID, contactId);
            data.putString(BACKGROUND_KEY_EVENT_ID, eventID);
            data.putLong(BACKGROUND_KEY_ORIGINAL_MESSAGE_TIME, originalMessageTime);
            data.putLong(BACKGROUND_KEY_FILE_ROW_ID, fileRowId);
            data.putString(BACKGROUND_KEY_ORIGINAL_LOCAL_URI_PATH, fileMessage.getLocalUrl());
            data.putString(BACKGROUND_KEY_THUMBNAIL_LOCAL_URI_PATH, fileMessage.getPreview());
            data.putInt(BACKGROUND_KEY_FILE_SHARING_TYPE, fileSharingType.ordinal());
            data.putString(BACKGROUND_KEY_FILE_CAPTION, caption);
            msg.setData(data);

            // Same id allocation as uploadFile. The listener is registered before sendMessage, so
            // handleReUploadRequest finds it under the id it reads from arg2.
            synchronized (FileSharingManager.class) {
                int currentTaskID = UPLOAD_TASK_ID;
                UPLOAD_TASK_ID++;
                msg.arg2 = currentTaskID;
                mFileUploadProgressListener.put(currentTaskID, object);
            }

            sendMessage(msg);
        }).execute();
    }

    /**
     * Remove the oldest files from the database and from storage when there are more than maxCount of them.
     *
     * @param brandId the brand id we remove files by.
     * @param fileTypeString        file type's strings (Example: ["jpg", "gif", "png"]
     * @param maxCount              max count of files to keep.
     */
    public void removeMultipleOlderFiles(final String brandId,
                                         final int maxCount, final List<String> fileTypeString) {

        LPLog.INSTANCE.d(TAG, "removeMultipleOlderFiles: removing older files if greater than: " + maxCount + ". fileTypeString: " + fileTypeString);

        // Counts the stored local paths for the brand and file types, then fetches exactly the
        // excess. Example: 12 rows with maxCount 10 fetch the 2 oldest paths; 10 rows or fewer do
        // nothing.
        mController.amsFiles.getNumOfLocalPathFromDB(brandId, fileTypeString).setPostQueryOnBackground(numOfRows -> {
            LPLog.INSTANCE.d(TAG, "removeMultipleOlderFiles: number of localUrl exist in DB: " + numOfRows + " (fileTypeString = " + fileTypeString + ")");
            if (numOfRows > maxCount) {
                ArrayList<String> localUri = mController.amsFiles.getMultipleOldestLocalPathFromDB(brandId, numOfRows - maxCount, fileTypeString).executeSynchronously();

                if (localUri != null) {
                    LPLog.INSTANCE.d(TAG, "removeMultipleOlderFiles: going to remove older files: " + localUri);

                    // Deletion happens later on the queue, through handleMessage. The handler
                    // reads only the URI list from this Bundle.
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();
                    msg.arg1 = BACKGROUND_MESSAGE_DELETE_LOCAL_FILES_REQUEST;
                    data.putStringArrayList(BACKGROUND_KEY_URI_LIST, localUri);
                    data.putString(BACKGROUND_KEY_TARGET_ID, brandId);

                    msg.setData(data);

                    sendMessage(msg);
                } else {
                    LPLog.INSTANCE.w(TAG, "onResult: received empty localUrl");
                }
            }
        }).execute();
    }

    /**
     * Upload specific File (Document, Voice or Image)
     *
     * @param fileSharingType          the file sharing type (e. document, voice or image)
     * @param brandId                  the brand id
     * @param contactId                the contact id
     * @param uri                      the file uri
     * @param caption                  the file caption
     * @param fileFromCamera           true if the file was taken with the camera.
     * @param fileUploadProgressListener the file upload progress listener
     */
    public void uploadFile(FileSharingType fileSharingType,
                           String brandId,
                           String contactId,
                           String uri,
                           String caption,
                           boolean fileFromCamera,
                           FileUploadProgressListener fileUploadProgressListener) {
        // Packs a new upload request; Message.obtain takes a message from the shared pool.
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        msg.arg1 = BACKGROUND_MESSAGE_NEW_UPLOAD_REQUEST;
        data.putString(BACKGROUND_KEY_BRAND_ID, brandId);
        data.putString(BACKGROUND_KEY_TARGET_ID, contactId);
        data.putString(BACKGROUND_KEY_FILE_URI, uri);
        data.putString(BACKGROUND_KEY_FILE_CAPTION, caption);
        data.putBoolean(BACKGROUND_KEY_FILE_FROM_CAMERA, fileFromCamera);
        data.putInt(BACKGROUND_KEY_FILE_SHARING_TYPE, fileSharingType.ordinal());
        msg.setData(data);

        // Allocates the next task id under the class lock, stores it in arg2 and registers the
        // listener before sending. The handler therefore finds a listener for the id it reads.
        synchronized (FileSharingManager.class) {
            int currentTaskID = UPLOAD_TASK_ID;
            UPLOAD_TASK_ID++;
            msg.arg2 = currentTaskID;
            mFileUploadProgressListener.put(currentTaskID, fileUploadProgressListener);
        }

        sendMessage(msg);
    }

    /**
     * Listener for file upload progress
     */
    public interface FileUploadProgressListener {
        void onDoneUpload();

        void onFailedUpload(Throwable throwable);
    }

    /**
     * Listener for file download progress
     */
    public interface FileDownloadProgressListener {
        void onDoneDownload();

        void onFailedDownload(Throwable throwable);
    }
}
