/*
 * Stand-in for the application server's utilities: only what the generated classes use.
 */
package weblogic.utils;

public interface PlatformConstants {

   String EOL = System.lineSeparator();
}
