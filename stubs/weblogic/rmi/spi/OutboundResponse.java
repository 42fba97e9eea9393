/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.spi;

public interface OutboundResponse {

   MsgOutput getMsgOutput();
}
