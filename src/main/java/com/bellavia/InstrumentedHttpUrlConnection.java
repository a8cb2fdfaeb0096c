/*
 * Wraps an HttpURLConnection so that the timing, method, response code, content type and sizes of
 * a request are recorded on a network metric builder as the caller uses the connection. Before
 * most reads, updateRequestInfo stamps the request start once and sets the HTTP method. Response
 * bodies come back wrapped in instrumented streams that share the same builder and timer, while
 * non-stream content completes the metric at once. When a guarded call throws IOException, the
 * timer is recorded into the metric before the exception is rethrown. Equality, hash code and text
 * all delegate to the wrapped connection.
 */
package com.bellavia;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedHttpUrlConnection {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    public final HttpURLConnection connection;
    /**
     * -1 means not yet recorded. It is set from the timer on the first connect or
     * updateRequestInfo call and is not overwritten after that.
     */
    public long connectTime = -1;
    /**
     * -1 until the first getResponseCode or getResponseMessage call. Whichever runs first stores
     * the elapsed time as time-to-response-initiated.
     */
    public long responseTime = -1;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final Timer timer;

    public InstrumentedHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkRequestMetricBuilder metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = timer;
        // The URL is recorded at construction, before any network activity.
        metricBuilder.setUrl(connection.getURL().toString());
    }

    public final void updateRequestInfo() {
        // Only the first call takes the start time from the timer, so the many accessors that call
        // this method keep the original start.
        if (connectTime == -1) {
            timer.c();
            connectTime = timer.a;
            metricBuilder.setRequestStartTime(connectTime);
        }
        String method = connection.getRequestMethod();
        // An explicit request method wins. Otherwise a connection set for output is reported as
        // POST, and any other as GET.
        if (method != null) {
            metricBuilder.setHttpMethod(method);
        } else if (connection.getDoOutput()) {
            metricBuilder.setHttpMethod("POST");
        } else {
            metricBuilder.setHttpMethod("GET");
        }
    }

    public final void connect() throws IOException {
        // Same one-time start stamp as updateRequestInfo, but the HTTP method is not set here.
        if (connectTime == -1) {
            timer.c();
            connectTime = timer.a;
            metricBuilder.setRequestStartTime(connectTime);
        }

        try {
            connection.connect();
        } catch (IOException exception) {
            // A failed connect still reports the timer to the metric before the exception reaches
            // the caller.
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        // Start time and method are filled in first, so the metric has them even if the content
        // read fails.
        updateRequestInfo();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        metricBuilder.setHttpResponseCode(responseCode);

        Object response;
        try {
            response = connection.getContent();
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }

        // Stream content is wrapped with the same builder and timer, leaving the metric open. Any
        // other object is already complete, so its type, length and completion time are set and
        // the metric is built right away.
        if (response instanceof InputStream) {
            metricBuilder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) response, metricBuilder, timer);
        } else {
            metricBuilder.setResponseContentType(connection.getContentType());
            // HttpURLConnection reports -1 when the length is unknown, and that value is passed
            // through as is.
            metricBuilder.setResponsePayloadBytes(connection.getContentLength());
            metricBuilder.setTimeToResponseCompleted(timer.a());
            metricBuilder.build();
            return response;
        }
    }

    /**
     * Same flow as getContent(), except the wrapped connection picks the content form from the
     * requested types.
     */
    public final Object getContent(Class[] types) throws IOException {
        Timer timer = this.timer;
        updateRequestInfo();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        metricBuilder.setHttpResponseCode(responseCode);

        Object response;
        try {
            response = connection.getContent(types);
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }

        if (response instanceof InputStream) {
            metricBuilder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) response, metricBuilder, timer);
        } else {
            metricBuilder.setResponseContentType(connection.getContentType());
            metricBuilder.setResponsePayloadBytes(connection.getContentLength());
            metricBuilder.setTimeToResponseCompleted(timer.a());
            metricBuilder.build();
            return response;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        // Start time and method are set before the response code is read.
        updateRequestInfo();

        // A failure to read the code is only logged, so the error stream is still returned.
        try {
            metricBuilder.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            logger.debug("IOException thrown trying to obtain the response code");
        }

        InputStream errorStream = connection.getErrorStream();
        // A null error stream means there is no error body, and that null is returned unwrapped.
        return errorStream != null ? new InstrumentedInputStream(errorStream, metricBuilder, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        updateRequestInfo();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        metricBuilder.setHttpResponseCode(responseCode);
        // Content type is recorded before the body stream is opened.
        metricBuilder.setResponseContentType(connection.getContentType());

        try {
            InputStream originalStream = connection.getInputStream();
            // A non-null body is wrapped with this object's builder and timer; null passes
            // through.
            return originalStream != null ? new InstrumentedInputStream(originalStream, metricBuilder, timer) : originalStream;
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Together with hashCode below, equality follows the wrapped connection rather than this
        // wrapper.
        return connection.equals(obj);
    }

    /**
     * Unlike the read methods, this method does not call updateRequestInfo, so opening the output
     * stream does not stamp the start time or set the method.
     */
    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;

        try {
            OutputStream originalStream = connection.getOutputStream();
            // Request body bytes go through an instrumented stream that shares this builder and
            // timer.
            return originalStream != null ? new InstrumentedOutputStream(originalStream, metricBuilder, timer) : originalStream;
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }
    }

    public final int getResponseCode() throws IOException {
        updateRequestInfo();
        long responseTime = this.responseTime;
        Timer timer = this.timer;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;

        // Only the first response accessor records time-to-response-initiated. For example, if
        // getResponseCode runs first, a later getResponseMessage leaves that value alone.
        if (responseTime == -1) {
            responseTime = timer.a();
            this.responseTime = responseTime;
            // record when the first response arrived
            TaskBuilder taskBuilder = metricBuilder.builder;
            // copyOnWrite runs before the builder's instance is modified, so the write lands on a
            // message owned by this builder.
            taskBuilder.copyOnWrite();
            ConfigSource.setTimeToResponseInitiated((ConfigSource)taskBuilder.instance, responseTime);
        }

        try {
            int responseCode = connection.getResponseCode();
            metricBuilder.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        updateRequestInfo();
        long responseTime = this.responseTime;
        Timer timer = this.timer;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;

        if (responseTime == -1) {
            responseTime = timer.a();
            this.responseTime = responseTime;
            TaskBuilder taskBuilder = metricBuilder.builder;
            taskBuilder.copyOnWrite();
            ConfigSource.setTimeToResponseInitiated((ConfigSource) taskBuilder.instance, responseTime);
        }

        try {
            String responseMessage = connection.getResponseMessage();
            // The response code is recorded as well, so the metric has it even when the caller
            // only asks for the message.
            metricBuilder.setHttpResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException exception) {
            HelperKt.recordTimer(timer, metricBuilder, metricBuilder);
            throw exception;
        }
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
