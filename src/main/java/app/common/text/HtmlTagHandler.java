package app.common.text;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags of a match note that Html.fromHtml leaves to a tag handler: each item on its own
 * line, "• " inside a ul and its number inside an ol.
 */
public class HtmlTagHandler implements Html.TagHandler {
    // -1 for an open ul, otherwise the next number of an open ol
    private final Deque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("ul") ? -1 : 1);
            } else {
                lists.poll();
            }
        } else if (tag.equalsIgnoreCase("li") && opening) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
            Integer next = lists.poll();
            if (next == null || next < 0) {
                output.append("\u2022 ");
            } else {
                output.append(next.toString()).append(". ");
            }
            if (next != null) {
                lists.push(next < 0 ? next : next + 1);
            }
        }
    }
}
