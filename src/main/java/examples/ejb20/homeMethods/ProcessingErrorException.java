package examples.ejb20.homeMethods;

/**
 * Application exception: a request the account cannot carry out, such as withdrawing more than the
 * balance.
 */
public class ProcessingErrorException extends Exception {

   /**
    * Checked exception: the EJBObject passes it to the client as is, not wrapped.
    */
   public ProcessingErrorException(String message) {
      super(message);
   }
}
