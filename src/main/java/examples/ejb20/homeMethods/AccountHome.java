package examples.ejb20.homeMethods;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of AccountBean: opens and finds accounts, and runs the home method.
 */
public interface AccountHome extends EJBHome {

   /**
    * Fails with CreateException when the row cannot be inserted, for example when the id already
    * exists.
    */
   Account create(String customerID, double balance) throws CreateException, RemoteException;

   /**
    * An unknown id gives ObjectNotFoundException.
    */
   Account findByPrimaryKey(String customerID) throws FinderException, RemoteException;

   /**
    * Returns the accounts whose balance is greater than amount.
    */
   Enumeration findBigAccounts(double amount) throws FinderException, RemoteException;

   /**
    * A home method: it works on all accounts, not on one.
    */
   String homyMethod() throws RemoteException;
}
