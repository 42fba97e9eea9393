/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.rmi.extensions.server.RemoteReference;

public abstract class AbstractStub implements Externalizable {

   protected RemoteReference ror;

   public AbstractStub() {
   }

   public AbstractStub(RemoteReference ror) {
      this.ror = ror;
   }

   protected abstract int get_weblogic_template_version();

   public void writeExternal(ObjectOutput out) throws IOException {
      out.writeObject(ror);
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      ror = (RemoteReference) in.readObject();
   }
}
