/*
 * Client-side proxy for the account home. Each home method packs its arguments into an Object
 * array and passes them to the inherited remote reference ror. Along with the arguments it passes
 * a reflected Method and that method's index, and ror performs the call. The Method objects live
 * in static fields and a shared array that ensureInitialized fills once per class; both
 * constructors call it, so a constructed stub always has a full table. Results return as Object
 * and are cast to the declared type. Errors, runtime exceptions and declared checked exceptions
 * pass through unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package examples.ejb20.homeMethods;

import java.io.Externalizable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.internal.AbstractStub;

/**
 * The following methods are defined in javax.ejb.EJBHome:
 * 	getEJBMetaData, getHomeHandle, remove
 */
public class AccountBeanHomeImpl_WLStub
  extends AbstractStub
  implements AccountHome, RemoteHome, Remote, Externalizable, Stub
{

  /**
   * Returned by get_weblogic_template_version; the value here is 4.
   */
  private final static int WEBLOGIC_TEMPLATE_VERSION = 0x4;

  /**
   * Each static Method field below holds the reflected interface method for one remote call and
   * stays null until ensureInitialized runs.
   */
  private static java.lang.reflect.Method usesBeanManagedTxMethod;

  private static java.lang.reflect.Method homyMethodMethod;

  private static java.lang.reflect.Method createMethod;

  private static java.lang.reflect.Method findByPrimaryKeyMethod;

  private static java.lang.reflect.Method findBigAccountsMethod;

  private static java.lang.reflect.Method getEJBMetaDataMethod;

  private static java.lang.reflect.Method allocateEJBObjectWithKeyMethod;

  private static java.lang.reflect.Method allocateEJBObjectMethod;

  private static java.lang.reflect.Method getHomeHandleMethod;

  private static java.lang.reflect.Method getDeployedJNDINameMethod;

  private static java.lang.reflect.Method removeByKeyMethod;

  private static java.lang.reflect.Method removeByHandleMethod;

  private static java.lang.reflect.Method undeployMethod;

  /**
   * Built during class initialization, while every Method field is still null, so the array starts
   * as 13 nulls and ensureInitialized writes each slot. A method's position here equals the index
   * its wrapper passes to invoke: createMethod sits in slot 2 and create passes 2.
   */
  private static java.lang.reflect.Method[] methods = new java.lang.reflect.Method[]{usesBeanManagedTxMethod, homyMethodMethod, createMethod, findByPrimaryKeyMethod, findBigAccountsMethod, getEJBMetaDataMethod, allocateEJBObjectWithKeyMethod, allocateEJBObjectMethod, getHomeHandleMethod, getDeployedJNDINameMethod, removeByKeyMethod, removeByHandleMethod, undeployMethod, };

  /**
   * Monitor that serializes the one-time lookups in ensureInitialized; nothing in this class
   * reassigns it.
   */
  private static volatile java.lang.Object lock = new java.lang.Object();

  /**
   * Read outside the lock on every constructor and wl_getMethods call, so once it is true those
   * paths never contend for lock.
   */
  private static volatile boolean initialized = false;

  private static final boolean verbose_methods = false;

  
  /**
   * Class caches for the interfaces and parameter types used in the lookups. Each is loaded
   * through classForName the first time a lookup needs it and reused after that; accountHomeClass,
   * for example, is loaded for homyMethod and reused for create, findByPrimaryKey and
   * findBigAccounts.
   */
  static Class remoteHomeClass;
  static Class accountHomeClass;
  static Class stringClass;
  static Class ejbHomeClass;
  static Class objectClass;
  static Class handleClass;

  public AccountBeanHomeImpl_WLStub()
  {
    super();
    // No remote reference is given here; the constructor only makes sure the Method table is
    // filled.
    ensureInitialized();
  }

  /**
   * Creates a stub bound to the given remote reference.
   */
  public AccountBeanHomeImpl_WLStub(weblogic.rmi.extensions.server.RemoteReference ref)
    throws RemoteException
  {
    super(ref);
    // If a lookup fails, the error from ensureInitialized propagates and no stub is constructed.
    ensureInitialized();
  }

  public boolean usesBeanManagedTx()
    throws RemoteException
  {
    try
    {
      // Methods with no parameters still pass an empty array, not null, as the argument list.
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 0 pairs with methods[0]; the reply arrives as Object and is unboxed from Boolean.
      java.lang.Boolean retVal = (java.lang.Boolean)super.ror.invoke(this,usesBeanManagedTxMethod,args,0);
      return retVal.booleanValue();
    }
    catch(java.lang.Throwable e)
    {
      // The checks rethrow every type the caller is already prepared for, so only a checked
      // exception the interface does not declare reaches the wrap below.
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      // The original exception is kept as the detail of the UnexpectedException, so its stack
      // trace is not lost.
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public java.lang.String homyMethod()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 1 pairs with homyMethodMethod in methods[1]; the String result is cast directly from
      // invoke's return.
      return (java.lang.String)super.ror.invoke(this,homyMethodMethod,args,1);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public examples.ejb20.homeMethods.Account create(java.lang.String customerID, double balance)
    throws javax.ejb.CreateException,RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[2];
      args[0]=customerID;
      // The double is boxed because the argument array holds Objects: create("A1", 250.0) sends
      // {"A1", Double 250.0} under index 2.
      args[1]=new Double(balance);
      return (examples.ejb20.homeMethods.Account)super.ror.invoke(this,createMethod,args,2);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      // CreateException is declared by create, so it reaches the caller as itself instead of being
      // wrapped.
      if (e instanceof javax.ejb.CreateException)
        throw (javax.ejb.CreateException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public examples.ejb20.homeMethods.Account findByPrimaryKey(java.lang.String customerID)
    throws javax.ejb.FinderException,RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[1];
      args[0]=customerID;
      return (examples.ejb20.homeMethods.Account)super.ror.invoke(this,findByPrimaryKeyMethod,args,3);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      // FinderException is declared by the finder, so a failed lookup reaches the caller
      // unchanged.
      if (e instanceof javax.ejb.FinderException)
        throw (javax.ejb.FinderException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public java.util.Enumeration findBigAccounts(double amount)
    throws javax.ejb.FinderException,RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[1];
      // amount is boxed like create's balance, and the remote result is cast to Enumeration.
      args[0]=new Double(amount);
      return (java.util.Enumeration)super.ror.invoke(this,findBigAccountsMethod,args,4);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof javax.ejb.FinderException)
        throw (javax.ejb.FinderException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public javax.ejb.EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 5 pairs with getEJBMetaDataMethod, looked up on javax.ejb.EJBHome.
      return (javax.ejb.EJBMetaData)super.ror.invoke(this,getEJBMetaDataMethod,args,5);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  /**
   * Overload taking a key, sent with allocateEJBObjectWithKeyMethod at index 6. The two
   * allocateEJBObject overloads differ only by parameter list, so each wrapper must pass its own
   * Method and index.
   */
  public javax.ejb.EJBObject allocateEJBObject(java.lang.Object pk)
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[1];
      args[0]=pk;
      return (javax.ejb.EJBObject)super.ror.invoke(this,allocateEJBObjectWithKeyMethod,args,6);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public javax.ejb.EJBObject allocateEJBObject()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 7 selects the no-argument allocateEJBObject rather than the keyed form in slot 6.
      return (javax.ejb.EJBObject)super.ror.invoke(this,allocateEJBObjectMethod,args,7);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public javax.ejb.HomeHandle getHomeHandle()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 8 pairs with getHomeHandleMethod.
      return (javax.ejb.HomeHandle)super.ror.invoke(this,getHomeHandleMethod,args,8);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public javax.naming.Name getDeployedJNDIName()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 9 pairs with getDeployedJNDINameMethod, looked up on RemoteHome.
      return (javax.naming.Name)super.ror.invoke(this,getDeployedJNDINameMethod,args,9);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  /**
   * Both remove overloads resolve on javax.ejb.EJBHome; this one travels under index 10 and the
   * Handle form under 11.
   */
  public void remove(java.lang.Object pk)
    throws RemoteException,javax.ejb.RemoveException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[1];
      args[0]=pk;
      // Nothing is returned, so the result of invoke is dropped.
      super.ror.invoke(this,removeByKeyMethod,args,10);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      // RemoveException and RemoteException are unrelated types, so testing RemoteException first
      // does not hide this one.
      if (e instanceof javax.ejb.RemoveException)
        throw (javax.ejb.RemoveException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public void remove(javax.ejb.Handle h)
    throws RemoteException,javax.ejb.RemoveException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[1];
      args[0]=h;
      super.ror.invoke(this,removeByHandleMethod,args,11);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      if (e instanceof javax.ejb.RemoveException)
        throw (javax.ejb.RemoveException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  public void undeploy()
    throws RemoteException
  {
    try
    {
      java.lang.Object[] args = new java.lang.Object[0];
      // Index 12 is the last slot of the methods array.
      super.ror.invoke(this,undeployMethod,args,12);
    }
    catch(java.lang.Throwable e)
    {
      if (e instanceof java.lang.Error)
        throw (java.lang.Error)e; 
      if (e instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)e; 
      if (e instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException)e; 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)e);
    }
  }

  /**
   * Final, so subclasses cannot report a different value than the constant above.
   */
  protected final int get_weblogic_template_version()
  {
    return WEBLOGIC_TEMPLATE_VERSION;
  }

  /**
   * Calls ensureInitialized first so no caller receives the null-filled array. It returns the
   * shared static array itself, so every stub sees the same instance.
   */
  public java.lang.reflect.Method[] wl_getMethods()
  {
    ensureInitialized();
    return methods;
  }



  /**
   * Fills the Method fields and the methods array once for the whole class. The flag is checked
   * outside the lock and again inside it, so only the first caller to get through the lock does
   * the lookups. The flag is set only after the lookups, inside the lock, so a caller that sees
   * it set also sees every Method.
   */
  private static void ensureInitialized()
  {
    if (initialized)
    {
      return;
    } 
    try
    {
    synchronized (lock)
    {
      if (initialized)
      {
        return;
      } 
    // Each lookup sets a named field and then the matching array slot. The slot numbers must equal
    // the indexes the wrappers pass to invoke.
    usesBeanManagedTxMethod = (remoteHomeClass != null ? remoteHomeClass : (remoteHomeClass = classForName("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("usesBeanManagedTx", new Class[] {});
    methods[0] = usesBeanManagedTxMethod;
    homyMethodMethod = (accountHomeClass != null ? accountHomeClass : (accountHomeClass = classForName("examples.ejb20.homeMethods.AccountHome"))).getMethod("homyMethod", new Class[] {});
    methods[1] = homyMethodMethod;
    // create is resolved with String and the primitive double.class; the parameter types must
    // match the interface signature exactly, or getMethod throws NoSuchMethodException.
    createMethod = (accountHomeClass != null ? accountHomeClass : (accountHomeClass = classForName("examples.ejb20.homeMethods.AccountHome"))).getMethod("create", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), double.class});
    methods[2] = createMethod;
    findByPrimaryKeyMethod = (accountHomeClass != null ? accountHomeClass : (accountHomeClass = classForName("examples.ejb20.homeMethods.AccountHome"))).getMethod("findByPrimaryKey", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
    methods[3] = findByPrimaryKeyMethod;
    findBigAccountsMethod = (accountHomeClass != null ? accountHomeClass : (accountHomeClass = classForName("examples.ejb20.homeMethods.AccountHome"))).getMethod("findBigAccounts", new Class[] {double.class});
    methods[4] = findBigAccountsMethod;
    getEJBMetaDataMethod = (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome"))).getMethod("getEJBMetaData", new Class[] {});
    methods[5] = getEJBMetaDataMethod;
    // The two allocateEJBObject lookups are told apart only by their parameter arrays: (Object)
    // here, none in the next lookup.
    allocateEJBObjectWithKeyMethod = (remoteHomeClass != null ? remoteHomeClass : (remoteHomeClass = classForName("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("allocateEJBObject", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
    methods[6] = allocateEJBObjectWithKeyMethod;
    allocateEJBObjectMethod = (remoteHomeClass != null ? remoteHomeClass : (remoteHomeClass = classForName("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("allocateEJBObject", new Class[] {});
    methods[7] = allocateEJBObjectMethod;
    getHomeHandleMethod = (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome"))).getMethod("getHomeHandle", new Class[] {});
    methods[8] = getHomeHandleMethod;
    getDeployedJNDINameMethod = (remoteHomeClass != null ? remoteHomeClass : (remoteHomeClass = classForName("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("getDeployedJNDIName", new Class[] {});
    methods[9] = getDeployedJNDINameMethod;
    // remove is resolved twice on EJBHome, once with Object and once with Handle, filling slots 10
    // and 11.
    removeByKeyMethod = (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome"))).getMethod("remove", new Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
    methods[10] = removeByKeyMethod;
    removeByHandleMethod = (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome"))).getMethod("remove", new Class[] {(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")))});
    methods[11] = removeByHandleMethod;
    undeployMethod = (remoteHomeClass != null ? remoteHomeClass : (remoteHomeClass = classForName("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("undeploy", new Class[] {});
    methods[12] = undeployMethod;
    // Set last: the volatile write publishes every lookup above.
    initialized = true;
    }
    }catch(java.lang.NoSuchMethodException e){
      // A missing method becomes the unchecked NoSuchMethodError, so the constructors and
      // wl_getMethods need no throws clause. Because initialized is still false, the next call
      // repeats the lookups.
      throw new java.lang.NoSuchMethodError(e.toString());
    }
  }

 /**
  * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so the inline
  * ternary lookups in ensureInitialized need no try block of their own.
  */
 static Class classForName(String name) {
    try {
      return Class.forName(name);
    }catch( ClassNotFoundException cnfe ) {
      throw new NoClassDefFoundError( cnfe.getMessage() );
    }
  }
}
