/*
 * Treats null text and zero-length text alike as empty.
 */
package mobi.drarifen.ui.o;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
