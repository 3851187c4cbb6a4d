/*
 * Cast helpers that report a failed cast as a ClassCastException after passing it through
 * StackTraceSanitizer.trimStackTrace with this class's name. castToMutableList first rejects any
 * object tagged with MutableListMarker, naming the target type in the message, and otherwise goes
 * through the plain List cast in castToList.
 */
package app.tnt.ui;

import java.util.List;

public class CastHelpersKt {
   public static List castToMutableList(Object object) {
      if (object instanceof MutableListMarker) {
         throwCastFailure(object, "kotlin.collections.MutableList");
      }

      return castToList(object);
   }

   public static List castToList(Object object) {
      try {
         return (List)object;
      } catch (ClassCastException e) {
         throw sanitizeClassCast(e);
      }
   }

   public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
      StackTraceSanitizer.trimStackTrace(throwable, CastHelpersKt.class.getName());
      return throwable;
   }

   public static ClassCastException sanitizeClassCast(ClassCastException exception) {
      // This method always throws, so callers never get a return value; the declared return type
      // only lets them write throw before the call.
      throw sanitizeStackTrace(exception);
   }

   public static void throwCastFailure(Object object, String targetType) {
      String typeName = object == null ? "null" : object.getClass().getName();

      throwClassCast(typeName + " cannot be cast to " + targetType);
   }

   public static void throwClassCast(String message) {
      throw sanitizeClassCast(new ClassCastException(message));
   }
}
