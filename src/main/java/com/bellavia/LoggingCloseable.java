/*
 * ResourceBase subclass with a shared class-named logger and a mutable closed flag.
 */
package com.bellavia;

import java.util.logging.Logger;

public final class LoggingCloseable
        extends ResourceBase
{
    public static final Logger logger = Logger.getLogger(LoggingCloseable.class.getName());
    public boolean closed;
}
