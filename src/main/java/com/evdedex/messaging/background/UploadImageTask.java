/*
 * Prepares an image for upload entirely inside the constructor: it reads the Exif orientation,
 * builds a small thumbnail (optionally blurred) and a resized full image, saves both, and builds
 * the send command with the saved paths. The processing and saving steps are public, overridable
 * methods called from the constructor, so a subclass can replace them, as ReUploadImageTask does.
 * Side results are kept in fields: createOriginalImageByteArray fills mOriginalFileByteArray and
 * thumbnail saving fills mBase64, and the BaseUploadTask getters return both. An IOException or
 * NumberFormatException calls onUploadFailed and is rethrown as FileSharingException.
 */
package com.evdedex.messaging.background;

import android.graphics.Bitmap;

import b2.ExifInterface;

import com.evdedex.infra.Infra;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.BaseUploadTask;
import com.evdedex.messaging.background.filesharing.UploadFileTaskBundle;
import com.evdedex.messaging.background.filesharing.image.UploadImageTaskBundle;
import com.evdedex.messaging.commands.SendImageCommand;
import com.evdedex.messaging.exception.FileSharingException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class handles the creation and upload of image files
 */
public class UploadImageTask extends BaseUploadTask {
    /**
     * Base64 of the encoded thumbnail; protected so a subclass's thumbnail saving can set it.
     */
    protected String mBase64 = null;
    /**
     * Compressed full-image bytes; null until createOriginalImageByteArray runs, or when encoding
     * gives no bytes.
     */
    private byte[] mOriginalFileByteArray = null;

    protected UploadImageTaskBundle uploadImageTaskParams;

    /**
     * Ctor
     */
    public UploadImageTask(UploadImageTaskBundle uploadImageTaskParams, Integer loadingTaskId) throws FileSharingException {
        super(loadingTaskId);
        // Checked before anything else, since every later step reads the bundle.
        if (uploadImageTaskParams == null) {
            throw new FileSharingException("Params is null");
        }
        this.uploadImageTaskParams = uploadImageTaskParams;

        LPLog.INSTANCE.d("UploadImageTask" + Thread.currentThread(), "imageTypeExtension = " + this.uploadImageTaskParams.getFileTypeExtension() +
                ", imageContentType = " + this.uploadImageTaskParams.getFileContentType());

        try {
            // Get image orientation from Exif
            int orientation;
            // Only FileNotFoundException falls back to orientation 0; any other IOException from
            // Exif reaches the outer catch and aborts the task.
            try {
                ExifInterface exif = new ExifInterface(uploadImageTaskParams.getFilePath());
                orientation = exif.getOrientation();
            } catch (FileNotFoundException e) {
                LPLog.INSTANCE.w("UploadImageTask", "UploadImageTask: cannot get orientation from exif. Using default (0)", e);
                orientation = 0;
            }

            // Generate thumbnailBitmap
            Bitmap thumbnailBitmap = processThumbnailImage(orientation, uploadImageTaskParams.isImageFromCamera(), uploadImageTaskParams.shouldAddBlurEffect());
            // The thumbnail is built before the full image, and both decode the same file URI.
            Bitmap fullImageBitmap = processOriginalImage(orientation, uploadImageTaskParams.isImageFromCamera());

            // Save thumbnailBitmap image to disk
            String thumbnailImagePath = saveThumbnailImage(thumbnailBitmap);

            // Save full image to disk
            String fullImagePath = saveOriginalImage(fullImageBitmap);

            LPLog.INSTANCE.d("UploadImageTask", "UploadImageTask: Image and thumbnail created. Continue to send image to server");
            // The command is built only after both saves have returned a path without throwing.
            createSendMessageCommand(thumbnailImagePath, fullImagePath);
        } catch (IOException e) {
            LPLog.INSTANCE.e("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B0, "error resizing or saving image", e);
            // Failure is reported through onUploadFailed before the exception leaves the
            // constructor.
            onUploadFailed(e);
            throw new FileSharingException("error resizing or saving image");
        } catch (NumberFormatException e) {
            LPLog.INSTANCE.e("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B0, "Picasso: failed to parse name", e);
            onUploadFailed(e);
            throw new FileSharingException("Picasso: failed to parse name");
        }
    }

    public Bitmap processOriginalImage(int orientation, boolean isCameraImage) throws IOException {
        // The configured longer-side size is passed with the orientation, so the resize can also
        // rotate.
        int originalImageLongerDimension = Configuration.getInteger(R.integer.full_image_longer_dimension_resize);
        Bitmap originalBitmap = ImageUtils.createResizedBitmap(Infra.instance.getApplicationContext(), uploadImageTaskParams.getFileUri(),
                originalImageLongerDimension, orientation, isCameraImage);
        LPLog.INSTANCE.d("UploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " + originalBitmap.getHeight());
        return originalBitmap;
    }

    public Bitmap processThumbnailImage(int orientation, boolean isCameraImage, boolean shouldAddBlurEffect) throws IOException {
        int blurRadius = Configuration.getInteger(R.integer.lp_image_thumbnail_blur_radius);
        // Resized with 100 in the place where the full image passes its configured longer
        // dimension.
        Bitmap thumbnailBitmap = ImageUtils.createResizedBitmap(Infra.instance.getApplicationContext(), uploadImageTaskParams.getFileUri(),
                100, orientation, isCameraImage);
        if (shouldAddBlurEffect) {
            // A blur failure is only logged, and the unblurred thumbnail is kept.
            try {
                thumbnailBitmap = ImageUtils.createBlurredBitmap(blurRadius, thumbnailBitmap);
            } catch (Exception e) {
                LPLog.INSTANCE.w("UploadImageTask", "Failed to add blur effect to an image. Radius: " + blurRadius + " Error: " + e);
            }
        }

        LPLog.INSTANCE.d("UploadImageTask" + Thread.currentThread(), "thumbnailBitmap size: " + thumbnailBitmap.getWidth() + ", " + thumbnailBitmap.getHeight());
        return thumbnailBitmap;
    }

    public String saveThumbnailImage(Bitmap thumbnailBitmap) throws FileSharingException {
        String thumbnailImagePath = saveThumbnail(thumbnailBitmap, uploadImageTaskParams.getFileTypeExtension());
        // A null path means encoding or saving failed, and the task cannot continue.
        if (thumbnailImagePath == null) {
            LPLog.INSTANCE.e("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B1, "run: Could not save image thumbnail to disk");
            throw new FileSharingException("Could not save thumbnailBitmap image to disk");
        }
        return thumbnailImagePath;
    }

    public String saveOriginalImage(Bitmap fullImage) throws FileSharingException {
        String fullImagePath = convertAndSaveFullImage(fullImage, uploadImageTaskParams.getFilePath(),
                uploadImageTaskParams.isImageFromCamera(), uploadImageTaskParams.getFileTypeExtension());
        // A null path covers an encoding failure, a size over the limit, or a failed save.
        if (fullImagePath == null) {
            LPLog.INSTANCE.d("UploadImageTask", "UploadImageTask: file is too large after compression");
            throw new FileSharingException("File is too large after compression");
        }
        return fullImagePath;
    }

    /**
     * This method compresses the image and saves it to disk if it fits the maximum size
     *
     * @param fullSizeImage the input image
     * @return the path of the saved image, or null if it could not be compressed or is too large
     */
    private String convertAndSaveFullImage(Bitmap fullSizeImage, String imageName, boolean isCameraImage, String fileTypeExtension) {
        // Fills mOriginalFileByteArray as a side effect, so getFileByteArray later returns these
        // same bytes.
        createOriginalImageByteArray(fullSizeImage, fileTypeExtension);

        if (mOriginalFileByteArray == null) {
            return null;
        }

        LPLog.INSTANCE.d("UploadImageTask", "convertAndSaveFullImage: size of full image file (after compression): " +
                mOriginalFileByteArray.length);

        // If file too large - return null
        int maxSize = Configuration.getInteger(R.integer.max_image_size_kb);
        // The limit uses 1000 bytes per kilobyte: with a setting of 3000, the limit is 3,000,000
        // bytes, and a 3,100,000-byte result returns null.
        if (mOriginalFileByteArray.length > maxSize * 1000/*kb to bytes*/) {
            return null;
        }
        //save image to disc
        String absolutePath;
        // Camera images are written to the file at the bundle's path; other images go to the
        // brand's FULL folder with the given extension.
        if (isCameraImage) {
            absolutePath = ImageUtils.saveBitmapToDisk(mOriginalFileByteArray, new File(imageName));
        } else {
            absolutePath = ImageUtils.saveBitmapToDisk(Infra.instance.getApplicationContext(), mOriginalFileByteArray, uploadImageTaskParams.getBrandId(), ImageUtils.ImageFolderType.FULL, fileTypeExtension);
        }

        return absolutePath;
    }

    public void createOriginalImageByteArray(Bitmap fullSizeImage, String fileTypeExtension) {
        int fullImageCompressionRate = Configuration.getInteger(R.integer.full_image_compression_rate);
        LPLog.INSTANCE.d("UploadImageTask", "convertAndSaveFullImage: compression rate for full image: " + fullImageCompressionRate);

        // Quality comes from configuration; the result may be null, which convertAndSaveFullImage
        // checks.
        mOriginalFileByteArray = ImageUtils.getOutputStreamFromBitmap(fullSizeImage, fullImageCompressionRate, fileTypeExtension);
    }

    /**
     * This method saves the thumbnail
     *
     * @param inputBitmap the thumbnail image
     */
    private String saveThumbnail(Bitmap inputBitmap, String fileTypeExtension) {
        // Any other extension is encoded as jpg, e.g. "gif" becomes "jpg", while "png" is kept.
        if(!fileTypeExtension.equals("jpg") && !fileTypeExtension.equals("png") ) {
            fileTypeExtension = "jpg";
        }
        byte[] thumbnailByteArray = ImageUtils.getOutputStreamFromBitmap(inputBitmap, 100, fileTypeExtension);
        if (thumbnailByteArray == null) {
            return null;
        }
        // Set before saving, so mBase64 holds a value even if the disk save then returns null.
        mBase64 = ImageUtils.bitmapToBase64(thumbnailByteArray);
        LPLog.INSTANCE.d("UploadImageTask" + Thread.currentThread(), "run: Thumbnail Base64: " + mBase64);
        // Saved in the brand's PREVIEW folder; the returned path, or null, goes to
        // saveThumbnailImage.
        return ImageUtils.saveBitmapToDisk(Infra.instance.getApplicationContext(), thumbnailByteArray, uploadImageTaskParams.getBrandId(), ImageUtils.ImageFolderType.PREVIEW, fileTypeExtension);
    }

    public void createSendMessageCommand(String thumbnailImagePath, String fullImagePath) {
        sendMessageCommand = new SendImageCommand(MessagingFactory.getInstance().getController(), uploadImageTaskParams.getTargetId(),
                uploadImageTaskParams.getBrandId(), uploadImageTaskParams.getFileContentType(), thumbnailImagePath, fullImagePath, uploadImageTaskParams.getFileTypeExtension(), uploadImageTaskParams.getMessage());
        // Must follow the assignment, because it attaches the callback to the command just built.
        setSendMessageCommandCallback();
    }

    @Override
    public byte[] getFileByteArray() {
        return mOriginalFileByteArray;
    }

    @Override
    public int getTaskId() {
        // Read from the bundle, not from the loadingTaskId passed to the constructor.
        return uploadImageTaskParams.getTaskId();
    }

    @Override
    public String getThumbnailBase64() {
        return mBase64;
    }

    @Override
    public UploadFileTaskBundle getUploadTaskBundle() {
        return uploadImageTaskParams;
    }

}
