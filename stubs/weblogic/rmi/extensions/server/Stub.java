/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.extensions.server;

/**
 * Marks a client-side stub.
 */
public interface Stub {
}
