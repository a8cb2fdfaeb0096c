/*
 * Wraps the outcome of a call: a typed payload, a list of errors and a map of headers. Each part
 * is set and read on its own with no checks, so any of them may be null.
 */
package com.bellavia.ordering.model.result;

import java.util.List;
import java.util.Map;

public class DataResult <T> {
    private T mData;
    private List<com.bellavia.ordering.network.model.Error> mErrors;

    private Map<String, String> mHeaders;

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public List<com.bellavia.ordering.network.model.Error> getErrors() {
        return mErrors;
    }

    public void setErrors(List<com.bellavia.ordering.network.model.Error> mErrors) {
        this.mErrors = mErrors;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, String> mHeaders) {
        this.mHeaders = mHeaders;
    }

    @Override
    public String toString() {
        // Uses each part's own toString; a part that was never set prints as null.
        return "DataResult {" +
                "mData=" + mData +
                ", mErrors=" + mErrors +
                ", mHeaders=" + mHeaders +
                " }";
    }
}
