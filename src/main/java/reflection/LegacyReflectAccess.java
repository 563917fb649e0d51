/*
 * Makes reflective members accessible with plain setAccessible; chosen for Java versions below 9.
 */
package reflection;

import java.lang.reflect.AccessibleObject;

final class LegacyReflectAccess extends ReflectAccess {
   @Override
   public void makeAccessible(AccessibleObject o) {
      o.setAccessible(true);
   }
}
