/*
 * Reads a sticker pack from a raw JSON resource with Gson, turns each sticker into a Firebase App
 * Indexing sticker entry and the whole pack into one pack entry, then replaces the app's index
 * with them. setStickerPack drives the order: parse, build the sticker builders, build the sticker
 * indexables, then add the pack indexable. Building the pack entry first makes sure a private
 * files directory holding a .nomedia file exists. After that, removeAll is chained to update, and
 * each task outcome is only logged.
 */
package com.bellavia.ordering.util;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.stickers.StickerPack;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.appindexing.builders.StickerBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class StickerIndexingUtil {
    private static final String STICKERS_DIRECTORY_NAME = "chipotle-sticker-pack";
    /**
     * The pack pattern is filled with 0 and the sticker pattern with each sticker's list index, so
     * sticker URLs follow the order of the JSON array.
     */
    private static final String STICKER_PACK_URL_PATTERN = "chipotlestickers://sticker/pack/%s";
    private static final String STICKER_URL_PATTERN = "chipotlestickers://sticker/%s";
    private static final String NO_MEDIA_FILE_NAME = ".nomedia";

    private static final String STICKERS_DIRECTORY_DOES_NOT_EXIST = "Stickers directory does not exist";
    private static final String FAILED_NO_MEDIA_FILE_CREATION = "Failed to create nomedia file";
    private static final String FAILED_TO_SET_STICKER_INDEXES = "Failed to set sticker indexes";
    private static final String SUCCESFULLY_SET_STICKER_INDEXES = "Succesfully set sticker indexes";
    private static final String FAILED_TO_REMOVE_STICKER_INDEXES = "Failed to remove sticker indexes";
    private static final String SUCCESFULLY_REMOVED_STICKER_INDEXES = "Succesfully removed sticker indexes";

    public static void setStickerPack(Context context) {
        try {
            FirebaseAppIndex firebaseAppIndex = FirebaseAppIndex.getInstance();

            StickerPack stickerPack = getStickerPackFromJson(context);

            List<StickerBuilder> stickerBuilders = getStickerBuilders(stickerPack);

            List<Indexable> indexables = getIndexableStickers(stickerPack, stickerBuilders);

            // The pack entry goes last, after every sticker entry. An IOException from creating
            // the directory skips both removeAll and update.
            indexables.add(getIndexableStickerPack(context, stickerPack, stickerBuilders));

            // update is started only after removeAll completes, so the two tasks run in order.
            Task<Void> removeAllTask = firebaseAppIndex.removeAll();
            removeAllTask.addOnSuccessListener(aVoid -> Timber.v(SUCCESFULLY_REMOVED_STICKER_INDEXES));
            removeAllTask.addOnFailureListener(e -> Timber.e(e, FAILED_TO_REMOVE_STICKER_INDEXES));

            // The complete listener fires whether removeAll succeeded or failed, so the update is
            // attempted in both cases.
            removeAllTask.addOnCompleteListener(removed -> {
                Task<Void> updateTask = firebaseAppIndex.update(indexables.toArray(new Indexable[indexables.size()]));
                updateTask.addOnSuccessListener(aVoid -> Timber.v(SUCCESFULLY_SET_STICKER_INDEXES));
                updateTask.addOnFailureListener(e -> Timber.e(e, FAILED_TO_SET_STICKER_INDEXES));
            });

        } catch (Exception e) {
            Timber.e(e, FAILED_TO_SET_STICKER_INDEXES);
        }
    }

    /**
     * The same builder objects are reused later by getIndexableStickerPack through setHasSticker.
     * Calling setIsPartOf again here sets each sticker's parent pack name before it is built.
     */
    private static List<Indexable> getIndexableStickers(StickerPack stickerPack, List<StickerBuilder> stickerBuilders) {
        List<Indexable> indexables = new ArrayList<>();

        for (StickerBuilder stickerBuilder : stickerBuilders) {
            stickerBuilder.setIsPartOf(Indexables.stickerPackBuilder().setName(stickerPack.getName()));
            indexables.add(stickerBuilder.build());
        }

        return indexables;
    }

    private static List<StickerBuilder> getStickerBuilders(StickerPack stickerPack) {
        List<StickerBuilder> stickerBuilders = new ArrayList<>();
        List<StickerPack.Sticker> stickers = stickerPack.getStickers();
        // An index loop is used because the position becomes each sticker's URL, so sticker 0 gets
        // the first URL, sticker 1 the second, and so on.
        for (int i = 0; i < stickers.size(); i++) {
            StickerPack.Sticker sticker = stickers.get(i);
            StickerBuilder stickerBuilder = Indexables.stickerBuilder()
                    .setName(sticker.getName())
                    .setUrl(String.format(STICKER_URL_PATTERN, i))
                    .setImage(sticker.getImageUrl())
                    .setDescription(sticker.getDescription())
                    .setIsPartOf(Indexables.stickerPackBuilder().setName(stickerPack.getName()))
                    .setKeywords(sticker.getKeywords());

            stickerBuilders.add(stickerBuilder);
        }

        return stickerBuilders;
    }

    private static Indexable getIndexableStickerPack(Context context, StickerPack stickerPack, List<StickerBuilder> stickerBuilders) throws IOException {
        File stickersDirectory = new File(context.getFilesDir(), STICKERS_DIRECTORY_NAME);

        // The .nomedia file is created only when the directory itself is newly made. An existing
        // directory is used as it is.
        if(!stickersDirectory.exists()) {
            if(!stickersDirectory.mkdir()) {
                throw new IOException(STICKERS_DIRECTORY_DOES_NOT_EXIST);
            }

            File noMediaFile = new File(stickersDirectory, NO_MEDIA_FILE_NAME);
            if(!noMediaFile.createNewFile()) {
                throw new IOException(FAILED_NO_MEDIA_FILE_CREATION);
            }
        }

        return Indexables.stickerPackBuilder()
                .setName(stickerPack.getName())
                .setUrl(String.format(STICKER_PACK_URL_PATTERN, 0))
                .setImage(stickerPack.getIconUrl())
                .setHasSticker(stickerBuilders.toArray(new StickerBuilder[stickerBuilders.size()]))
                .build();
    }

    /**
     * The raw resource stream is read into one string and mapped onto StickerPack by Gson. A parse
     * exception propagates to the catch in setStickerPack.
     */
    private static StickerPack getStickerPackFromJson(Context context) {
        String jsonInput = StringUtils.inputStreamToString(context.getResources().openRawResource(R.raw.sticker_pack));
        return (new Gson()).fromJson(jsonInput, StickerPack.class);
    }
}
