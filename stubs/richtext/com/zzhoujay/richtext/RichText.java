// Stand-in for zzhoujay RichText (not served): written from this app's call sites; renders with android.text.Html.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    private static File cacheDir;
    private static final Map<Object, List<RichText>> bound = new WeakHashMap<>();
    private final String source;
    private OnImageClickListener imageClickListener;
    private volatile boolean cleared;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static void clear(Object tag) {
        List<RichText> list;
        synchronized (bound) {
            list = bound.remove(tag);
        }
        if (list != null) for (RichText r : list) r.cleared = true;
    }

    public RichText imageClick(OnImageClickListener listener) {
        imageClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        synchronized (bound) {
            bound.computeIfAbsent(textView.getContext(), k -> new ArrayList<>()).add(this);
        }
        Handler main = new Handler(Looper.getMainLooper());
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source == null ? "" : source,
                Html.FROM_HTML_MODE_LEGACY, src -> {
                    LevelListDrawable d = new LevelListDrawable();
                    d.addLevel(0, 0, new ColorDrawable());
                    load(src, d, textView, main);
                    return d;
                }, null));
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        List<String> urls = new ArrayList<>();
        for (ImageSpan span : spans) {
            int position = urls.size();
            urls.add(span.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) imageClickListener.imageClicked(urls, position);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void load(String src, LevelListDrawable d, TextView textView, Handler main) {
        if (src == null || !src.startsWith("http")) return;
        new Thread(() -> {
            try {
                File file = cacheDir == null ? null : new File(cacheDir, Integer.toHexString(src.hashCode()));
                byte[] bytes;
                if (file != null && file.exists()) {
                    bytes = Files.readAllBytes(file.toPath());
                } else {
                    try (InputStream in = new URL(src).openStream()) {
                        bytes = in.readAllBytes();
                    }
                    if (file != null) Files.write(file.toPath(), bytes);
                }
                // BitmapFactory decodes a single frame, so a GIF stays still here, whereas the
                // library animates GIF images.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && !cleared) main.post(() -> show(bitmap, d, textView));
            } catch (IOException ignored) {
            }
        }).start();
    }

    private void show(Bitmap bitmap, LevelListDrawable d, TextView textView) {
        if (cleared) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (max > 0 && w > max) {
            h = h * max / w;
            w = max;
        }
        d.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
        d.setLevel(1);
        d.setBounds(0, 0, w, h);
        textView.setText(textView.getText());
    }
}
