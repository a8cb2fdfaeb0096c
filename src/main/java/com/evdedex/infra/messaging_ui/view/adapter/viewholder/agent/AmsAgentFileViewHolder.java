/*
 * Binds an agent's file message to a chat row, showing either an image preview or a document
 * thumbnail, and keeps the row's status icon and accessibility text in step with the file's load
 * status. Content enters through setMessageContent or applyChanges, which choose the image or
 * document path from the message type fixed at construction. The chosen path hands the load status
 * to a shared download processor, and the processor's callbacks update the status icon and the
 * spoken click action. Content descriptions are rebuilt from the current message text, so they
 * should be refreshed after the text changes.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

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

public class AmsAgentFileViewHolder extends AmsAgentViewHolder implements ParticipantFileViewHolder {
    /**
     * Holds the row's preview URL, full-file path, file type and load status; applyChanges and
     * updateContentDescription read that state back from it.
     */
    private final AmsDownloadableFileViewProcessor mDownloadableFileViewProcessor;
    /**
     * Fixed per holder; AGENT_DOCUMENT selects the document path everywhere, and every other type
     * is treated as an image.
     */
    private final MessagingChatMessage.MessageType mMessageType;
    private final ImageView mMessageImageView;
    private final ImageView mFileStatusView;

    public AmsAgentFileViewHolder(View layout, MessagingChatMessage.MessageType messageType) {
        super(layout);
        mMessageType = messageType;
        mMessageImageView = layout.findViewById(R.id.lpui_message_image);
        mFileStatusView = layout.findViewById(R.id.lpui_message_status_image);
        // Starts as a download action so the row announces a sensible action before any load
        // status arrives; the processor callbacks below switch it as the status moves.
        AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
        AccessbilityUtilsKt.clearAccessibilityClass(mMessageImageView);
        mDownloadableFileViewProcessor = new AmsDownloadableFileViewProcessor(layout, messageType){
            @Override
            public void onCompletedAction(){
                // On completion the status icon is hidden rather than removed, so the image keeps
                // its place and the spoken action becomes open.
                stopAnimation();
                mFileStatusView.setVisibility(View.INVISIBLE);
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_open);
            }

            @Override
            public void onNotStartedAction(){
                // Any running progress animation is stopped before the download icon is shown, so
                // the icon is not left under a spinner.
                stopAnimation();
                mFileStatusView.setVisibility(View.VISIBLE);
                FS.Resources_setImageResource(mFileStatusView, R.drawable.lpmessaging_ui_image_download);
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
            }

            @Override
            public void onRequestingUrlAction() {
                // The status view is made visible first so that the progress indicator started
                // next can be seen.
                mFileStatusView.setVisibility(View.VISIBLE);
                startProgressBar();
                AccessbilityUtilsKt.setAccessibilityClickAction(mMessageImageView, R.string.lp_accessibility_action_download);
            }
        };
    }

    private void setImageContent(Uri uri) {
        Context context = itemView.getContext();
        // The image is loaded from the local file at the URI's path, so it is expected to be a
        // file URI; other schemes yield a path that may not exist.
        G_2 requestCreator = PicassoUtils.get(context).e(new File(uri.getPath()));
        Drawable imagePlaceHolder = ImageUtils.getImagePlaceHolder(context);
        // Apply the placeholder unless placeholders were explicitly disabled on the request
        if (imagePlaceHolder != null) {
            if (!requestCreator.d) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            requestCreator.h = imagePlaceHolder;
        }
        // The broken-image drawable is passed to the request, and the request then targets the
        // message image view with no callback.
        requestCreator.c(R.drawable.lp_messaging_ui_icon_image_broken);
        requestCreator.a();
        requestCreator.c = true;
        requestCreator.e(mMessageImageView, null);
    }

    private void setupAsDocument(String fullFile, String previewImage, FilesTable.LoadStatus loadStatus, String fileType) {
        // fileType must be non-null because it is lower-cased directly; lower-casing lets "PDF"
        // and "pdf" map to the same type.
        FileSharingType fileTypeFromExtension = FileSharingType.getFileTypeFromExtension(fileType.toLowerCase());
        setFileIcon(fileTypeFromExtension);
        updateContentDescriptionForDocument(fileTypeFromExtension);

        // A preview wins over a full file: with a preview the download flow is used, with only a
        // full file the upload flow, and with neither the status is forced to PREVIEW_ERROR.
        if (!TextUtils.isEmpty(previewImage)) {
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(loadStatus);
        } else if (!TextUtils.isEmpty(fullFile)) {
            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow(loadStatus);
        } else {
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(FilesTable.LoadStatus.PREVIEW_ERROR);
        }
    }

    private void setupAsImage(String fullFile, String previewImage, FilesTable.LoadStatus loadStatus) {
        // The same preference as for documents: for example, an empty preview with a full-file
        // path loads the full file and runs the upload flow.
        if (!TextUtils.isEmpty(previewImage)) {
            setImageContent(Uri.parse(previewImage));
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(loadStatus);
        } else if (!TextUtils.isEmpty(fullFile)) {
            setImageContent(Uri.parse(fullFile));
            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow(loadStatus);
        } else {
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow(FilesTable.LoadStatus.PREVIEW_ERROR);
            // With no source at all, the broken-image icon is set directly instead of going
            // through a load request.
            FS.Resources_setImageResource(mMessageImageView, R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }

    @Override
    public void applyChanges(Bundle payload, Message messageItem) {
        super.applyChanges(payload, messageItem);
        // The processor must absorb the payload first, because the preview, full file and status
        // read next come from it.
        mDownloadableFileViewProcessor.applyChanges(payload);
        String previewImageUrl = mDownloadableFileViewProcessor.mPreviewImage;
        String fullImageUrl = mDownloadableFileViewProcessor.mFullFile;
        FilesTable.LoadStatus loadStatus = mDownloadableFileViewProcessor.getLoadStatus();

        // Only images are reloaded here; document rows get just the description refresh below, so
        // their icon and status stay as last set.
        if (mMessageType != MessagingChatMessage.MessageType.AGENT_DOCUMENT) {
            setupAsImage(fullImageUrl, previewImageUrl, loadStatus);
        }

        updateContentDescription();
    }

    @Override
    public AmsDownloadableFileViewProcessor getFileProcessor() {
        return mDownloadableFileViewProcessor;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clearing the drawable and both listeners keeps a reused row from showing the previous
        // message's image or acting on its clicks.
        mMessageImageView.setImageDrawable(null);
        setOnImageClickListener(null);
        setOnImageLongClickListener(null);
    }

    public void setFileIcon(FileSharingType fileType) {
        int iconResId;
        switch (fileType) {
            case PDF:
                iconResId = R.drawable.lp_pdf_thumbnail;
                break;
            case DOCX:
                iconResId = R.drawable.lp_docx_thumbnail;
                break;

            case XLSX:
                iconResId = R.drawable.lp_xlsx_thumbnail;
                break;

            case PPTX:
                iconResId = R.drawable.lp_pptx_thumbnail;
                break;

            // Any type without its own thumbnail, including unrecognised extensions, falls back to
            // the broken-image icon.
            default:
                iconResId = R.drawable.lp_messaging_ui_icon_image_broken;
                break;
        }

        FS.Resources_setImageResource(mMessageImageView, iconResId);
    }

    @Override
    public void setMessageContent(String fullImage, String previewImage, FilesTable.LoadStatus loadStatus, String fileType) {

        if (mMessageType == MessagingChatMessage.MessageType.AGENT_DOCUMENT) {
            setupAsDocument(fullImage, previewImage, loadStatus, fileType);
        } else {
            setupAsImage(fullImage, previewImage, loadStatus);
        }
    }

    @Override
    public void setMessageText(String text) {
        super.setMessageText(text);
        // GONE rather than INVISIBLE, so an empty caption takes no space in the row.
        if (!TextUtils.isEmpty(text)) {
            mMessageTextView.setVisibility(View.VISIBLE);
        } else {
            mMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnImageClickListener(View.OnClickListener listener) {
        // The null check guards against layouts that lack the image view.
        if (mMessageImageView != null) {
            mMessageImageView.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnImageLongClickListener(View.OnLongClickListener listener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnLongClickListener(listener);
        }
    }

    @Override
    public void updateContentDescription() {
        if (mMessageType == MessagingChatMessage.MessageType.AGENT_DOCUMENT) {
            String fileType = mDownloadableFileViewProcessor.mFileType;
            // With no stored file type the document description is left unchanged rather than
            // built from a missing value.
            if (!TextUtils.isEmpty(fileType)) {
                updateContentDescriptionForDocument(FileSharingType.getFileTypeFromExtension(fileType.toLowerCase()));
            }
        } else {
            updateContentDescriptionForImage();
        }

    }

    public void updateContentDescriptionForDocument(FileSharingType fileSharingType) {
        Context context = getContext();
        if (context != null) {
            String agentType = context.getString(R.string.lp_accessibility_agent);
            String documentType = context.getString(R.string.lp_accessibility_document);
            String fileTypeName = AccessbilityUtilsKt.getAccessibilityNameForFileType(context, fileSharingType);

            // Produces "agent nick: type name, document, caption, ending", and the caption part
            // appears only when the text view is not empty.
            StringBuilder stringBuilder = new StringBuilder().append(agentType + " ")
                                                             .append(getNickName() + ": ")
                                                             .append(fileTypeName + ", ")
                                                             .append(documentType + ", ");

            // Reads the caption from the text view, so setMessageText must run before this for the
            // description to match.
            String text = mMessageTextView.getText().toString();

            if (!TextUtils.isEmpty(text)) {
                stringBuilder.append(text + ", ");
            }

            stringBuilder.append(getContentDescriptionEnding());
            mMessageImageView.setContentDescription(stringBuilder.toString());
        }
    }

    public void updateContentDescriptionForImage() {
        Context context = getContext();
        // A null context skips the update, leaving any previous description in place.
        if (context != null) {
            String agentType = context.getString(R.string.lp_accessibility_agent);
            String imageName = context.getString(R.string.lp_accessibility_image);

            StringBuilder builder = new StringBuilder();
            // Same layout as the document form but without a file-type part: "agent nick: image,
            // caption, ending".
            builder.append(agentType + " ")
                   .append(getNickName() + ": ")
                   .append(imageName + ", ");

            String text = mMessageTextView.getText().toString();

            if (!TextUtils.isEmpty(text)) {
                builder.append(text + ", ");
            }

            builder.append(getContentDescriptionEnding());
            mMessageImageView.setContentDescription(builder.toString());
        }
    }
}
