/*
 * Wraps the business, lifecycle, finder and home methods of AccountBean with bookkeeping of a
 * method-state code. Each wrapper saves the current __WL_method_state, sets a code for the call,
 * delegates to the superclass and restores the saved code in a finally block. Because the wrapper
 * restores the saved value instead of resetting it, nested calls unwind correctly: balance()
 * called during ejbLoad() moves the state 16384 → 128 → 16384. The remaining members only store
 * and return the context, bean-managed transaction and busy flag that callers set through the
 * WLEnterpriseBean methods.
 */
package examples.ejb20.homeMethods;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public class AccountBeanImpl extends AccountBean implements WLEnterpriseBean {

   /**
    * These fields hold whatever the setters below were given; this class reads them only to return
    * them.
    */
   private EJBContext __WL_EJBContext;
   private Transaction __WL_bmtx;
   /**
    * Code of the method currently running on this bean; it is 0 before any wrapper runs and
    * returns to the previous code when a wrapper exits.
    */
   private int __WL_method_state;
   private boolean __WL_busy = false;

   public Transaction __WL_getBeanManagedTransaction() {
      return __WL_bmtx;
   }

   public EJBContext __WL_getEJBContext() {
      return __WL_EJBContext;
   }

   public int __WL_getMethodState() {
      return __WL_method_state;
   }

   public boolean __WL_isBusy() {
      return __WL_busy;
   }

   public void __WL_setBeanManagedTransaction(Transaction t) {
      __WL_bmtx = t;
   }

   public void __WL_setBusy(boolean busy) {
      __WL_busy = busy;
   }

   public void __WL_setEJBContext(EJBContext context) {
      __WL_EJBContext = context;
   }

   public double balance() {
      // Saved before the try so the finally can restore it even when super.balance() throws.
      int __WL_currentmethodstate = __WL_method_state;
      try {
         // balance, deposit and withdraw all use 128, so the state alone cannot tell these
         // business methods apart.
         __WL_method_state = 128;
         return super.balance();
      }
      catch (Error errBalance) {
         // Error and RuntimeException are rethrown unchanged; the finally still restores the saved
         // state on the way out.
         throw errBalance;
      }
      catch (RuntimeException rteBalance) {
         throw rteBalance;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public double deposit(double amount) {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 128;
         return super.deposit(amount);
      }
      catch (Error errDeposit) {
         throw errDeposit;
      }
      catch (RuntimeException rteDeposit) {
         throw rteDeposit;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public double withdraw(double amount) throws ProcessingErrorException {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 128;
         return super.withdraw(amount);
      }
      catch (Error errWithdraw) {
         throw errWithdraw;
      }
      catch (RuntimeException rteWithdraw) {
         throw rteWithdraw;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   /**
    * Lifecycle callbacks use only try/finally, and any exception propagates after the restore.
    * Each callback has its own code: 1 here, 2 unset, 4 create, 8 post-create, 16 remove, 32
    * activate, 64 passivate, 16384 load and 32768 store.
    */
   public void setEntityContext(javax.ejb.EntityContext ec) {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 1;
         super.setEntityContext(ec);
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void unsetEntityContext() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 2;
         super.unsetEntityContext();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbLoad() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 16384;
         super.ejbLoad();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbStore() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 32768;
         super.ejbStore();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbRemove() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 16;
         super.ejbRemove();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbPassivate() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 64;
         super.ejbPassivate();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbActivate() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 32;
         super.ejbActivate();
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public java.lang.String ejbCreate(java.lang.String customerID, double balance) throws javax.ejb.CreateException {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 4;
         return super.ejbCreate(customerID, balance);
      }
      catch (Error errejbCreate) {
         throw errejbCreate;
      }
      catch (RuntimeException rteejbCreate) {
         throw rteejbCreate;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public void ejbPostCreate(java.lang.String customerID, double balance) {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 8;
         super.ejbPostCreate(customerID, balance);
      }
      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public java.lang.String ejbFindByPrimaryKey(java.lang.String customerID) throws javax.ejb.ObjectNotFoundException {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         // Both finders set 2048, so the state cannot tell ejbFindByPrimaryKey from
         // ejbFindBigAccounts.
         __WL_method_state = 2048;
         return super.ejbFindByPrimaryKey(customerID);
      }
      catch (Error errejbFindByPrimaryKey) {
         throw errejbFindByPrimaryKey;
      }
      catch (RuntimeException rteejbFindByPrimaryKey) {
         throw rteejbFindByPrimaryKey;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public java.util.Enumeration ejbFindBigAccounts(double amount) {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         __WL_method_state = 2048;
         return super.ejbFindBigAccounts(amount);
      }
      catch (Error errejbFindBigAccounts) {
         throw errejbFindBigAccounts;
      }
      catch (RuntimeException rteejbFindBigAccounts) {
         throw rteejbFindBigAccounts;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

   public java.lang.String ejbHomeHomyMethod() {
      int __WL_currentmethodstate = __WL_method_state;
      try {
         // The home method gets 8192, distinct from the finder and business codes.
         __WL_method_state = 8192;
         return super.ejbHomeHomyMethod();
      }
      catch (Error errejbHomeHomyMethod) {
         throw errejbHomeHomyMethod;
      }
      catch (RuntimeException rteejbHomeHomyMethod) {
         throw rteejbHomeHomyMethod;
      }

      finally {
         __WL_method_state = __WL_currentmethodstate;
      }
   }

}
