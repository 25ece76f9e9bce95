package app.enums;

import contracts.ExecutorProvider;
import contracts.ObjectHandler;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.concurrent.ExecutorsRegistrar;

/**
 * The parts of StringFormats left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
final class StringFormatsLibraryBranches {

    /**
     * Appends whatever view.y() returns and gives back the whole builder content, including
     * anything already in it.
     */
    public static String appendViewText(RecyclerView view, StringBuilder stringBuilder) {
        stringBuilder.append(view.y());

        return stringBuilder.toString();
    }


    /**
     * Each Displayable is turned into text with String.valueOf, so a null object shows as "null"
     * and does not throw.
     */
    public static String concatFourParts(String str1, Displayable obj, String str2, Displayable obj2) {
        return str1 + obj + str2 + obj2;
    }

}
