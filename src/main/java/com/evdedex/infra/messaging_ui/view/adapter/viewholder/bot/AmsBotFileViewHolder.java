/*
 * Binds a bot's file message to a list row, shown as either an image thumbnail or a document icon,
 * depending on the message type fixed at construction. Display and accessibility for the download
 * state are handed to an AmsDownloadableFileViewProcessor. Its callbacks swap the status overlay
 * and the spoken click action. Content arrives either all at once through setMessageContent or as
 * partial updates through applyChanges, which reads back the file fields the processor has just
 * merged. Every path ends by rebuilding the image's content description from the bot label,
 * nickname, type label, optional message text and the inherited ending.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fullstory.FS;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.utils.AccessbilityUtilsKt;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.base.ParticipantFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.AmsDownloadableFileViewProcessor;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.ImageUtils;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;

import hg.G_2;

import java.io.File;

public class AmsBotFileViewHolder extends AmsBotViewHolder implements ParticipantFileViewHolder {
    private final ImageView mMessageImageView;
    private final ImageView mFileStatusView;
    private final AmsDownloadableFileViewProcessor mDownloadableFileViewProcessor;
    /**
     * Fixed for the holder's lifetime; BOT_DOCUMENT selects the document paths, and every other
     * type goes through the image paths.
     */
    private final MessagingChatMessage.MessageType mMessageType;

    public AmsBotFileViewHolder(View view, MessagingChatMessage.MessageType type) {
        super(view);
        mMessageType = type;
        mMessageImageView = view.findViewById(R.id.lpui_message_image);
        mFileStatusView = view.findViewById(R.id.lpui_message_status_image);

        // Download is the default spoken action until a processor callback changes it.
        AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
        AccessbilityUtilsKt.clearAccessibilityClass(mMessageImageView);

        // The anonymous subclass ties each load state to the status overlay and to the click
        // action announced for the image.
        mDownloadableFileViewProcessor = new AmsDownloadableFileViewProcessor(view, type) {
            @Override
            public void onCompletedAction() {
                stopAnimation();
                // INVISIBLE rather than GONE, so the hidden status view still keeps its space in
                // the layout.
                mFileStatusView.setVisibility(View.INVISIBLE);
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_open);
            }

            @Override
            public void onNotStartedAction() {
                stopAnimation();
                mFileStatusView.setVisibility(View.VISIBLE);
                FS.Resources_setImageResource(mFileStatusView, R.drawable.lpmessaging_ui_image_download);
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
            }

            @Override
            public void onRequestingUrlAction() {
                // Unlike the other two callbacks, this one starts the progress indicator instead
                // of stopping the animation.
                mFileStatusView.setVisibility(View.VISIBLE);
                startProgressBar();
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
            }
        };
    }

    @Override
    public void setOnImageClickListener(View.OnClickListener onClickListener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setOnImageLongClickListener(View.OnLongClickListener onClickListener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnLongClickListener(onClickListener);
        }
    }

    @Override
    public AmsDownloadableFileViewProcessor getFileProcessor() {
        return mDownloadableFileViewProcessor;
    }

    /**
     * Clears the drawable and both listeners so a reused row cannot show the previous message's
     * image or fire its handlers.
     */
    @Override
    public void recycle() {
        super.recycle();
        mMessageImageView.setImageDrawable(null);
        setOnImageClickListener(null);
        setOnImageLongClickListener(null);
    }

    @Override
    public void applyChanges(Bundle payload, Message message) {
        // The processor is updated first so that mPreviewImage, mFullFile and the load status read
        // below already reflect this payload.
        super.applyChanges(payload, message);

        // Apply the updates
        mDownloadableFileViewProcessor.applyChanges(payload);

        // Get the content
        String previewUrl = mDownloadableFileViewProcessor.mPreviewImage;
        String fullFileUrl = mDownloadableFileViewProcessor.mFullFile;
        FilesTable.LoadStatus loadStatus = mDownloadableFileViewProcessor.getLoadStatus();

        // Set the content
        if (mMessageType != MessagingChatMessage.MessageType.BOT_DOCUMENT) {
            setupAsImage(fullFileUrl, previewUrl, loadStatus);
        }

        // Runs last because the base update may have changed the message text that the description
        // includes.
        updateContentDescription();
    }

    @Override
    public void setMessageContent(String fullFile, String previewImage, FilesTable.LoadStatus loadStatus,
                                  String fileType) {
        // With the same arguments, a BOT_DOCUMENT shows a type icon, while any other type loads
        // the file itself as a picture.
        if (mMessageType == MessagingChatMessage.MessageType.BOT_DOCUMENT) {
            setupAsDocument(fullFile, previewImage, loadStatus, fileType);
        } else {
            setupAsImage(fullFile, previewImage, loadStatus);
        }
    }

    @Override
    public void setMessageText(String str) {
        super.setMessageText(str);

        // Both null and empty text hide the text view completely (GONE) instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(str)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setImageContent(Uri imageUrl) {
        Context context = itemView.getContext();
        // Only the URI's path is used, so the image is read as a local File, not fetched from a
        // remote URL.
        G_2 requestCreator = PicassoUtils.get(context).e(new File(imageUrl.getPath()));
        requestCreator.c(R.drawable.lp_messaging_ui_icon_image_broken);

        // A placeholder is applied only when ImageUtils supplies one; with null, the request is
        // left as it stands.
        Drawable placeholder = ImageUtils.getImagePlaceHolder(context);
        if (placeholder != null) {
            // Throws when field d is false while a placeholder exists, so that placeholder is
            // never assigned.
            if (!requestCreator.d) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            requestCreator.h = placeholder;
        }

        requestCreator.a();
        requestCreator.c = true;
        requestCreator.e(mMessageImageView, null);
    }

    private void setupAsDocument(String fullFile, String previewImage, FilesTable.LoadStatus loadStatus,
                                 String fileType) {
        // The extension is lowercased before the lookup, so "PDF" and "pdf" resolve the same way.
        FileSharingType fileSharingType = FileSharingType.getFileTypeFromExtension(fileType.toLowerCase());
        setFileIcon(fileSharingType);
        updateContentDescriptionForDocument(fileSharingType);

        // A preview takes precedence: when both strings are set, the download flow is used and
        // fullFile is ignored.
        if (!TextUtils.isEmpty(previewImage)) {
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(loadStatus);
        } else if (!TextUtils.isEmpty(fullFile)) {
            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow(loadStatus);
        } else {
            // We have no preview image and no full file - setup the view as preview error
            mDownloadableFileViewProcessor
                    .applyLoadStatusForDownloadFlow(FilesTable.LoadStatus.PREVIEW_ERROR);
        }
    }

    /**
     * Follows the same precedence as the document path, but also loads the chosen URI into the
     * image view. With neither string set, the row shows the broken image.
     */
    private void setupAsImage(String fullFile, String previewImage, FilesTable.LoadStatus loadStatus) {
        if (!TextUtils.isEmpty(previewImage)) {
            setImageContent(Uri.parse(previewImage));

            // The processor is updated after the image request is issued, so the status overlay
            // matches the flow that was chosen.
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(loadStatus);
        } else if (!TextUtils.isEmpty(fullFile)) {
            setImageContent(Uri.parse(fullFile));

            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow(loadStatus);
        } else {
            // We have no preview image and no full file - setup the view as preview error
            mDownloadableFileViewProcessor
                    .applyLoadStatusForDownloadFlow(FilesTable.LoadStatus.PREVIEW_ERROR);

            FS.Resources_setImageResource(mMessageImageView, R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }

    /**
     * Only PDF, DOCX, XLSX and PPTX get a thumbnail; any other type, unknown ones included, falls
     * back to the broken-image drawable.
     */
    public void setFileIcon(FileSharingType fileSharingType) {
        int iconResourceRedId;
        switch (fileSharingType) {
            case PDF:
                iconResourceRedId = R.drawable.lp_pdf_thumbnail;
                break;
            case DOCX:
                iconResourceRedId = R.drawable.lp_docx_thumbnail;
                break;
            case XLSX:
                iconResourceRedId = R.drawable.lp_xlsx_thumbnail;
                break;
            case PPTX:
                iconResourceRedId = R.drawable.lp_pptx_thumbnail;
                break;
            default:
                iconResourceRedId = R.drawable.lp_messaging_ui_icon_image_broken;
        }
        FS.Resources_setImageResource(mMessageImageView, iconResourceRedId);
    }

    @Override
    public void updateContentDescription() {
        // For a document with an empty stored file type, nothing is rebuilt and the previous
        // description stays on the view.
        if (mMessageType == MessagingChatMessage.MessageType.BOT_DOCUMENT) {
            String fileType = mDownloadableFileViewProcessor.mFileType;
            if (!TextUtils.isEmpty(fileType)) {
                FileSharingType sharingType = FileSharingType.getFileTypeFromExtension(fileType.toLowerCase());
                updateContentDescriptionForDocument(sharingType);
            }
        } else {
            updateContentDescriptionForImage();
        }
    }

    public void updateContentDescriptionForDocument(FileSharingType sharingType) {
        Context context = getContext();
        if (context != null) {
            String botLabel = context.getString(R.string.lp_accessibility_bot);
            String documentLabel = context.getString(R.string.lp_accessibility_document);
            String fileTypeLabel = AccessbilityUtilsKt.getAccessibilityNameForFileType(context, sharingType);

            StringBuilder contentDescription = new StringBuilder();

            contentDescription.append(botLabel + " ");
            contentDescription.append(getNickName() + ": ");
            contentDescription.append(fileTypeLabel + ", ");
            contentDescription.append(documentLabel + ", ");
            // Reads the text currently shown in the view, so setMessageText must run first for the
            // description to include it.
            String messageText = mMessageTextView.getText().toString();
            if (!TextUtils.isEmpty(messageText)) {
                contentDescription.append(messageText + ", ");
            }
            contentDescription.append(getContentDescriptionEnding());

            mMessageImageView.setContentDescription(contentDescription.toString());
        }
    }

    /**
     * Same layout as the document description, minus the file type segment: "<bot> <nick>:
     * <image>, <text>, <ending>".
     */
    public void updateContentDescriptionForImage() {
        Context context = getContext();
        if (context != null) {
            String botLabel = context.getString(R.string.lp_accessibility_bot);
            String imageLabel = context.getString(R.string.lp_accessibility_image);
            StringBuilder contentDescription = new StringBuilder();
            contentDescription.append(botLabel + " ");
            contentDescription.append(getNickName() + ": ");
            contentDescription.append(imageLabel + ", ");
            String messageText = mMessageTextView.getText().toString();
            if (!TextUtils.isEmpty(messageText)) {
                contentDescription.append(messageText + ", ");
            }
            contentDescription.append(getContentDescriptionEnding());

            // The description goes on the image view, since that is the element carrying the click
            // actions set above.
            mMessageImageView.setContentDescription(contentDescription.toString());
        }
    }
}
