/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.TimerService;
import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.ejb20.interfaces.WLEnterpriseBean;

/**
 * The container of one entity bean: it makes the bean instances, keeps one active instance per
 * primary key and a pool of instances with no identity, and runs the home's calls on them.
 */
public abstract class EntityEJBHome implements RemoteHome {

   private final Class beanClass;
   private final Class eoClass;
   private final Class pkClass;
   private final Map<Object, EntityBean> active = new HashMap<>();
   private final List<EntityBean> pooled = new ArrayList<>();
   private Name jndiName;
   private boolean deployed;

   public EntityEJBHome(Class beanClass, Class eoClass, Class pkClass) {
      this.beanClass = beanClass;
      this.eoClass = eoClass;
      this.pkClass = pkClass;
   }

   /**
    * Deploys the home under name: fills every public md_* field with its descriptor, which names
    * the bean method of the same name (md_ejbFindBigAccounts_d: ejbFindBigAccounts).
    */
   public void deploy(String name) throws NamingException, IllegalAccessException {
      for (Field f : getClass().getFields()) {
         if (f.getType() == MethodDescriptor.class) {
            String method = f.getName().substring(3).split("_")[0];
            Method beanMethod = null;
            for (Method m : beanClass.getMethods()) {
               if (m.getName().equals(method)) {
                  beanMethod = m;
               }
            }
            f.set(this, new MethodDescriptor(beanMethod));
         }
      }
      jndiName = new CompositeName(name);
      deployed = true;
   }

   protected Object create(MethodDescriptor md, Method ejbCreate, Method ejbPostCreate, Object[] args) throws Exception {
      EntityBean bean = free();
      Object pk;
      try {
         pk = call(ejbCreate, bean, args);
      } catch (Exception e) {
         pool(bean);
         throw e;
      }
      context(bean).pk = pk;
      active.put(pk, bean);
      EJBObject eo = allocateEJBObject(pk);
      call(ejbPostCreate, bean, args);
      return eo;
   }

   /**
    * Runs the finder that md names on an instance with no identity. Kind 2 turns the Enumeration
    * of keys it returns into one of EJBObjects; any other kind, the one key it returns.
    */
   protected Object finder(MethodDescriptor md, Object[] args, int kind) throws Exception {
      EntityBean bean = free();
      Object found;
      try {
         found = call(md.beanMethod, bean, args);
      } finally {
         pool(bean);
      }
      if (kind != 2) {
         return allocateEJBObject(found);
      }
      Vector<EJBObject> objects = new Vector<>();
      for (Enumeration keys = (Enumeration) found; keys.hasMoreElements(); ) {
         objects.add(allocateEJBObject(keys.nextElement()));
      }
      return objects.elements();
   }

   protected Object findByPrimaryKey(MethodDescriptor md, Object pk) throws Exception {
      return finder(md, new Object[] {pk}, 1);
   }

   protected void remove(MethodDescriptor md, Object pk) throws RemoteException, RemoveException {
      EntityBean bean = instance(pk);
      bean.ejbRemove();
      active.remove(pk);
      pool(bean);
   }

   protected void remove(MethodDescriptor md, Handle handle) throws RemoteException, RemoveException {
      remove(md, handle.getEJBObject().getPrimaryKey());
   }

   protected InvocationWrapper preEntityHomeInvoke(MethodDescriptor md) throws RemoteException {
      return new InvocationWrapper(free());
   }

   protected void postEntityHomeInvoke(InvocationWrapper wrapper, Throwable th) throws Exception {
      pool((EntityBean) wrapper.getBean());
      if (th != null) {
         throw failure(th);
      }
   }

   public EJBMetaData getEJBMetaData() {
      return new EJBMetaData() {
         public EJBHome getEJBHome() {
            return EntityEJBHome.this;
         }

         public Class getHomeInterfaceClass() {
            return ownInterface(EntityEJBHome.this.getClass(), EJBHome.class);
         }

         public Class getRemoteInterfaceClass() {
            return ownInterface(eoClass, EJBObject.class);
         }

         public Class getPrimaryKeyClass() {
            return pkClass;
         }

         public boolean isSession() {
            return false;
         }

         public boolean isStatelessSession() {
            return false;
         }
      };
   }

   public HomeHandle getHomeHandle() {
      return (HomeHandle) () -> this;
   }

   public boolean usesBeanManagedTx() {
      return false;
   }

   public EJBObject allocateEJBObject(Object pk) {
      try {
         EntityEJBObject eo = (EntityEJBObject) eoClass.getDeclaredConstructor().newInstance();
         eo.ejbHome = this;
         eo.pk = pk;
         return eo;
      } catch (ReflectiveOperationException e) {
         throw new EJBException(e);
      }
   }

   public EJBObject allocateEJBObject() {
      return allocateEJBObject(null);
   }

   public Name getDeployedJNDIName() {
      return jndiName;
   }

   /**
    * Passivates the active instances and takes every instance's context away; later calls fail
    * with NoSuchObjectException.
    */
   public void undeploy() throws RemoteException {
      deployed = false;
      for (EntityBean bean : active.values()) {
         bean.ejbPassivate();
         pooled.add(bean);
      }
      active.clear();
      for (EntityBean bean : pooled) {
         bean.unsetEntityContext();
      }
      pooled.clear();
   }

   /**
    * The active instance for pk; one with no identity is given pk, activated and loaded first.
    */
   EntityBean instance(Object pk) throws RemoteException {
      EntityBean bean = active.get(pk);
      if (bean == null) {
         bean = free();
         context(bean).pk = pk;
         bean.ejbActivate();
         bean.ejbLoad();
         active.put(pk, bean);
      }
      return bean;
   }

   /**
    * An instance with no identity: one from the pool, or a new one that gets its context.
    */
   private EntityBean free() throws RemoteException {
      if (!deployed) {
         throw new NoSuchObjectException("Home " + jndiName + " is not deployed");
      }
      if (!pooled.isEmpty()) {
         return pooled.remove(pooled.size() - 1);
      }
      try {
         EntityBean bean = (EntityBean) beanClass.getDeclaredConstructor().newInstance();
         Context ctx = new Context();
         bean.setEntityContext(ctx);
         ((WLEnterpriseBean) bean).__WL_setEJBContext(ctx);
         return bean;
      } catch (ReflectiveOperationException e) {
         throw new RemoteException("Cannot make an instance of " + beanClass.getName(), e);
      }
   }

   private void pool(EntityBean bean) {
      context(bean).pk = null;
      pooled.add(bean);
   }

   private static Context context(EntityBean bean) {
      return (Context) ((WLEnterpriseBean) bean).__WL_getEJBContext();
   }

   /**
    * Calls a bean method; what the bean throws comes out unwrapped.
    */
   private static Object call(Method m, Object bean, Object[] args) throws Exception {
      try {
         return m.invoke(bean, args);
      } catch (InvocationTargetException e) {
         throw failure(e.getCause());
      }
   }

   /**
    * Throws th if it is an Error; else returns it, to be thrown by the caller.
    */
   static Exception failure(Throwable th) {
      if (th instanceof Error) {
         throw (Error) th;
      }
      return (Exception) th;
   }

   private static Class ownInterface(Class c, Class base) {
      for (Class i : c.getInterfaces()) {
         if (base.isAssignableFrom(i)) {
            return i;
         }
      }
      return null;
   }

   /**
    * The EntityContext of one instance: its primary key while it has one, its EJBObject and the
    * home. The rest of the interface has nothing to give here.
    */
   private final class Context implements EntityContext {

      Object pk;

      public Object getPrimaryKey() {
         return pk;
      }

      public EJBObject getEJBObject() {
         return allocateEJBObject(pk);
      }

      public EJBHome getEJBHome() {
         return EntityEJBHome.this;
      }

      public EJBLocalObject getEJBLocalObject() {
         return null;
      }

      public EJBLocalHome getEJBLocalHome() {
         return null;
      }

      public Properties getEnvironment() {
         return null;
      }

      public java.security.Identity getCallerIdentity() {
         return null;
      }

      public java.security.Principal getCallerPrincipal() {
         return null;
      }

      public boolean isCallerInRole(java.security.Identity role) {
         return false;
      }

      public boolean isCallerInRole(String role) {
         return false;
      }

      public UserTransaction getUserTransaction() {
         return null;
      }

      public void setRollbackOnly() {
      }

      public boolean getRollbackOnly() {
         return false;
      }

      public TimerService getTimerService() {
         return null;
      }

      public Object lookup(String name) {
         return null;
      }
   }
}
