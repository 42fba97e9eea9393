/*
 * Stand-in for the application server's entity container: it runs in process, with no
 * transactions and no naming service.
 */
package weblogic.ejb20.internal;

import java.lang.reflect.Method;

/**
 * One home or EJBObject method, as the container fills it in when it deploys the home.
 */
public final class MethodDescriptor {

   /** The bean method of the same name, where the bean has one: for a finder, the one it runs. */
   final Method beanMethod;

   MethodDescriptor(Method beanMethod) {
      this.beanMethod = beanMethod;
   }
}
