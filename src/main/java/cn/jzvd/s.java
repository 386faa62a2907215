/*
 * Keeps an insertion-ordered map, a title and a position a that both constructors set to 0. b()
 * and c() return the key and the value at that position by walking the keys in order, and a()
 * builds a new instance over a copy of the map, with a back at 0.
 */
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class s {

    public LinkedHashMap b = new LinkedHashMap();

    public String c = "";
    public HashMap<String, String> d = new HashMap<>();
    public boolean e = false;

    public int a; //default 0

    public s(String url, String title) {
        // The sole entry goes under "URL_KEY_DEFAULT", so position 0 holds this url.
        this.b.put("URL_KEY_DEFAULT", url);
        this.c = title;
        this.a = 0;
    }

    public s a() {
        LinkedHashMap temp = new LinkedHashMap();
        temp.putAll(this.b);
        return new s(temp, c);
    }


    public s(LinkedHashMap urls, String title) {
        this.b.clear();
        this.b.putAll(urls);
        this.c = title;
        this.a = 0;
    }

    public Object b() {
        return d(a);
    }

    public Object c() {
        return e(a);
    }

    // key at the given position, in insertion order
    public String d(int indexVideo) {
        int index = 0;
        for (Object key : b.keySet()) {
            if (index == indexVideo) {
                return key.toString();
            }
            index++;
        }
        // A negative position, or one past the last key, returns null.
        return null;
    }

    // value at the given position, in insertion order
    public Object e(int indexVideo) {
        int index = 0;
        for (Object key : b.keySet()) {
            if (index == indexVideo) {
                return b.get(key);
            }
            index++;
        }
        return null;
    }
}
