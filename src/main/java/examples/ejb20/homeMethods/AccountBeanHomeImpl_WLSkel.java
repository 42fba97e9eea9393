/*
 * Dispatches incoming remote calls on the account home. invoke takes a numeric method index and
 * reads any arguments from the request's MsgInput. It calls the home implementation held by the
 * ServerReference, associates the transaction context, and then writes any return value to the
 * response's MsgOutput. Failures while reading arguments become UnmarshalException and failures
 * while writing results become MarshalException. Exceptions thrown by the implementation itself
 * are not caught and leave invoke as they are. Class objects for the marshalled types are cached
 * lazily in static fields.
 */
package examples.ejb20.homeMethods;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Enumeration;

import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.naming.Name;

import weblogic.rmi.internal.BasicServerAdapter;
import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

public final class AccountBeanHomeImpl_WLSkel
   extends Skeleton
{
   private static final boolean verbose_methods = false;

   /**
    * Returned by get_weblogic_template_version.
    */
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;

   /**
    *  Returns template version of WebLogic
    */
   protected final int get_weblogic_template_version() {
      return WEBLOGIC_TEMPLATE_VERSION;
   }

   /**
    * Every handled case returns the same res object it was given, whether or not a result was
    * written to it.
    */
   public OutboundResponse invoke(ServerReference s, int methodIndex, InboundRequest req, OutboundResponse res)
      throws Throwable
   {

      // Index mapping: 0 usesBeanManagedTx, 1 homyMethod, 2 create, 3 findByPrimaryKey, 4
      // findBigAccounts, 5 getEJBMetaData, 6 allocateEJBObject(Object), 7 allocateEJBObject(), 8
      // getHomeHandle, 9 getDeployedJNDIName, 10 remove(Object), 11 remove(Handle), 12 undeploy.
      switch(methodIndex) {

         case 0:

            MsgOutput out_msg_0 = res.getMsgOutput();
            // Cases 0 and 5 to 12 cast the implementation to the generic RemoteHome interface, and
            // cases 1 to 4 cast it to AccountHome. In each case associateTxContext runs after the
            // call and before the result is written.
            boolean ret_0 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).usesBeanManagedTx();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               // The boolean is written as a primitive, so no class is passed to the write call.
               out_msg_0.writeBoolean( ret_0 );
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 1:

            MsgOutput out_msg_1 = res.getMsgOutput();
            String ret_1 = ((examples.ejb20.homeMethods.AccountHome)s.getImplementation()).homyMethod();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               // The declared type String is passed along with the value to writeObject.
               out_msg_1.writeObject(ret_1, (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 2:

            MsgOutput out_msg_2 = res.getMsgOutput();
            MsgInput in_msg_2 = req.getMsgInput();

            String arg0_2;
            double arg1_2;
            try {
               // Arguments are read in parameter order, first the customer ID String and then the
               // balance double.
               arg0_2 = (String)in_msg_2.readObject((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
               arg1_2 = in_msg_2.readDouble();
            }
            catch( IOException t ) {
               // Both IOException and ClassNotFoundException from reading are reported as
               // UnmarshalException. A CreateException thrown by create itself is not caught here.
               throw new UnmarshalException("error unmarshalling arguments", t);
            }
            catch( ClassNotFoundException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            Account ret_2 = ((examples.ejb20.homeMethods.AccountHome)s.getImplementation()).create(arg0_2, arg1_2);
            BasicServerAdapter.associateTxContext(req, res);
            try {

               // The returned Account is written with its interface type Account, not its runtime
               // class.
               out_msg_2.writeObject(ret_2, (accountClass != null ? accountClass : (accountClass = classForName("examples.ejb20.homeMethods.Account"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 3:

            MsgOutput out_msg_3 = res.getMsgOutput();
            MsgInput in_msg_3 = req.getMsgInput();

            String arg0_3;
            try {
               arg0_3 = (String)in_msg_3.readObject((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
            }
            catch( IOException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }
            catch( ClassNotFoundException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            Account ret_3 = ((examples.ejb20.homeMethods.AccountHome)s.getImplementation()).findByPrimaryKey(arg0_3);
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_3.writeObject(ret_3, (accountClass != null ? accountClass : (accountClass = classForName("examples.ejb20.homeMethods.Account"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 4:

            MsgOutput out_msg_4 = res.getMsgOutput();
            MsgInput in_msg_4 = req.getMsgInput();

            double arg0_4;
            try {
               // readDouble reads a primitive and is not given a class, so only IOException needs
               // to be caught.
               arg0_4 = in_msg_4.readDouble();
            }
            catch( IOException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            // A FinderException from the finder passes out of invoke unchanged.
            Enumeration ret_4 = ((examples.ejb20.homeMethods.AccountHome)s.getImplementation()).findBigAccounts(arg0_4);
            BasicServerAdapter.associateTxContext(req, res);
            try {

               // The result is written with Enumeration as its declared type.
               out_msg_4.writeObject(ret_4, (enumerationClass != null ? enumerationClass : (enumerationClass = classForName("java.util.Enumeration"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 5:

            MsgOutput out_msg_5 = res.getMsgOutput();
            EJBMetaData ret_5 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).getEJBMetaData();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_5.writeObject(ret_5, (ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 6:

            MsgOutput out_msg_6 = res.getMsgOutput();
            MsgInput in_msg_6 = req.getMsgInput();

            Object arg0_6;
            try {
               // The key is read with Object as its declared type, so any primary-key class the
               // reader can resolve is accepted.
               arg0_6 = in_msg_6.readObject((objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))));
            }
            catch( IOException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }
            catch( ClassNotFoundException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            // Allocates an EJB object for the given key; case 7 calls the overload that takes no
            // argument.
            EJBObject ret_6 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).allocateEJBObject(arg0_6);
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_6.writeObject(ret_6, (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 7:

            MsgOutput out_msg_7 = res.getMsgOutput();
            EJBObject ret_7 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).allocateEJBObject();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_7.writeObject(ret_7, (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 8:

            MsgOutput out_msg_8 = res.getMsgOutput();
            HomeHandle ret_8 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).getHomeHandle();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_8.writeObject(ret_8, (homeHandleClass != null ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 9:

            MsgOutput out_msg_9 = res.getMsgOutput();
            Name ret_9 = ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).getDeployedJNDIName();
            BasicServerAdapter.associateTxContext(req, res);
            try {

               out_msg_9.writeObject(ret_9, (nameClass != null ? nameClass : (nameClass = classForName("javax.naming.Name"))));
            }
            catch( IOException t ) {
               throw new MarshalException("error marshalling return", t);
            }
            return res;

         case 10:

            // The remove operations return nothing, so no MsgOutput is fetched and res goes back
            // with nothing written to it.
            MsgInput in_msg_10 = req.getMsgInput();

            Object arg0_10;
            try {
               arg0_10 = in_msg_10.readObject((objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))));
            }
            catch( IOException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }
            catch( ClassNotFoundException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).remove(arg0_10);
            BasicServerAdapter.associateTxContext(req, res);
            return res;

         case 11:

            MsgInput in_msg_11 = req.getMsgInput();

            Handle arg0_11;
            try {
               // The value read is cast to Handle, so an object of another type fails here with a
               // ClassCastException and not an UnmarshalException.
               arg0_11 = (Handle)in_msg_11.readObject((handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle"))));
            }
            catch( IOException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }
            catch( ClassNotFoundException t ) {
               throw new UnmarshalException("error unmarshalling arguments", t);
            }

            ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).remove(arg0_11);
            BasicServerAdapter.associateTxContext(req, res);
            return res;

         case 12:

            ((weblogic.ejb20.interfaces.RemoteHome)s.getImplementation()).undeploy();
            BasicServerAdapter.associateTxContext(req, res);
            return res;

         default:

            // Any index outside 0 to 12, such as 13 or -1, ends up here, and the message includes
            // methodInfo's text for that index.
            throw new weblogic.rmi.UnmarshalException("Method identifier [" + methodInfo(methodIndex) + "] out of range");
      }
   }
   /**
    * Lazy caches filled by the ternaries in invoke; each is null until its type is first
    * marshalled, and is then reused by every later call.
    */
   static Class stringClass;
   static Class accountClass;
   static Class enumerationClass;
   static Class ejbMetaDataClass;
   static Class objectClass;
   static Class ejbObjectClass;
   static Class homeHandleClass;
   static Class nameClass;
   static Class handleClass;

   /**
    * Turns ClassNotFoundException into a NoClassDefFoundError, so lookups can run inside the case
    * expressions of invoke.
    */
   static Class classForName(String cls) {
      try {
         return Class.forName(cls);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
