/*
 * Turns text into plain displayable text in a TextView, either from <_ZFLLINK
 * href="...">...</_ZFLLINK> markup or from a chosen substring plus a numeric id. Separately, it
 * prefixes a TextView with bitmaps loaded by URL. The text setters build a SpannableStringBuilder
 * and look up the text's hash in a static cache. On a hit they replay the stored LinkSpecs;
 * otherwise they parse the text and store new ones, and each replacement swaps a range for its
 * content. Every setter then installs LinkTouchMovementMethod. The cache is a plain static map
 * with no locking.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextHelper {
    private static final String LOG_TAG = "GLCustomLinksLogic";

    /**
     * One link found in a text. start and end are offsets in the builder as it stood when that
     * link was replaced, and type picks replaceLink or replaceSpan on replay. target is a String
     * href or a boxed Long id.
     */
    private static class LinkSpec {

        static final int TYPE_DEFAULT = 1;
        static final int TYPE_PARAM = 2;
        int type = TYPE_DEFAULT;
        boolean active = false;
        int start = -1;
        int end = -1;
        Object target = null;
        String content = null;
        String linkText = null;
        boolean valid = false;
        Pattern pattern = null;
        String secondaryText;  // 次文本
    }

    /**
     * All links of one text; hasLinks false marks a text parsed with no markup, so a replay
     * returns at once.
     */
    private static class LinkGroup {
        public boolean hasLinks = false;
        List<LinkSpec> links = new ArrayList<LinkTextHelper.LinkSpec>();
    }

    /**
     * Mapping of the text hash and its link information, emptied by {@link #clearCache()}
     */
    private static LinkedHashMap<String, LinkGroup> linkCache = null;

    private LinkTextHelper() {
    }

    /**
     * Prepends one space per image, then loads each image asynchronously and, as it arrives, puts
     * a CenteredImageSpan over its own space, so image i covers [i, i+1). Every callback writes
     * into the same builder and sets it again, so spans collect in arrival order. A failed or null
     * load sets the text from before the spaces, which a later successful load replaces again with
     * the shared builder. An empty list or a null view does nothing.
     */
    public static void setImageLinks(final Context context, final TextView textView,
            List<ImageLink> imageLinks) {
        if (textView == null || ListUtils.isEmpty(imageLinks)) {
            return;
        }
        // Captured before the spaces are added so that the failure paths can restore it.
        final String text = textView.getText().toString();

        // 预先设置，占坑
        StringBuilder occupy = new StringBuilder();
        final int size = imageLinks.size();
        if (size > 0) {
            for (int num = 0; num < size; ++num) {
                occupy.append(" ");
            }
        }
        textView.setText(occupy + text);

        final SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());
        // 获取设置的参数
        DisplayImageOptions options = ImageUtil.createDisplayOptions(R
                .drawable.shape_round_white_bg, R.drawable.shape_round_white_bg,
                R.drawable.shape_round_white_bg);
        // 动态创建ImageSpan 并插入文本中
        for (int i = 0; i < size; ++i) {
            final int index = i;
            final ImageLink imageLink = imageLinks.get(i);
            // The declared size is divided by three and treated as dp, so a 300x150 image becomes
            // 100x50 dp before conversion to pixels.
            final int width = (int) (imageLink.getWidth() * 1.0f / 3);
            final int height = (int) (imageLink.getHeight() * 1.0f
                    / 3);
            final int pxWidth = PixelUtils.dp2px(width);
            final int pxHeight = PixelUtils.dp2px(height);
            ImageLoadHelper.preloadImageWithOptionsAndListener(
                    imageLink.getUrl(), options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri,
                        View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        // Falls back to the unscaled bitmap when scaling returns null.
                        Bitmap scaledBitmap = ImageUtil.scaleBitmap(loadedImage, pxWidth, pxHeight);
                        if (scaledBitmap != null) {
                            loadedImage = scaledBitmap;
                        }

                        CenteredImageSpan imageSpan = new CenteredImageSpan(context, loadedImage);
                        spannable.setSpan(imageSpan, index,
                                index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannable);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        textView.setText(text);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    textView.setText(text);
                }

            });

        }
    }

    /**
     * Strips every URLSpan. The text is reset and LinkTouchMovementMethod installed only when some
     * spans were found; otherwise the view is left untouched.
     */
    public static void removeLinks(Context context, final TextView textView) {
        if (textView == null) {
            return;
        }
        // Remove the URL spans from the TextView text
        CharSequence text = textView.getText();
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(text);
        URLSpan[] spans = spannableStringBuilder.getSpans(0, text.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            for (URLSpan span : spans) {
                spannableStringBuilder.removeSpan(span);
            }
            textView.setText(spannableStringBuilder);
            textView.setMovementMethod(new LinkTouchMovementMethod(textView));
        }
    }

    /**
     * Replays a cached parse on a fresh builder of the same text. Each spec's offsets were taken
     * from the builder after the earlier replacements, so the specs must be applied in stored
     * order to land on the same ranges. Requires linkCache to hold textId, which both callers
     * check first.
     */
    private static void applyCachedLinks(Context context, String linkMask,
                                         String textId, SpannableStringBuilder spannable) {
        LinkGroup links = linkCache.get(textId);
        if (!links.hasLinks) {
            return;
        }

        for (LinkSpec spec : links.links) {
            int start = spec.start;
            int end = spec.end;
            if (spec.active && spec.valid) {
                String text = spec.linkText;
                String content = spec.content;
                // TYPE_PARAM specs come from parseLongLink and go through replaceSpan with their
                // secondary text; any other spec is treated as having a String href.
                switch (spec.type) {
                    case LinkSpec.TYPE_PARAM:
                        String secondaryText = spec.secondaryText;
                        replaceSpan(context, text, spec.target, content, secondaryText, spannable, start, end);
                        break;
                    default:
                        replaceLink(context, linkMask, text, (String) spec.target,
                                content, spannable, start, end);
                        break;

                }

            }
        }
    }

    /**
     * Set html string('s) with link markups into a {@link TextView} with
     * customized links.
     *
     * @param context  application context
     * @param view     textview to be processed
     * @param htmlText text to be processed
     */
    public static void setLinkText(final Context context, final TextView view,
                                   final String htmlText) {
        setLinkTextWithKey(context, view, "", htmlText);
    }

    /**
     * Set html string('s) with link markups into a {@link TextView} with
     * customized links.
     *
     * @param context  application context
     * @param view     textview to be processed
     * @param sequence text to be processed
     */
    public static void setLinkSequence(final Context context, final TextView view,
                                       final CharSequence sequence) {
        setLinkTextWithKey(context, view, "", sequence);
    }

    /**
     * Set html string('s) with link markups into a {@link TextView} with
     * customized links.
     *
     * @param context  application context
     * @param textView TextView to be processed
     * @param key      specific string to set as a tag for href;
     * @param htmlText text to be processed
     */
    public static void setLinkTextWithKey(final Context context,
                                          final TextView textView, final String key,
                                          final CharSequence htmlText) {
        // A null context or view throws at once with a message, before any text is touched.
        if (context == null) {
            throw new NullPointerException("context is not null~");
        }
        if (textView == null) {
            throw new NullPointerException("textView is not null~");
        }
        textView.setText(htmlText);
        // Set TextView text with CustomLinks meta characters removed
        textView.setText(buildLinks(context, key, htmlText));
        // Installed on every call so that pressed ClickableLinkSpans recolour and receive clicks.
        textView.setMovementMethod(new LinkTouchMovementMethod(textView));
    }

    /**
     * Returns an empty string for null or empty input. The cache key is only the hash of the text,
     * so linkMask does not affect which entry is replayed. A text first handled by buildLongLinks
     * is replayed here with that path's specs.
     */
    private static CharSequence buildLinks(final Context context,
                                           final String linkMask, final CharSequence htmlText) {
        if (TextUtils.isEmpty(htmlText)) {
            return "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);

        // Check if this text already been parsed, retrieve the result from
        // cache directly
        String textId = HashUtils.hash(htmlText.toString());
        if (linkCache != null && linkCache.get(textId) != null) {
            applyCachedLinks(context, linkMask, textId, ssb);
        } else {
            parseLinks(context, textId, linkMask, htmlText.toString(), ssb);
        }

        return ssb;
    }

    /**
     * Matches each tag non-greedily and case-insensitively against the original text, then finds
     * it with indexOf in the builder, where earlier tags are already replaced. This gives offsets
     * in the shrinking builder. Repeated identical tags resolve in order, because the first
     * remaining copy is always the unreplaced one. The group is cached even when nothing matches.
     */
    private static CharSequence parseLinks(final Context context,
                                           final String textId, final String linkMask,
                                           final String htmlText, final SpannableStringBuilder ssb) {

        LinkGroup links = new LinkGroup();
        if (links.links == null) {
            links.links = new ArrayList<LinkTextHelper.LinkSpec>();
        }
        Pattern pattern = Pattern.compile("<_ZFLLINK[ ]*href[ ]?=\"(.*?)\">(.*?)</_ZFLLINK>",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(htmlText);
        while (matcher.find()) {
            links.hasLinks = true;
            String text = matcher.group();
            // For see <_ZFLLINK href="42">item</_ZFLLINK> the tag starts at 4 and is 35 characters
            // long, so end is 39. The href is 42, the content is item, and the builder becomes see
            // item.
            int start = ssb.toString().indexOf(text);
            int end = start + text.length();
            String href = "";
            String content = "";
            Matcher partMatcher = Pattern
                    .compile("href[ ]?=\"(.*?)\">", Pattern.CASE_INSENSITIVE).matcher(text);
            if (partMatcher.find()) {
                String hrefPart = partMatcher.group();
                // Cuts the six characters of href=" and the closing "> from the matched part, so
                // href="42"> (10 characters) gives substring(6, 8), which is 42.
                href = hrefPart.substring("href=\"".length(), hrefPart.length()
                        - "\">".length());
                Log.i(LOG_TAG, "href-->" + href);
            }

            partMatcher = Pattern.compile("\">(.*?)</_ZFLLINK>",
                    Pattern.CASE_INSENSITIVE).matcher(text);
            if (partMatcher.find()) {
                String contentPart = partMatcher.group();
                // Drops the leading "> and the 11-character closing tag, so ">item</_ZFLLINK> (17
                // characters) gives substring(2, 6), which is item.
                content = contentPart.substring("\">".length(), contentPart.length()
                        - "</_ZFLLINK>".length());
                Log.i(LOG_TAG, "content-->" + content);
            }

            LinkSpec spec = new LinkSpec();
            spec.type = LinkSpec.TYPE_DEFAULT;
            spec.active = true;
            spec.start = start;
            spec.end = end;
            spec.linkText = text;
            spec.pattern = pattern;
            spec.target = href;
            spec.content = content;
            spec.valid = true;
            replaceLink(context, linkMask, text, href, content, ssb, start, end);
            links.links.add(spec);

        }
        // The map is created on first store and again after clearCache. 50 is only its initial
        // capacity, and entries leave only through clearCache.
        if (linkCache == null) {
            linkCache = new LinkedHashMap<String, LinkGroup>(50);
        }
        linkCache.put(textId, links);

        return ssb;
    }

    /**
     * Swaps the whole markup range for the plain content; no span is attached, so the link shows
     * as ordinary text.
     */
    private static void replaceLink(Context context, String link,
                                    String linkText, String href, String content,
                                    final SpannableStringBuilder ssb, int start, int end) {
        ssb.replace(start, end, content);
    }

    /**
     * Strips the link markup from a string, keeping only the link content.
     *
     * @param text Text to be processed
     * @return the result string
     */
    public static CharSequence parseLinkMarkup(final String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        Pattern pattern = Pattern.compile("<_ZFLLINK[ ]*href[ ]?=\"(.*?)\">(.*?)</_ZFLLINK>",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String matchedText = matcher.group();
            int start = ssb.toString().indexOf(matchedText);
            int end = start + matchedText.length();
            String content = "";
            pattern = Pattern
                    .compile("href[ ]?=\"(.*?)\">", Pattern.CASE_INSENSITIVE);
            Matcher partMatcher = pattern.matcher(matchedText);
            if (partMatcher.find()) {
                String hrefPart = partMatcher.group();
                String href = hrefPart.substring("href=\"".length(), hrefPart.length()
                        - "\">".length());
                Log.i(LOG_TAG, "href-->" + href);
            }

            pattern = Pattern.compile("\">(.*?)</_ZFLLINK>",
                    Pattern.CASE_INSENSITIVE);
            partMatcher = pattern.matcher(matchedText);
            if (partMatcher.find()) {
                String contentPart = partMatcher.group();
                content = contentPart.substring("\">".length(), contentPart.length()
                        - "</_ZFLLINK>".length());
                Log.i(LOG_TAG, "content-->" + content);
            }
            ssb = ssb.replace(start, end, content);
        }

        return ssb;
    }

    /**
     * Set a link bound to a numeric id into a TextView. The shown text is
     * cut to 22 characters.
     *
     * @param context        application context
     * @param textView       TextView to be processed
     * @param id             id bound to the link
     * @param onlyForClickId the part of the text used as the link
     * @param htmlText       text to be processed
     * @param secondaryText  secondary text of the link
     */
    public static void setLongLinkText(final Context context,
                                       final TextView textView, final long id, final String onlyForClickId,
                                       final String htmlText,
                                       final String secondaryText) {
        if (context == null) {
            throw new NullPointerException("context is not null~");
        }
        if (textView == null) {
            throw new NullPointerException("textView is not null~");
        }

        textView.setText(htmlText);
        // Set TextView text with CustomLinks
        CharSequence outText = buildLongLinks(context, id, onlyForClickId, htmlText, secondaryText);
        // A 30-character result shows only characters 0 to 21.
        if (outText.length() > 22) {
            textView.setText(outText.subSequence(0, 22));
        } else {
            textView.setText(outText);
        }
        textView.setMovementMethod(new LinkTouchMovementMethod(textView));
    }

    /**
     * onlyForClickId must be non-null once the text is non-empty and not cached, since it is
     * converted with toString. A cache hit replays whatever specs the hash maps to, so the id and
     * secondary text of the current call are not used.
     */
    private static CharSequence buildLongLinks(Context context, long id,
                                               CharSequence onlyForClickId, CharSequence htmlText, final String secondaryText) {
        if (TextUtils.isEmpty(htmlText)) {
            return "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);

        // Check if this text already been parsed, retrieve the result from
        // cache directly
        String textId = HashUtils.hash(htmlText.toString());
        if (linkCache != null && linkCache.get(textId) != null) {
            applyCachedLinks(context, "", textId, ssb);
        } else {
            parseLongLink(context, textId, id, onlyForClickId.toString(), secondaryText, ssb);
        }
        return ssb;
    }

    /**
     * Builds one TYPE_PARAM spec over the first occurrence of text, with the id boxed as target.
     * text must occur in the builder; otherwise indexOf gives -1 and the replace call throws
     * IndexOutOfBoundsException. Replacing the range with the same text leaves the characters
     * unchanged.
     */
    private static CharSequence parseLongLink(Context context, String textId,
                                              long id, String text, String secondaryText, SpannableStringBuilder ssb) {
        LinkGroup links = new LinkGroup();
        if (links.links == null) {
            links.links = new ArrayList<LinkTextHelper.LinkSpec>();
        }
        links.hasLinks = true;
        int start = ssb.toString().indexOf(text);
        int end = start + text.length();
        Object target = id;
        LinkSpec spec = new LinkSpec();
        spec.type = LinkSpec.TYPE_PARAM;
        spec.active = true;
        spec.start = start;
        spec.end = end;
        spec.linkText = text;
        spec.target = target;
        spec.content = text;
        spec.valid = true;
        spec.secondaryText = secondaryText;
        replaceSpan(context, text, target, text, secondaryText, ssb, start, end);
        links.links.add(spec);
        if (linkCache == null) {
            linkCache = new LinkedHashMap<String, LinkGroup>(50);
        }
        linkCache.put(textId, links);
        return ssb;
    }

    /**
     * Replaces the range with content and adds no span; the id, link text and secondary text are
     * carried only in the cached spec.
     */
    private static void replaceSpan(Context context, String linkText,
                                    Object target, String content, String secondaryText,
                                    final SpannableStringBuilder ssb, int start, int end) {
        ssb.replace(start, end, content);
    }

    /**
     * Clear cache, please don't invoke it unless you exactly know what it will do;
     */
    public static void clearCache() {
        if (linkCache != null) {
            linkCache.clear();
            linkCache = null;
            System.gc();
        }
    }

}
