/*
 * Empty abstract base whose subclasses implement ProxyAuthenticator.
 */
package com.bellavia;

public abstract class AbstractAction implements ProxyAuthenticator {
}
