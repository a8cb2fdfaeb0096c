/*
 * Abstract ThreadFactory base that creates one static ThreadGroup at class load, shared by all
 * subclasses.
 */
package com.bellavia;

import java.util.concurrent.ThreadFactory;

public abstract class DaemonThreadFactory implements ThreadFactory {

  public static final ThreadGroup group = new ThreadGroup("dd-trace-java");

}
