package examples.ejb20.homeMethods;

import java.util.Arrays;
import java.util.Enumeration;

import weblogic.rmi.internal.ServerReference;

/**
 * Does the server's part in one process: deploys the home and hands out its stub. main then runs
 * the commands on its command line against that stub, one printed line a command:
 * create ID BALANCE, find ID, balance ID, deposit ID AMOUNT, withdraw ID AMOUNT, big AMOUNT, homy,
 * remove ID.
 */
public class Client {

   public static AccountHome deploy() throws Exception {
      AccountBeanHomeImpl home = new AccountBeanHomeImpl();
      home.deploy("ejb20-homeMethods-AccountHome");
      return new AccountBeanHomeImpl_WLStub(new ServerReference(home, new AccountBeanHomeImpl_WLSkel()));
   }

   public static void main(String[] args) throws Exception {
      AccountHome home = deploy();
      for (int i = 0; i < args.length; ) {
         String command = args[i++];
         // Sets how many arguments follow each command. homy and unknown commands take none, so
         // anything after an unknown command is read as the next command.
         int count = command.matches("create|deposit|withdraw") ? 2 : command.matches("find|balance|big|remove") ? 1 : 0;
         // Advances i past the arguments. If too few are left, copyOfRange pads with null:
         // "deposit A1" gives a[1] = null, and parseDouble then fails for that command only.
         String[] a = Arrays.copyOfRange(args, i, i += count);
         // A failed command prints one line, and the loop goes on with the next command.
         try {
            System.out.println(run(home, command, a));
         } catch (Exception e) {
            System.out.println(command + " failed: " + e);
         }
      }
   }

   static String run(AccountHome home, String command, String[] a) throws Exception {
      switch (command) {
         case "create":
            // Reads the balance back through the new EJBObject rather than echoing the argument.
            return a[0] + " opened, balance " + home.create(a[0], Double.parseDouble(a[1])).balance();
         case "find":
            return "found " + home.findByPrimaryKey(a[0]).getPrimaryKey();
         case "balance":
            return a[0] + " balance " + home.findByPrimaryKey(a[0]).balance();
         case "deposit":
            return a[0] + " balance " + home.findByPrimaryKey(a[0]).deposit(Double.parseDouble(a[1]));
         case "withdraw":
            return a[0] + " balance " + home.findByPrimaryKey(a[0]).withdraw(Double.parseDouble(a[1]));
         case "big":
            String line = "balance over " + a[0] + ":";
            for (Enumeration e = home.findBigAccounts(Double.parseDouble(a[0])); e.hasMoreElements(); ) {
               line += " " + ((Account) e.nextElement()).getPrimaryKey();
            }
            return line;
         case "homy":
            return home.homyMethod();
         case "remove":
            home.remove(a[0]);
            return a[0] + " removed";
         default:
            throw new IllegalArgumentException("unknown command");
      }
   }
}
