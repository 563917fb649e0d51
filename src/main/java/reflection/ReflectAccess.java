/*
 * Picks one accessibility strategy per JVM when the class loads: the plain setAccessible variant
 * below Java 9, the field-writing variant otherwise.
 */
package reflection;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class ReflectAccess {
   private static final ReflectAccess INSTANCE = JavaVersion.getMajorJavaVersion() < 9?new LegacyReflectAccess():new UnsafeReflectAccess();

   public static ReflectAccess getInstance() {
      return INSTANCE;
   }

   public abstract void makeAccessible(AccessibleObject object);
}
