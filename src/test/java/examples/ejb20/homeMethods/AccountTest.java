/*
 * Tests the account example end to end through the home stub that Client.deploy() returns, and a
 * few container classes directly. Before each test, the database URL property is pointed at a
 * fresh in-memory H2 database and the home is deployed again. The tests then check four groups of
 * behaviour: that create, the finders, the home method and removal match the rows in the table;
 * that the balance is stored after a call and loaded again by a second home; that metadata,
 * handles and undeploy behave as expected; and that the skeleton, the stub's method table, the
 * bean's method state and Client's command-line loop each work.
 */
package examples.ejb20.homeMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.NoSuchObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;

import org.junit.Before;
import org.junit.Test;

import weblogic.ejb20.interfaces.RemoteHome;

/**
 * Every test runs on a database of its own, through the home stub that Client.deploy() hands out.
 */
public class AccountTest {

   private AccountHome home;

   @Before
   public void deploy() throws Exception {
      // AccountBean.sql reads this property on every connection, so it must be set before deploy.
      // A random database name keeps each test's rows apart, while DB_CLOSE_DELAY=-1 keeps that
      // database alive between the short-lived connections.
      System.setProperty("account.db.url", AccountBean.DEFAULT_URL.replace("mem:accounts", "mem:" + UUID.randomUUID()));
      home = Client.deploy();
   }

   @Test
   public void openRefusesAnIdAlreadyThere() throws Exception {
      Account account = home.create("A1", 500);
      assertEquals("A1", account.getPrimaryKey());
      assertEquals(500, account.balance(), 0);
      try {
         // The second INSERT fails on the database, and ejbCreate turns the resulting EJBException
         // into a CreateException.
         home.create("A1", 1);
         fail();
      } catch (CreateException expected) {
      }
      // A new lookup reads the row again, which shows the refused create left the first account
      // unchanged.
      assertEquals(500, home.findByPrimaryKey("A1").balance(), 0);
   }

   @Test
   public void findByPrimaryKeyAndUnknownId() throws Exception {
      Account account = home.create("A1", 500);
      assertTrue(home.findByPrimaryKey("A1").isIdentical(account));
      assertNotFound("C3");
   }

   @Test
   public void bigAccounts() throws Exception {
      home.create("A1", 500);
      home.create("B2", 1500);
      home.create("C3", 600);
      List<Object> ids = new ArrayList<>();
      // The finder keeps only balances strictly greater than 600, so C3 at exactly 600 is left out
      // along with A1 at 500.
      for (Object account : Collections.list(home.findBigAccounts(600))) {
         ids.add(((Account) account).getPrimaryKey());
      }
      assertEquals(List.of("B2"), ids);
   }

   @Test
   public void homeMethodCountsAndTotals() throws Exception {
      home.create("A1", 500);
      home.create("B2", 1525);
      // COUNT gives 2 and the SUM is 500 + 1525 = 2025, which is printed as a double, 2025.0.
      assertEquals("2 accounts, total balance 2025.0", home.homyMethod());
   }

   @Test
   public void depositIsStoredAndLoaded() throws Exception {
      assertEquals(525, home.create("A1", 500).deposit(25), 0);
      // A second deploy gives a home with no active instances but the same database URL. A balance
      // of 525 therefore proves that postInvoke stored the deposit and that ejbLoad read it back.
      assertEquals(525, Client.deploy().findByPrimaryKey("A1").balance(), 0);
   }

   @Test
   public void withdrawOverTheBalanceIsRefused() throws Exception {
      Account account = home.create("A1", 500);
      assertEquals(400, account.withdraw(100), 0);
      try {
         // 1000 is more than the balance of 400, so withdraw throws before it changes the balance,
         // and postInvoke skips ejbStore because the call failed.
         account.withdraw(1000);
         fail();
      } catch (ProcessingErrorException expected) {
      }
      assertEquals(400, account.balance(), 0);
      assertEquals(400, Client.deploy().findByPrimaryKey("A1").balance(), 0);
   }

   @Test
   public void removeByKeyByHandleAndByAccount() throws Exception {
      home.create("A1", 1);
      home.remove("A1");
      // Removal by handle takes the primary key from the EJBObject that the handle returns.
      home.remove(home.create("B2", 2).getHandle());
      home.create("C3", 3).remove();
      assertNotFound("A1");
      assertNotFound("B2");
      assertNotFound("C3");
      // On an empty table, COALESCE turns the null SUM into 0, so the total prints as 0.0.
      assertEquals("0 accounts, total balance 0.0", home.homyMethod());
   }

   @Test
   public void metaDataAndHandles() throws Exception {
      EJBMetaData meta = home.getEJBMetaData();
      assertEquals(AccountHome.class, meta.getHomeInterfaceClass());
      assertEquals(Account.class, meta.getRemoteInterfaceClass());
      assertEquals(String.class, meta.getPrimaryKeyClass());
      assertFalse(meta.isSession());
      assertSame(meta.getEJBHome(), home.getHomeHandle().getEJBHome());
      Account account = home.create("A1", 500);
      assertTrue(account.getHandle().getEJBObject().isIdentical(account));
      assertSame(meta.getEJBHome(), account.getEJBHome());
   }

   @Test
   public void containerCallsAndUndeploy() throws Exception {
      RemoteHome container = (RemoteHome) home;
      Account account = home.create("A1", 500);
      assertFalse(container.usesBeanManagedTx());
      assertEquals(500, ((Account) container.allocateEJBObject("A1")).balance(), 0);
      // With no key, the container allocates an EJBObject whose primary key is null.
      assertNull(container.allocateEJBObject().getPrimaryKey());
      assertEquals("ejb20-homeMethods-AccountHome", container.getDeployedJNDIName().toString());
      // After undeploy, free() refuses every request for an instance, so both a business call and
      // a home call fail with NoSuchObjectException.
      container.undeploy();
      try {
         account.balance();
         fail();
      } catch (NoSuchObjectException expected) {
      }
      try {
         home.homyMethod();
         fail();
      } catch (NoSuchObjectException expected) {
      }
   }

   @Test
   public void skeletonRefusesAnUnknownMethodIndex() throws Throwable {
      try {
         // Any method index the skeleton does not dispatch must be rejected as an
         // UnmarshalException.
         new AccountBeanHomeImpl_WLSkel().invoke(null, 13, null, null);
         fail();
      } catch (weblogic.rmi.UnmarshalException expected) {
      }
   }

   @Test
   public void stubsMadeOnTwoThreadsAtOnceSeeEveryMethod() throws Exception {
      // The new loader has the platform loader as its parent, so it loads these two locations
      // itself instead of reusing classes already loaded by the test's own loader.
      URL[] classes = {AccountBeanHomeImpl_WLStub.class.getProtectionDomain().getCodeSource().getLocation(),
            javax.ejb.EJBHome.class.getProtectionDomain().getCodeSource().getLocation()};
      ExecutorService threads = Executors.newFixedThreadPool(2);
      for (int run = 0; run < 100; run++) {
         // A fresh loader runs the stub's one-time setup again.
         Class<?> stub = Class.forName(AccountBeanHomeImpl_WLStub.class.getName(), true, new URLClassLoader(classes, ClassLoader.getPlatformClassLoader()));
         // The barrier lets both threads go at the same moment, so they race on the fresh class.
         // Repeating this 100 times gives the race many chances to appear.
         CyclicBarrier start = new CyclicBarrier(2);
         Callable<Object[]> methods = () -> {
            start.await();
            // Copied at once: the table is shared and may still be filling.
            return ((Object[]) stub.getMethod("wl_getMethods").invoke(stub.getConstructor().newInstance())).clone();
         };
         for (Future<Object[]> seen : threads.invokeAll(List.of(methods, methods))) {
            // A null entry would mean one thread saw the method table before it was filled.
            assertFalse(Arrays.asList(seen.get()).contains(null));
         }
      }
      threads.shutdown();
   }

   @Test
   public void methodStateIsRestoredAfterABeanException() {
      // The bean is built without a container, so its balance is 0.0 and withdraw(1) is refused.
      AccountBeanImpl bean = new AccountBeanImpl();
      try {
         bean.withdraw(1);
         fail();
      } catch (ProcessingErrorException expected) {
      }
      assertEquals(0, bean.__WL_getMethodState());
   }

   @Test
   public void clientRunsItsCommandLine() throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintStream console = System.out;
      System.setOut(new PrintStream(out, true));
      try {
         // Each command takes its arguments from the array: two for create, withdraw and deposit,
         // none for homy. Withdrawing 600 from 500 fails, but the loop prints the failure and
         // carries on, so the deposit gives 525.
         Client.main(new String[] {"create", "A1", "500", "withdraw", "A1", "600", "deposit", "A1", "25", "homy"});
      } finally {
         System.setOut(console);
      }
      // Client prints one line per command with println, so splitting on the line separator gives
      // one entry per command.
      String[] lines = out.toString().split(System.lineSeparator());
      assertEquals("A1 opened, balance 500.0", lines[0]);
      assertTrue(lines[1].startsWith("withdraw failed: examples.ejb20.homeMethods.ProcessingErrorException"));
      assertEquals("A1 balance 525.0", lines[2]);
      assertEquals("1 accounts, total balance 525.0", lines[3]);
   }

   /**
    * Fails the test unless findByPrimaryKey reports the id as not found.
    */
   private void assertNotFound(String id) throws Exception {
      try {
         home.findByPrimaryKey(id);
         fail();
      } catch (ObjectNotFoundException expected) {
      }
   }
}
