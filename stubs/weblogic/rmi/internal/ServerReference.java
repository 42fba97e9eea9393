/*
 * Stand-in for the application server's RMI runtime: an in-process loopback.
 */
package weblogic.rmi.internal;

import java.lang.reflect.Method;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * One exported object and the skeleton that serves it. It is also the reference a stub holds: a
 * call hands the arguments, by reference, to the skeleton and returns what the skeleton wrote.
 * The skeleton's exceptions reach the stub unchanged.
 */
public final class ServerReference implements RemoteReference {

   private final Object implementation;
   private final Skeleton skeleton;

   public ServerReference(Object implementation, Skeleton skeleton) {
      this.implementation = implementation;
      this.skeleton = skeleton;
   }

   public Object getImplementation() {
      return implementation;
   }

   public Object invoke(Stub stub, Method method, Object[] args, int methodIndex) throws Throwable {
      Call call = new Call(args);
      skeleton.invoke(this, methodIndex, call, call);
      return call.result;
   }

   /**
    * One call's request and response: the arguments are read back in order, and the result is
    * what was written (null when nothing was).
    */
   private static final class Call implements InboundRequest, OutboundResponse, MsgInput, MsgOutput {

      private final Object[] args;
      private int next;
      private Object result;

      Call(Object[] args) {
         this.args = args;
      }

      public MsgInput getMsgInput() {
         return this;
      }

      public MsgOutput getMsgOutput() {
         return this;
      }

      public Object readObject(Class type) {
         return args[next++];
      }

      public double readDouble() {
         return (Double) args[next++];
      }

      public void writeObject(Object value, Class type) {
         result = value;
      }

      public void writeBoolean(boolean value) {
         result = value;
      }
   }
}
