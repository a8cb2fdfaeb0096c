package com.bellavia.ordering.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.bellavia.ordering.util.StickerIndexingUtil;

/**
 * Indexes the app's sticker pack (StickerIndexingUtil.setStickerPack) off the main thread;
 * MainActivity queues it at start.
 */
public class StickerIndexingService extends JobIntentService {

    private static final int JOB_ID = 1001;

    public static void enqueueWork(Context context) {
        enqueueWork(context, StickerIndexingService.class, JOB_ID,
                new Intent(context, StickerIndexingService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        StickerIndexingUtil.setStickerPack(getApplicationContext());
    }
}
