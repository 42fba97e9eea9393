/*
 * Serves the remote home of the account entity bean by passing each client call to the
 * EntityEJBHome superclass, together with the MethodDescriptor field for that operation. The
 * static block finds the bean's ejbCreate and ejbPostCreate methods once by reflection, so that
 * create can pass them on. Each method rethrows its declared exceptions unchanged and wraps any
 * other exception in a declared type. The descriptor fields are public and are never assigned in
 * this class. Class objects are looked up lazily through classForName and cached in static fields.
 */
package examples.ejb20.homeMethods;

import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class AccountBeanHomeImpl
   extends EntityEJBHome
   implements AccountHome, PlatformConstants
{


   // Home Methods

   public MethodDescriptor md_ejbHomehomyMethod;
   // Finder Methods

   public MethodDescriptor md_ejbFindBigAccounts_d;
   public MethodDescriptor md_ejbFindByPrimaryKey_S;

   // Create Methods

   public MethodDescriptor md_ejbCreate_Sd;

   /**
    * Shared by all instances and set only in the static block, so every create call passes the
    * same two Method objects.
    */
   private static Method mth_ejbCreate_Sd;
   private static Method mth_postejbCreate_Sd;

   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_ejbRemove_Handle;
   public MethodDescriptor md_eo_balance;
   public MethodDescriptor md_eo_deposit_d;
   public MethodDescriptor md_eo_remove;
   public MethodDescriptor md_eo_withdraw_d;

   /**
    * Lazy class caches: each is null until an expression of the form "x != null ? x : (x =
    * classForName(...))" first loads it, and the stored value is reused after that.
    */
   static Class accountBeanClass;
   static Class stringClass;
   static Class accountBeanImplClass;
   static Class accountBeanEOImplClass;

   /**
    *  Looks up the bean's ejbCreate and ejbPostCreate methods by reflection
    */
   static {
      try {

         // Both lookups need the exact signature (String, double); a bean with different parameter
         // types makes getMethod fail.
         mth_ejbCreate_Sd = (accountBeanClass != null ? accountBeanClass : (accountBeanClass = classForName("examples.ejb20.homeMethods.AccountBean"))).getMethod("ejbCreate", new Class[] {
            (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
            double.class}
         );

         mth_postejbCreate_Sd = (accountBeanClass != null ? accountBeanClass : (accountBeanClass = classForName("examples.ejb20.homeMethods.AccountBean"))).getMethod("ejbPostCreate", new Class[] {
            (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
            double.class}
         );

      } catch (Exception ex) {
         // Any failure here, such as a missing class or a missing method, stops class
         // initialization, so the home class cannot be used at all.
         throw new weblogic.utils.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
      }

   }

   public AccountBeanHomeImpl()
   {
      // Passes the bean implementation class, the EJB object implementation class, and String as
      // the primary-key type.
      super((accountBeanImplClass != null ? accountBeanImplClass : (accountBeanImplClass = classForName("examples.ejb20.homeMethods.AccountBeanImpl"))), (accountBeanEOImplClass != null ? accountBeanEOImplClass : (accountBeanEOImplClass = classForName("examples.ejb20.homeMethods.AccountBeanEOImpl"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
   }

   /* Create Methods */

   // create(java.lang.String, double)
   public Account create(java.lang.String customerID, double balance)
      throws CreateException, java.rmi.RemoteException
   {
      Object obj = null;

      try {

         // The double is boxed into a Double so it can be placed in the Object[] of arguments.
         obj = super.create(md_ejbCreate_Sd, mth_ejbCreate_Sd, mth_postejbCreate_Sd, new Object[] {
            customerID,
            new Double(balance)}
         );

      } catch (Exception ex) {
         // RemoteException and CreateException pass through as they are. Any other exception
         // becomes a CreateException that keeps only its toString text.
         if (ex instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)ex;
         }
         else if (ex instanceof CreateException) {
            throw (CreateException)ex;
         }
         throw new CreateException("Error while creating bean: " + ex.toString());
      }


      return (Account)obj;
   }

   /* Finder Methods */

   // findBigAccounts(double)
   public Enumeration findBigAccounts(double amount)
      throws FinderException, java.rmi.RemoteException
   {
      Object obj = null;

      try {

         // The amount is boxed into a Double and passed in an argument array, the same way create
         // passes its arguments.
         obj = super.finder(this.md_ejbFindBigAccounts_d, new Object[] {
            new Double(amount)}
         , 2);

      } catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)ex;
         }
         else if (ex instanceof FinderException) {
            throw (FinderException)ex;
         }
         throw new FinderException("Error while finding bean: " + ex.toString());
      }


      return (Enumeration)obj;
   }

   // findByPrimaryKey(java.lang.String)
   public Account findByPrimaryKey(java.lang.String customerID)
      throws FinderException, java.rmi.RemoteException
   {

      Object obj = null;
      try {

         obj = super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_S, customerID);

      } catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)ex;
         }
         else if (ex instanceof FinderException) {
            throw (FinderException)ex;
         }
         throw new FinderException("Error while finding bean: " + ex.toString());
      }

      return (Account)obj;
   }

   // Remove Methods

   public void remove(Object pk)
      throws java.rmi.RemoteException, RemoveException
   {
      // No exception translation is done; remove declares both of the exceptions it can pass on.
      super.remove(this.md_ejbRemove_O, pk);
   }

   public void remove(Handle handle)
      throws java.rmi.RemoteException, RemoveException
   {
      super.remove(this.md_ejbRemove_Handle, handle);
   }


   /* Home Methods */

   // homyMethod()
   public String homyMethod()
      throws java.rmi.RemoteException
   {
      Throwable th = null;
      Object obj = null;

      // The wrapper returned here holds the bean instance, and the same wrapper must be handed to
      // postEntityHomeInvoke below.
      InvocationWrapper wrapper = super.preEntityHomeInvoke(this.md_ejbHomehomyMethod);
      AccountBean bean = (AccountBean)wrapper.getBean();

      try {

         obj = bean.ejbHomeHomyMethod();

      } catch (Throwable t) {
         // Any Throwable is caught so that postEntityHomeInvoke always runs, and the failure is
         // handed to it.
         th = t;
      }

      try {
         super.postEntityHomeInvoke(wrapper, th);

      } catch (Exception ex) {
         // A RemoteException from post-processing is rethrown. Anything else becomes an
         // UnexpectedException whose message includes the full stack trace after EOL.
         if (ex instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)ex;
         }
         else {
            throw new java.rmi.UnexpectedException("Unexpected exception in examples.ejb20.homeMethods.AccountBean.homyMethod():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }

      // If the bean threw and post-processing did not throw, obj is still null and null is
      // returned.
      return (String)obj;
   }

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so lookups can run
    * inside expressions and constructor arguments with no try block.
    */
   static Class classForName(String cls) {
      try {
         return Class.forName(cls);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
