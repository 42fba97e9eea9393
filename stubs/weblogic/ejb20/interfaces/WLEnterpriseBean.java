/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.interfaces;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

/**
 * What the container keeps on each bean instance it manages.
 */
public interface WLEnterpriseBean {

   Transaction __WL_getBeanManagedTransaction();

   EJBContext __WL_getEJBContext();

   int __WL_getMethodState();

   boolean __WL_isBusy();

   void __WL_setBeanManagedTransaction(Transaction t);

   void __WL_setBusy(boolean busy);

   void __WL_setEJBContext(EJBContext context);
}
