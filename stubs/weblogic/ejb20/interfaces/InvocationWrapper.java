/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.interfaces;

/**
 * One call in progress: the bean instance it runs on.
 */
public final class InvocationWrapper {

   private final Object bean;

   public InvocationWrapper(Object bean) {
      this.bean = bean;
   }

   public Object getBean() {
      return bean;
   }
}
