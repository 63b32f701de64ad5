package app.zenleren.passthrough;

import d.h.a.d_2;
import d.h.a.g_2;
import d.h.a.i_2;
import zenleren.text.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class ManifestStore {
    public Map<String, d_2> manifests = new HashMap<>();
    public g_2 root = new g_2();

    /**
     * Replaces one dict inside the array stored under key. It does nothing if the key is absent,
     * and it throws if index is outside the array or if that slot does not hold a g_2.
     */
    public ManifestStore setEntryValue(String key, int index, String childKey, String value) {
        d_2 array = manifests.get(key);
        if (array != null) {
            g_2 dict = (g_2) array.b[index];
            dict.i(childKey, value);
            array.b[index] = i_2.c(dict);
        }
        return this;
    }

    public String toXml() {
        g_2 root = this.root;
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        String newline = i_2.a;
        ActivityNavigator.appendAll(builder, newline,
                "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">",
                newline, "<plist version=\"1.0\">");
        builder.append(newline);
        // Only root is serialized; the arrays in manifests are not written out unless they were
        // added to root.
        root.e(builder, 0);
        return builder.append(newline).append("</plist>").toString();
    }

    /**
     * Prefills every slot with an empty dict so that setEntryValue can cast any index. Reusing a
     * key replaces the old array.
     */
    public ManifestStore createManifest(String key, int size) {
        d_2 array = new d_2(size);
        for (int i = 0; i < size; i++) {
            array.g(i, new g_2());
        }
        manifests.put(key, array);
        return this;
    }
}
