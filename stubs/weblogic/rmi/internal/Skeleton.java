/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Server side of a remote object: runs the call with the given method index on the implementation.
 */
public abstract class Skeleton {

   public abstract OutboundResponse invoke(ServerReference s, int methodIndex, InboundRequest req, OutboundResponse res)
      throws Throwable;

   protected abstract int get_weblogic_template_version();

   protected String methodInfo(int methodIndex) {
      return getClass().getName() + " #" + methodIndex;
   }
}
