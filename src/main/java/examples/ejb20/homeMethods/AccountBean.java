package examples.ejb20.homeMethods;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean with bean-managed persistence: each account is one row (id, balance) of the account
 * table, read and written over JDBC. The database URL is the system property account.db.url; by
 * default an in-memory H2 database that creates the table from account.sql on connect.
 */
public class AccountBean implements EntityBean {

   /**
    * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. sql opens a new
    * connection for every statement, so without it each statement would see a fresh, empty
    * database. The test swaps the "mem:accounts" part for a name of its own, so that text must
    * stay.
    */
   static final String DEFAULT_URL = "jdbc:h2:mem:accounts;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:account.sql'";

   private EntityContext ctx;
   private String id;
   private double balance;

   public void setEntityContext(EntityContext ec) {
      ctx = ec;
   }

   public void unsetEntityContext() {
      ctx = null;
   }

   public String ejbCreate(String customerID, double balance) throws CreateException {
      try {
         sql("INSERT INTO account (id, balance) VALUES (?, ?)", customerID, balance);
      } catch (EJBException e) {
         // A failed insert, such as a second row with an id already there, becomes a
         // CreateException. Its cause is the SQLException that sql wrapped.
         throw (CreateException) new CreateException("Could not open account " + customerID).initCause(e.getCausedByException());
      }
      // The fields are set only after the row exists, so a refused create leaves the instance
      // without an identity.
      this.id = customerID;
      this.balance = balance;
      return customerID;
   }

   public void ejbPostCreate(String customerID, double balance) {
   }

   public String ejbFindByPrimaryKey(String customerID) throws ObjectNotFoundException {
      // Only checks that the row exists. The balance is read later, by ejbLoad.
      if (sql("SELECT id FROM account WHERE id = ?", customerID).isEmpty()) {
         throw new ObjectNotFoundException("No account " + customerID);
      }
      return customerID;
   }

   public Enumeration ejbFindBigAccounts(double amount) {
      // Returns keys, not accounts, ordered by id. The comparison is strict: with 600 as the
      // amount, a balance of exactly 600 is left out.
      return sql("SELECT id FROM account WHERE balance > ? ORDER BY id", amount).elements();
   }

   public void ejbLoad() {
      // Reads by the context's key, not by the id field.
      Vector<Object> row = sql("SELECT balance FROM account WHERE id = ?", ctx.getPrimaryKey());
      if (row.isEmpty()) {
         throw new NoSuchEntityException("No account " + ctx.getPrimaryKey());
      }
      // Casting to Number accepts whatever numeric type the driver gives for the column.
      balance = ((Number) row.get(0)).doubleValue();
   }

   public void ejbStore() {
      sql("UPDATE account SET balance = ? WHERE id = ?", balance, ctx.getPrimaryKey());
   }

   public void ejbRemove() {
      sql("DELETE FROM account WHERE id = ?", ctx.getPrimaryKey());
   }

   public void ejbActivate() {
      // The id field serves only the withdraw message. An instance that takes a key by activation
      // rather than by ejbCreate gets it here.
      id = (String) ctx.getPrimaryKey();
   }

   public void ejbPassivate() {
      id = null;
   }

   public double balance() {
      return balance;
   }

   public double deposit(double amount) {
      // Changes only the field. The row is written by ejbStore once the call returns without
      // failure.
      return balance += amount;
   }

   public double withdraw(double amount) throws ProcessingErrorException {
      // Withdrawing the whole balance is allowed: 500 from 500 leaves 0, while 501 is refused and
      // nothing changes.
      if (amount > balance) {
         throw new ProcessingErrorException("Request to withdraw " + amount + " is more than the balance " + balance + " of account " + id);
      }
      return balance -= amount;
   }

   /**
    * The home method: runs on an instance with no identity and reports on the whole table.
    */
   public String ejbHomeHomyMethod() {
      // COALESCE turns the NULL sum of an empty table into 0, so the result reads "0 accounts,
      // total balance 0.0" instead of failing on the cast.
      Vector<Object> row = sql("SELECT COUNT(*), COALESCE(SUM(balance), 0) FROM account");
      return row.get(0) + " accounts, total balance " + ((Number) row.get(1)).doubleValue();
   }

   /**
    * Runs one statement with its parameters and returns every column of every row it gives, in
    * order. An SQLException becomes an EJBException.
    */
   private static Vector<Object> sql(String sql, Object... params) {
      Vector<Object> values = new Vector<>();
      // One connection per statement, closed with the statement when the try ends.
      try (Connection c = DriverManager.getConnection(System.getProperty("account.db.url", DEFAULT_URL));
           PreparedStatement ps = c.prepareStatement(sql)) {
         for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
         }
         // execute returns false for INSERT, UPDATE and DELETE, which then give an empty Vector.
         if (ps.execute()) {
            ResultSet rs = ps.getResultSet();
            while (rs.next()) {
               // Rows are flattened. With two columns, row n sits at indexes 2n and 2n+1; with one
               // column, each row is one entry.
               for (int col = 1; col <= rs.getMetaData().getColumnCount(); col++) {
                  values.add(rs.getObject(col));
               }
            }
         }
         return values;
      } catch (SQLException e) {
         // Unchecked, so finders and callbacks need not declare it. ejbCreate unwraps it again.
         throw new EJBException(e);
      }
   }
}
