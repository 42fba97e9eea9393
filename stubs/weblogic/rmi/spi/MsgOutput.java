/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.spi;

import java.io.IOException;

public interface MsgOutput {

   void writeObject(Object value, Class type) throws IOException;

   void writeBoolean(boolean value) throws IOException;
}
