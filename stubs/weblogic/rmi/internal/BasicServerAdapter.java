/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class BasicServerAdapter {

   /**
    * The stand-in has no transactions, so there is no context to carry into the response.
    */
   public static void associateTxContext(InboundRequest req, OutboundResponse res) {
   }
}
