package com.bellavia;

public abstract class WebkitCompatHolder {
    /**
     * Built once, when the class loads, from the shared factory.
     */
    public static final WrappedDelegate WEBKIT_CONVERTER = new WrappedDelegate(WebViewGlueHolder.FACTORY.getWebkitToCompatConverter());
}
