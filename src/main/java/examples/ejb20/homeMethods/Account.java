package examples.ejb20.homeMethods;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of an account: the business methods a client calls on one account.
 */
public interface Account extends EJBObject {

   /**
    * Reports the balance without changing it. No application exception is declared, so every
    * failure reaches the caller as a RemoteException.
    */
   double balance() throws RemoteException;

   /**
    * Adds amount to the balance and returns the new balance.
    */
   double deposit(double amount) throws RemoteException;

   /**
    * Takes amount from the balance and returns the new balance. More than the balance is refused
    * with ProcessingErrorException, and the balance stays as it was.
    */
   double withdraw(double amount) throws ProcessingErrorException, RemoteException;
}
