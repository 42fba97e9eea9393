/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.spi;

import java.io.IOException;

public interface MsgInput {

   Object readObject(Class type) throws IOException, ClassNotFoundException;

   double readDouble() throws IOException;
}
