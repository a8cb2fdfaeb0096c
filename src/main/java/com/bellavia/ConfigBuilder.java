/*
 * Builder for a ViewState. Each setter first calls copyOnWrite, then writes one value of the
 * ViewState held in instance through a static ViewState helper.
 */
package com.bellavia;

public final class ConfigBuilder extends TaskBuilder {

    public ConfigBuilder(TaskHolder in) { super(in); }

    public final void setConfig(ViewState in) {
        this.copyOnWrite();
        ViewState.assignConfig((ViewState) this.instance, in);
    }

    public final void putCounter(long val, String key) {
        // getClass() throws NullPointerException on a null key, before copyOnWrite or the map
        // write happens.
        key.getClass();
        this.copyOnWrite();
        ViewState.countersMap((ViewState) this.instance).put(key, val);
    }

    public final void setStartTime(long in) {
        this.copyOnWrite();
        ViewState.assignStartTime((ViewState) this.instance, in);
    }

    public final void setEndTime(long in) {
        this.copyOnWrite();
        ViewState.assignEndTime((ViewState) this.instance, in);
    }

    public final void setName(String in) {
        this.copyOnWrite();
        ViewState.assignName((ViewState) this.instance, in);
    }
}
