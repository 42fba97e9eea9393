/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Name;

/**
 * The calls the container itself makes on a deployed home.
 */
public interface RemoteHome extends EJBHome {

   boolean usesBeanManagedTx() throws RemoteException;

   EJBObject allocateEJBObject(Object pk) throws RemoteException;

   EJBObject allocateEJBObject() throws RemoteException;

   Name getDeployedJNDIName() throws RemoteException;

   void undeploy() throws RemoteException;
}
