/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi;

public class UnmarshalException extends java.rmi.UnmarshalException {

   public UnmarshalException(String message) {
      super(message);
   }
}
