/*
 * Re-sends an image whose thumbnail and full image already exist on disk, reusing the
 * UploadImageTask constructor pipeline but overriding each step. Bitmaps are reloaded from the
 * stored paths with no resizing, orientation handling or blur. The saving steps only re-encode
 * bytes for upload and return the existing paths. The resulting command is a ReSendImageCommand
 * that carries the bundle's event id and file row id.
 */
package com.evdedex.messaging.background;

import android.graphics.Bitmap;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.image.ReUploadImageTaskBundle;
import com.evdedex.messaging.commands.ReSendImageCommand;
import com.evdedex.messaging.exception.FileSharingException;

/**
 * This class re-uploads an image
 */
public class ReUploadImageTask extends UploadImageTask {

    /**
     * Ctor
     */
    public ReUploadImageTask(ReUploadImageTaskBundle uploadImageTaskParams, Integer taskId)
            throws FileSharingException {
        // The superclass constructor runs the whole pipeline, calling the overrides below before
        // this constructor continues.
        super(uploadImageTaskParams, taskId);
        // Assigned only after that pipeline has built the command, so createSendMessageCommand
        // reads the row id straight from the bundle.
        mFileRowId = uploadImageTaskParams.getFileRowId();

        LPLog.INSTANCE.d("ReUploadImageTask" + Thread.currentThread(), "imageTypeExtension = " + this.uploadImageTaskParams.getFileTypeExtension() +
                ", imageContentType = " + this.uploadImageTaskParams.getFileContentType());
    }

    @Override
    public void createSendMessageCommand(String thumbnailPath, String fullImagePath){
        sendMessageCommand = new ReSendImageCommand(MessagingFactory.getInstance().getController(), uploadImageTaskParams.getTargetId(),
                uploadImageTaskParams.getBrandId(), uploadImageTaskParams.getFileContentType(), thumbnailPath, fullImagePath,
                uploadImageTaskParams.getFileTypeExtension(), ((ReUploadImageTaskBundle) uploadImageTaskParams).getEventId(),
                uploadImageTaskParams.getMessage(), ((ReUploadImageTaskBundle) uploadImageTaskParams).getFileRowId());
        // Called after the assignment so the callback is attached to the new command.
        setSendMessageCommandCallback();
    }

    @Override
    public Bitmap processOriginalImage(int orientation, boolean isCameraImage) {
        // Orientation and the camera flag are ignored; the stored file is loaded as it is.
        Bitmap originalBitmap = ImageUtils.getBitmap(uploadImageTaskParams.getFilePath());
        LPLog.INSTANCE.d("ReUploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " +
                originalBitmap.getHeight());
        return originalBitmap;
    }

    @Override
    public Bitmap processThumbnailImage(int orientation, boolean isCameraImage, boolean shouldAddBlurEffect) {
        return ImageUtils.getBitmap(((ReUploadImageTaskBundle) uploadImageTaskParams).getThumbnailLocalPath());
    }

    @Override
    public String saveOriginalImage(Bitmap fullImageBitmap) {
        // Fills the byte array returned by getFileByteArray; the base class's size limit is not
        // applied, and the path is returned unchanged.
        createOriginalImageByteArray(fullImageBitmap, uploadImageTaskParams.getFileTypeExtension());
        return uploadImageTaskParams.getFilePath();
    }

    @Override
    public String saveThumbnailImage(Bitmap thumbnailBitmap) {
        // Encodes at quality 100 with the bundle's extension as given, without the base class's
        // jpg/png fallback.
        byte[] thumbnailByteArray = ImageUtils.getOutputStreamFromBitmap(thumbnailBitmap, 100, uploadImageTaskParams.getFileTypeExtension());
        if (thumbnailByteArray == null) {
            // Returns null without throwing, whereas the base class's saveThumbnailImage throws on
            // a null path.
            return null;
        }
        mBase64 = ImageUtils.bitmapToBase64(thumbnailByteArray);
        LPLog.INSTANCE.d("ReUploadImageTask" + Thread.currentThread(), "processThumbnailImage: Thumbnail Base64: " + mBase64);

        // Only the Base64 text is refreshed; the existing thumbnail file is reused.
        return ((ReUploadImageTaskBundle) uploadImageTaskParams).getThumbnailLocalPath();
    }

}
