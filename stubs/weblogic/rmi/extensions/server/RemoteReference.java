/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.extensions.server;

import java.lang.reflect.Method;

/**
 * What a stub calls through: the method with its arguments and its index in the skeleton.
 */
public interface RemoteReference {

   Object invoke(Stub stub, Method method, Object[] args, int methodIndex) throws Throwable;
}
