// Stand-in for the platform: HTML text helpers.
package ru.weldalix.common.server.utils.html;

import org.springframework.stereotype.Component;
import org.springframework.web.util.HtmlUtils;

@Component
public class HtmlHelper
{
    /**
     * Plain text of an HTML fragment: line breaks for br, p, div and li, tags removed, entities
     * decoded, runs of spaces collapsed. Null gives null.
     */
    public static String convertHtmlToPlainText(String html)
    {
        if (html == null)
        {
            return null;
        }
        String text = html.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</(p|div|li|h[1-6])\\s*>", "\n")
                .replaceAll("(?s)<!--.*?-->", "")
                .replaceAll("(?is)<(script|style)[^>]*>.*?</\\1\\s*>", "")
                .replaceAll("<[^>]*>", "");
        text = HtmlUtils.htmlUnescape(text).replace('\u00a0', ' ');
        return text.replaceAll("[ \\t]+", " ").replaceAll(" *\n *", "\n").replaceAll("\n{3,}", "\n\n").trim();
    }
}
