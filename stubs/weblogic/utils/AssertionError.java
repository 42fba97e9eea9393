/*
 * Stand-in for the application server's utilities: only what the generated classes use.
 */
package weblogic.utils;

public class AssertionError extends Error {

   public AssertionError(String message) {
      super(message);
   }
}
