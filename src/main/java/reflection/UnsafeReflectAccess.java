/*
 * Makes reflective members accessible on Java 9 and later by writing true straight into a field of
 * AccessibleObject through a reflectively loaded helper instance. The helper and the field are
 * looked up once, when the object is built. If either lookup fails, it stays null and every call
 * falls back to setAccessible.
 */
package reflection;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import codec.StringDecoder;

final class UnsafeReflectAccess extends ReflectAccess {
   /**
    * Set as a side effect of loadUnsafe; it is used only after the null checks on the instance and
    * the field.
    */
   private static Class unsafeClass;
   /**
    * Field initializers run in order, so loadUnsafe sets unsafeClass before any method can use it.
    */
   private final Object unsafeInstance = loadUnsafe();
   private final Field accessibleObjectField = findAccessibleObjectField();

   @Override
   public void makeAccessible(AccessibleObject o) {
      // The fallback runs whenever the field write is unavailable or fails.
      if(!this.makeAccessibleWithUnsafe(o)) {
         try {
            o.setAccessible(true);
         } catch (SecurityException e) {
            // A SecurityException from setAccessible is rethrown as a JsonIOException whose
            // message includes the member.
            throw new JsonIOException(StringDecoder.decode(new byte[]{}, "") + o + StringDecoder.decode(new byte[]{}, ""), e);
         }

      }
   }

   boolean makeAccessibleWithUnsafe(AccessibleObject o) {
      if(this.unsafeInstance != null && this.accessibleObjectField != null) {
         try {
            Method longGetter = unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{Field.class});
            // The first call returns the field's long offset; the second writes boolean true at
            // that offset inside o.
            long longValue = ((Long)longGetter.invoke(this.unsafeInstance, new Object[]{this.accessibleObjectField})).longValue();
            Method booleanPutter = unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{Object.class, Long.TYPE, Boolean.TYPE});
            booleanPutter.invoke(this.unsafeInstance, new Object[]{o, Long.valueOf(longValue), Boolean.valueOf(true)});
            return true;
         } catch (Exception e) {
            return false;
         }
      } else {
         return false;
      }
   }

   private static Object loadUnsafe() {
      Object unsafeInstance = null;

      try {
         unsafeClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
         Field field = unsafeClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
         field.setAccessible(true);
         unsafeInstance = field.get(null);
      } catch (Exception ignored) {
      }

      return unsafeInstance;
   }

   private static Field findAccessibleObjectField() {
      try {
         return AccessibleObject.class.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
      } catch (NoSuchFieldException e) {
         // A null field disables the field-write path for the life of this object.
         return null;
      }
   }
}
