/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.internal;

import java.rmi.RemoteException;
import java.util.Objects;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.interfaces.WLEnterpriseBean;

/**
 * The EJBObject of one entity: its home and primary key. A business method runs between
 * preInvoke and postInvoke on the home's active instance for the key.
 */
public abstract class EntityEJBObject implements EJBObject {

   protected EntityEJBHome ejbHome;
   Object pk;

   public EJBHome getEJBHome() {
      return ejbHome;
   }

   public Object getPrimaryKey() {
      return pk;
   }

   public Handle getHandle() {
      return (Handle) () -> this;
   }

   public boolean isIdentical(EJBObject other) throws RemoteException {
      return other != null && other.getEJBHome() == ejbHome && Objects.equals(pk, other.getPrimaryKey());
   }

   protected void remove(MethodDescriptor md) throws RemoteException, RemoveException {
      ejbHome.remove(md, pk);
   }

   /**
    * Hands the instance for the key, marked busy for the call.
    */
   protected InvocationWrapper preInvoke(MethodDescriptor md) throws RemoteException {
      EntityBean bean = ejbHome.instance(pk);
      ((WLEnterpriseBean) bean).__WL_setBusy(true);
      return new InvocationWrapper(bean);
   }

   /**
    * Stores the instance after a call that did not fail, frees it, and rethrows the call's failure.
    */
   protected void postInvoke(InvocationWrapper wrapper, Throwable th) throws Exception {
      EntityBean bean = (EntityBean) wrapper.getBean();
      try {
         if (th == null) {
            bean.ejbStore();
         }
      } finally {
         ((WLEnterpriseBean) bean).__WL_setBusy(false);
      }
      if (th != null) {
         throw EntityEJBHome.failure(th);
      }
   }
}
