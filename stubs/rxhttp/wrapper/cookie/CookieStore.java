/*
 * Stand-in for RxHttp's persistent cookie store (CookieStore, not served here): an OkHttp
 * CookieJar that keeps cookies in memory and writes the persistent ones to the file "cookies" in
 * the given folder, read back on first use.
 */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keys each cookie by name, domain and path, so a later cookie with the same key replaces the
 * earlier one. Expired cookies are dropped whenever cookies are saved or looked up, and the whole
 * file is rewritten after each response. RxHttp's store keeps cookies in a size-limited disk cache
 * and has methods for removing cookies. This stub writes one plain text file, with no size limit
 * and no removal methods.
 */
public class CookieStore implements CookieJar {
    private final File file;
    /** name|domain|path → the URL that set the cookie, and the cookie. */
    private final Map<String, Object[]> cookies = new LinkedHashMap<>();
    private boolean loaded;

    public CookieStore(File dir) {
        this.file = new File(dir, "cookies");
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        load();
        for (Cookie cookie : list) {
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), new Object[]{url, cookie});
        }
        removeExpired();
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        load();
        if (removeExpired()) {
            save();
        }
        List<Cookie> result = new ArrayList<>();
        for (Object[] entry : cookies.values()) {
            Cookie cookie = (Cookie) entry[1];
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private boolean removeExpired() {
        boolean removed = false;
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = cookies.values().iterator(); it.hasNext(); ) {
            if (((Cookie) it.next()[1]).expiresAt() < now) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Each line: the URL that set the cookie, a tab, the cookie in Set-Cookie form. */
    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (!file.isFile()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                HttpUrl url = tab < 0 ? null : HttpUrl.parse(line.substring(0, tab));
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                if (cookie != null) {
                    cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), new Object[]{url, cookie});
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        StringBuilder text = new StringBuilder();
        for (Object[] entry : cookies.values()) {
            Cookie cookie = (Cookie) entry[1];
            if (cookie.persistent()) {
                text.append(entry[0]).append('\t').append(cookie).append('\n');
            }
        }
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
