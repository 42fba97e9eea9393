package examples.ejb20.homeMethods;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.EntityEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * EJBObject for AccountBean entities. Each business method runs the bean call between preInvoke and
 * postInvoke and lets callers see only the exceptions that the Account method declares.
 */
public final class AccountBeanEOImpl
   extends EntityEJBObject
   implements Account, PlatformConstants
{

   // balance()
   public double balance()
      throws java.rmi.RemoteException
   {
      // As in the home's homyMethod, the bean call's failure is held in th, so postInvoke always
      // runs after preInvoke.
      Throwable th = null;
      // Returned only on success; after a failure postInvoke throws first.
      double ret = 0;

      InvocationWrapper wrapper = super.preInvoke(((AccountBeanHomeImpl)ejbHome).md_eo_balance);
      AccountBean bean = (AccountBean)wrapper.getBean();

      try {

         ret = bean.balance();

      } catch (Throwable t) {
         th = t;
      }

      try {
         super.postInvoke(wrapper, th);

      } catch (Exception ex) {
         // Runtime failures of the bean, such as an EJBException from sql, reach the client as an
         // UnexpectedException.
         throw remoteException(ex, "balance()");
      }

      return ret;
   }

   // deposit(double)
   public double deposit(double amount)
      throws java.rmi.RemoteException
   {
      Throwable th = null;
      double ret = 0;

      InvocationWrapper wrapper = super.preInvoke(((AccountBeanHomeImpl)ejbHome).md_eo_deposit_d);
      AccountBean bean = (AccountBean)wrapper.getBean();

      try {

         ret = bean.deposit(amount);

      } catch (Throwable t) {
         th = t;
      }

      try {
         super.postInvoke(wrapper, th);

      } catch (Exception ex) {
         throw remoteException(ex, "deposit(double)");
      }

      return ret;
   }

   // withdraw(double)
   public double withdraw(double amount)
      throws ProcessingErrorException, java.rmi.RemoteException
   {
      Throwable th = null;
      double ret = 0;

      InvocationWrapper wrapper = super.preInvoke(((AccountBeanHomeImpl)ejbHome).md_eo_withdraw_d);
      AccountBean bean = (AccountBean)wrapper.getBean();

      try {

         ret = bean.withdraw(amount);

      } catch (Throwable t) {
         th = t;
      }

      try {
         super.postInvoke(wrapper, th);

      } catch (ProcessingErrorException ex) {
         // The declared application exception reaches the caller unchanged, with no store done. It
         // must be caught before Exception, which also matches it.
         throw ex;
      } catch (Exception ex) {
         throw remoteException(ex, "withdraw(double)");
      }

      return ret;
   }

   public void remove()
      throws java.rmi.RemoteException, RemoveException
   {
      // Goes through the home, which runs ejbRemove on the instance for this key and so deletes
      // the row.
      super.remove(((AccountBeanHomeImpl)ejbHome).md_eo_remove);
   }

   /**
    * A RemoteException passes through unchanged; any other exception becomes an
    * UnexpectedException that carries its stack trace.
    */
   private static java.rmi.RemoteException remoteException(Exception ex, String method) {
      if (ex instanceof java.rmi.RemoteException) {
         return (java.rmi.RemoteException)ex;
      }
      // EOL comes from PlatformConstants. The original exception is kept as the cause as well as
      // printed in the message.
      return new java.rmi.UnexpectedException("Unexpected exception in examples.ejb20.homeMethods.AccountBean." + method + ":" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
   }
}
