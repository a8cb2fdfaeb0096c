// Stand-in for firebase-perf's FirebasePerfOkHttpClient, which no registry here serves: runs the
// app's call as given and keeps each call's url, response code and duration in memory (readable
// with getRecords); nothing is reported.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    /** How many records are kept; older ones are dropped first. */
    public static final int MAX_KEPT = 500;

    private static final List<String> records = new ArrayList<>();

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        String url = call.request().url().toString();
        try {
            Response response = call.execute();
            record(url + " " + response.code() + " " + (System.nanoTime() - start) / 1000000 + "ms");
            return response;
        } catch (IOException e) {
            record(url + " failed " + (System.nanoTime() - start) / 1000000 + "ms");
            throw e;
        }
    }

    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private static void record(String line) {
        synchronized (records) {
            records.add(line);
            if (records.size() > MAX_KEPT) {
                records.remove(0);
            }
        }
    }
}
